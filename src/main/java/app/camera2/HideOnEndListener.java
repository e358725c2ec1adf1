/*
 * Animator listener that hides one of two panels held by its task's owner once an animation ends:
 * mode 0 hides firstPanel and any other mode hides secondPanel.
 */
package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final PanelAnimationTask owner;
    public final int mode;
    public HideOnEndListener(PanelAnimationTask owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
                // 8 is View.GONE, so the panel also stops taking layout space.
                this.owner.owner.firstPanel.setVisibility(8);
                break;
            }
            default: {
                this.owner.owner.secondPanel.setVisibility(8);
                break;
            }
        }
    }
}
