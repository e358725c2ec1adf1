/*
 * Copies each animated integer into the progress of the target listener's wheel. Kind 0 treats the
 * target as a WheelFlingListener and every other kind as a WheelFlingListener2; both branches do
 * the same work on that listener's wheel, animator and flingState.
 */
package app.camera2;

import android.animation.ValueAnimator;
import android.view.GestureDetector;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final GestureDetector.SimpleOnGestureListener target;

    public ValueUpdateListener(final GestureDetector.SimpleOnGestureListener target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        switch (this.kind) {
            case 0: {
                int value = (Integer) animation.getAnimatedValue();
                final WheelFlingListener listener = (WheelFlingListener) this.target;
                // Values up to getMax are written as progress, and a larger value ends the fling
                // instead. With max 100, the value 100 is set, but 101 resets flingState to 0.
                // When flingState was 2, the animator's listeners are removed before it is
                // cancelled, so they do not receive the cancel.
                if (value > listener.wheel.getMax()) {
                    if (listener.flingState == 2) {
                        listener.animator.removeAllListeners();
                        listener.animator.cancel();
                    }
                    listener.flingState = 0;
                } else {
                    listener.wheel.setProgress((Integer) animation.getAnimatedValue());
                }
                break;
            }
            default: {
                int value = (Integer) animation.getAnimatedValue();
                final WheelFlingListener2 listener = (WheelFlingListener2) this.target;
                if (value > listener.wheel.getMax()) {
                    if (listener.flingState == 2) {
                        listener.animator.removeAllListeners();
                        listener.animator.cancel();
                    }
                    listener.flingState = 0;
                } else {
                    listener.wheel.setProgress((Integer) animation.getAnimatedValue());
                }
                break;
            }
        }
    }
}
