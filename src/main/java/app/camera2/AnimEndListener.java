package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the fade-in of one of the two alternating panels (PanelAnimationTask 7): once the first
 * (0) or the second (1) panel is in, the other one is hidden.
 */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final PanelAnimationTask task;
    public final int panel;

    public AnimEndListener(PanelAnimationTask task, int panel) {
        this.task = task;
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CameraController a = task.owner;
        if (panel == 0) {
            a.secondPanel.setVisibility(View.GONE);
        } else {
            a.firstPanel.setVisibility(View.GONE);
        }
    }
}
