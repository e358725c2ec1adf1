package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a view once its animation ends: id 0 the hint, 1 the overlay, any other id the panel. GONE
 * also frees the view's layout space.
 */
public final class HideViewListener extends AnimatorListenerAdapter {
    public final int id;
    public final PanelAnimationTask panelAnimator;

    public HideViewListener(PanelAnimationTask panelAnimator, int i) {
        this.id = i;
        this.panelAnimator = panelAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (id) {
            case 0:
                panelAnimator.owner.hintView.setVisibility(View.GONE);
                return;
            case 1:
                panelAnimator.owner.overlay.setVisibility(View.GONE);
                return;
            default:
                panelAnimator.owner.panelView.setVisibility(View.GONE);
                return;
        }
    }

}
