/*
 * Hides one of the controller's views, reached through the owning UiUpdateTask, by setting it to
 * GONE when the animation it listens to ends. GONE, unlike INVISIBLE, also frees the view's layout
 * space. kind is fixed at construction, so one listener instance always hides the same view.
 */
package app.camera2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final UiUpdateTask owner;
    public final int kind;

    public VisibilityAnimatorListener(UiUpdateTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // kind 0 to 3 pick the controls overlay, the exposure and focus dials and their labels. Any
        // other value hides performanceHint.
        switch (kind) {
            case 0:
                owner.controller.controlsOverlay.setVisibility(View.GONE);
                return;
            case 1:
                owner.controller.exposureDial.setVisibility(View.GONE);
                return;
            case 2:
                owner.controller.focusDial.setVisibility(View.GONE);
                return;
            case 3:
                owner.controller.dialLabels.setVisibility(View.GONE);
                return;
            default:
                owner.controller.performanceHint.setVisibility(View.GONE);
                return;
        }
    }
}
