package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the menu fade-out (PanelAnimationTask 8): 0 hides the menu panel, 1 the menu button and
 * 2 the menu footer.
 */
public final class HideAnimListener extends AnimatorListenerAdapter {
    public final PanelAnimationTask task;
    public final int part;

    public HideAnimListener(PanelAnimationTask task, int part) {
        this.task = task;
        this.part = part;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CameraController a = task.owner;
        switch (part) {
            case 0:
                a.menuPanel.setVisibility(View.GONE);
                break;
            case 1:
                a.menuButton.setVisibility(View.GONE);
                break;
            default:
                a.menuFooter.setVisibility(View.GONE);
                break;
        }
    }
}
