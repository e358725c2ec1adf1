/*
 * Gesture listener that turns a fast horizontal fling on a WheelViewHorizontal into a
 * ValueAnimator running from the wheel's current progress to a target ahead of it. The update and
 * end listeners it holds receive each frame and the end of that animation. wheel, updateListener
 * and endListener are read here and must be set before a fling arrives.
 */
package app.camera2;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import anim.AnimationEndListener;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public ValueAnimator animator;
    public AnimationEndListener endListener;
    public HorizontalWheelListener callback;
    public int flingState;
    public float lastProgress;
    public float minVelocity;
    public GestureDetector detector;
    public ValueUpdateListener updateListener;
    public WheelViewHorizontal wheel;
    public boolean enabled;

    static {
        new DecelerateInterpolator(2.5f);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // A fling slower than 1000 px/s on x is ignored but still reported as handled, and
        // velocityY is never used.
        if (Math.abs(velocityX) < 1000.0f) {
            return true;
        } else {
            // The target lies 5% of the velocity ahead: progress 100 with velocity 3000 gives 250,
            // and the duration set below is then 150 ms.
            int targetProgress = Math.round(velocityX * 0.05f + this.wheel.getLocalProgress());
            this.flingState = 2;
            int startProgress = this.wheel.getLocalProgress();
            this.animator = ValueAnimator.ofInt(new int[] {
                startProgress,
                targetProgress });
            this.animator.setDuration(Math.abs(startProgress - targetProgress));
            // update value per frame
            this.animator.addUpdateListener(this.updateListener);
            // listen to animation end
            this.animator.addListener(this.endListener);
            this.animator.start();
            return true;
        }
    }
}
