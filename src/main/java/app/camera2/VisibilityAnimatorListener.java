package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides one panel of owner.owner with View.GONE when the animation ends.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final UiUpdateTask owner;
    public final int kind;

    public VisibilityAnimatorListener(UiUpdateTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // kind 0 to 3 pick the controls, settings, info and hint panels. Any other value hides
        // messagePanel.
        switch (kind) {
            case 0:
                owner.owner.controlsPanel.setVisibility(View.GONE);
                return;
            case 1:
                owner.owner.settingsPanel.setVisibility(View.GONE);
                return;
            case 2:
                owner.owner.infoPanel.setVisibility(View.GONE);
                return;
            case 3:
                owner.owner.hintPanel.setVisibility(View.GONE);
                return;
            default:
                owner.owner.messagePanel.setVisibility(View.GONE);
                return;
        }
    }
}
