/*
 * Turns a fast vertical fling on a WheelView into a ValueAnimator over the wheel's progress; the
 * wheel, update listener and end listener fields must be set before a fling arrives.
 */
package app.camera2;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import anim.AnimationEndListener;

import lv.brivirio.mcpro24fps.WheelView;

public final class WheelFlingListener2 extends GestureDetector.SimpleOnGestureListener {
    public float initialVelocityY;
    public WheelView wheel;
    public WheelViewListener wheelAdapter;
    public GestureDetector gestureDetector;
    public ValueAnimator animator;
    public int flingState;
    public float scrollOffset;
    public ValueUpdateListener animatorUpdateListener;
    public AnimationEndListener animatorListener;

    static {
        new DecelerateInterpolator(2.5F);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings slower than 1000 pixels per second are consumed without starting any animation.
        if(Math.abs(velocityY) < 1000F) {
            return true;
        }

        // The target moves against the velocity. Example: progress 500 and velocityY 4000 give 500
        // - 200 = 300.
        int y = Math.round(this.wheel.getLocalProgress() - velocityY * 0.05F);
        this.flingState = 2;
        int x = this.wheel.getLocalProgress();

        // The duration in milliseconds equals the distance, so the example animates for 200 ms.
        // The animator is kept in a field.
        this.animator = ValueAnimator.ofInt(new int[]{x, y}).setDuration((long)Math.abs(x - y));
        this.animator.addUpdateListener(this.animatorUpdateListener);
        this.animator.addListener(this.animatorListener);
        this.animator.start();

        return true;
    }
}
