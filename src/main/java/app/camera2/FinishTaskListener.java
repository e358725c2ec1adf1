/*
 * On any dialog button, finishes the held activity and removes its task from the recent-tasks
 * list.
 */
package app.camera2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishTaskListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;

    public FinishTaskListener(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finishAndRemoveTask();
    }
}
