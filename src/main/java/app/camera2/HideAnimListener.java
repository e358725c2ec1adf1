package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a view once its fade-out ends (PanelAnimationTask 8, the menu): id 0 the menu panel, 1 the
 * menu button, any other id the menu footer. GONE also frees the view's layout space.
 */
public final class HideAnimListener extends AnimatorListenerAdapter {
    public final int id;
    public final PanelAnimationTask panelAnimator;

    public HideAnimListener(PanelAnimationTask panelAnimator, int i) {
        this.id = i;
        this.panelAnimator = panelAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (id) {
            case 0:
                panelAnimator.owner.menuPanel.setVisibility(View.GONE);
                return;
            case 1:
                panelAnimator.owner.menuButton.setVisibility(View.GONE);
                return;
            default:
                panelAnimator.owner.menuFooter.setVisibility(View.GONE);
                return;
        }
    }

}
