package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the fade-in of the first (id 0) or second panel (PanelAnimationTask 7). id 0 refreshes the
 * info line directly; any other id runs PanelAnimationTask 0 through the activity's UI thread.
 */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final int id;
    public final PanelAnimationTask panelAnimator;

    public AnimEndListener(PanelAnimationTask panelAnimator, int id) {
        this.id = id;
        this.panelAnimator = panelAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (id) {
            case 0: {
                CameraController controller = this.panelAnimator.owner;
                Boolean bool = CameraController.debugEnabled;
                controller.refreshUi();
                return;
            }
            default: {
                CameraController controller = this.panelAnimator.owner;
                Boolean bool = CameraController.debugEnabled;
                controller.activity.runOnUiThread(new PanelAnimationTask(controller, 0));
                return;
            }
        }
    }
}
