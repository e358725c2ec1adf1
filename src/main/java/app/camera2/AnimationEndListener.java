package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End-of-animation hook for the panel animator. id 0 calls onPanelAnimationEnd directly; any other
 * id runs ControllerTask 0 through the activity's UI thread.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int id;
    public final PanelAnimator panelAnimator;

    public AnimationEndListener(PanelAnimator panelAnimator, int id) {
        this.id = id;
        this.panelAnimator = panelAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (id) {
            case 0: {
                CameraController controller = this.panelAnimator.controller;
                Boolean bool = CameraController.debugEnabled;
                controller.onPanelAnimationEnd();
                return;
            }
            default: {
                CameraController controller = this.panelAnimator.controller;
                Boolean bool = CameraController.debugEnabled;
                controller.activity.runOnUiThread(new ControllerTask(controller, 0));
                return;
            }
        }
    }
}
