/*
 * Hides the system bars again when a dialog is cancelled, reaching the activity through the click
 * listener this object was built with. The kind picks how that listener is cast: 0 and 1 as
 * DeleteClickListener, 2 as a ClickHandler whose method is a ResetDialogHandler, and any other
 * value as SettingsClickListener. A listener of the wrong type for its kind throws
 * ClassCastException.
 */
package app.camera2;

import android.content.DialogInterface;
import android.view.View;

import app.ui.dialogs.ClickHandler;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final View.OnClickListener clickListener;
    public final int kind;

    public CancelListener(View.OnClickListener clickListener, int kind) {
        this.kind = kind;
        this.clickListener = clickListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int kind = this.kind;
        View.OnClickListener clickListener = this.clickListener;
        switch (kind) {
            case 0:
                ((DeleteClickListener)clickListener).owner.activity.hideSystemBars();
                return;
            case 1:
                ((DeleteClickListener)clickListener).owner.activity.hideSystemBars();
                return;
            case 2:
                ((ResetDialogHandler)((ClickHandler)clickListener).method).parent.activity.activity.hideSystemBars();
                return;
            default:
                ((SettingsClickListener)clickListener).owner.activity.hideSystemBars();
        }
    }
}
