/*
 * Computes fling and scroll targets in pixels. A static block fills two 101-entry spline tables by
 * bisection, and the constructor derives two deceleration constants from screen density. fling
 * turns a velocity into a duration, a total travel and a clamped end point, and can first add the
 * remaining speed of an unfinished fling. startScroll records a fixed-duration move. Both entry
 * points clear finished and stamp startTime from the animation clock, and later reads of the
 * public fields rely on that state.
 */
package app.camera2;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {
    /**
     * About 2.358; fling divides by DECAY_EXPONENT - 1, about 1.358, to get its duration and
     * distance exponents.
     */
    public static final float DECAY_EXPONENT = (float) (Math.log(0.78) / Math.log(0.9));
    public static final float[] SPLINE_X = new float[101];
    public static final float[] SPLINE_Y = new float[101];
    public final Interpolator interpolator;
    public final float deceleration;
    public final float decelTouch;
    public final boolean flywheel;
    public final float scrollFriction = ViewConfiguration.getScrollFriction();
    public final float pixelsPerInch;
    public int duration;
    public int finalX;
    public int finalY;
    public int flingLimit;
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;
    public int mode;
    public long startTime;
    public int startX;
    public int startY;
    public float durationReciprocal;
    public float lastX;
    public float lastY;
    public float distance;
    public float velocity;
    public int signedVelocity;
    public boolean finished;
    public int splineIndex;

    // Precomputes the spline lookup tables by bisection
    static {
        // xMin and yMin are not reset per sample; alpha only grows with i, so the last lower bound
        // stays below the next root and each search starts from it.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; ++i) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            while (true) {
                // Bisection on coef: tx is one cubic at the midpoint, and the interval halves
                // until tx is within 1e-5 of alpha, then the companion cubic at that coef is
                // stored.
                float coef = (xMax - xMin) / 2.0f + xMin;
                float coefF0 = 1.0f - coef;
                float tension = coef * 3.0f * coefF0;
                float cube = coef * coef * coef;
                float tx = (coef * 0.35000002f + coefF0 * 0.175f) * tension + cube;
                if (Math.abs(tx - alpha) < 1e-05) {
                    SPLINE_X[i] = (coefF0 * 0.5f + coef) * tension + cube;
                    break;
                } else if (tx > alpha) {
                    xMax = coef;
                } else {
                    xMin = coef;
                }
            }
            float yMax = 1.0f;
            // Mirror search with the two cubics swapped, so SPLINE_Y holds the first cubic sampled
            // where the second reaches alpha.
            while (true) {
                float coef = (yMax - yMin) / 2.0f + yMin;
                float coefF0 = 1.0f - coef;
                float tension = coef * 3.0f * coefF0;
                float cube = coef * coef * coef;
                float dy = (coefF0 * 0.5f + coef) * tension + cube;
                if (Math.abs(dy - alpha) < 1e-05) {
                    SPLINE_Y[i] = (coef * 0.35000002f + coefF0 * 0.175f) * tension + cube;
                    break;
                } else if (dy > alpha) {
                    yMax = coef;
                } else {
                    yMin = coef;
                }
            }
        }
        // Endpoints are set directly, because the loop covers only alpha 0 to 0.99.
        SPLINE_Y[100] = 1.0f;
        SPLINE_X[100] = 1.0f;
    }

    public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean flywheel) {
        this.finished = true;
        this.interpolator = interpolator == null ? new ScrollerInterpolator() : interpolator;
        // Pixels per inch from the display density; for example, density 2.0 gives 320.
        this.pixelsPerInch = context.getResources().getDisplayMetrics().density * 160.0f;
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        final float pixelsPerInch = this.pixelsPerInch;
        // deceleration uses the system scroll friction; decelTouch uses a fixed 0.84 in its place,
        // and fling multiplies decelTouch by scrollFriction again.
        this.deceleration = pixelsPerInch * 386.0878f * scrollFriction;
        this.flywheel = flywheel;
        this.decelTouch = pixelsPerInch * 386.0878f * 0.84f;
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        // Flywheel boost: while the previous motion is unfinished, its current speed is projected
        // onto its start-to-end direction and added to the new velocity only if both axes keep
        // their signs. If the old start and end coincide, the direction is NaN, the sign tests
        // fail and no boost is added.
        if (flywheel && !finished) {
            float currentVelocity;
            if (mode == 1) {
                currentVelocity = velocity;
            } else {
                // For a startScroll motion the current speed is estimated as distance minus
                // deceleration times half the elapsed seconds.
                float elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
                currentVelocity = distance - deceleration * elapsed / 2000.0f;
            }
            float dx = finalX - this.startX;
            float dy = finalY - this.startY;
            float hyp = (float) Math.hypot(dx, dy);
            float addX = dx / hyp * currentVelocity;
            float addY = dy / hyp * currentVelocity;
            float oldVelocityX = velocityX;
            if (Math.signum(oldVelocityX) == Math.signum(addX)) {
                float oldVelocityY = velocityY;
                if (Math.signum(oldVelocityY) == Math.signum(addY)) {
                    velocityX = (int) (oldVelocityX + addX);
                    velocityY = (int) (oldVelocityY + addY);
                }
            }
        }
        this.mode = 1;
        this.finished = false;
        this.distance = (float) Math.hypot(velocityX, velocityY);
        // log is ln(|v| * 0.35 / (friction * decelTouch)); duration is e^(log / 1.358) seconds in
        // ms, and travel is friction * decelTouch * e^(2.358 * log / 1.358). Example: if |v| *
        // 0.35 equals friction * decelTouch, then log is 0, duration is 1000 ms and travel equals
        // friction * decelTouch. Zero velocity gives a log of minus infinity, so duration and
        // travel both become 0.
        double log = Math.log(Math.abs(this.distance) * 0.35f / (scrollFriction * decelTouch));
        double exponentMinusOne = DECAY_EXPONENT - 1.0;
        this.duration = (int) (Math.exp(log / exponentMinusOne) * 1000.0);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // Unit direction of the velocity; at zero speed both components fall back to 1, which
        // moves nothing since travel is then 0.
        final float n = (this.distance == 0.0f) ? 1.0f : (velocityX / this.distance);
        final float n2 = (this.distance != 0.0f) ? (velocityY / this.distance) : 1.0f;
        final double totalDistance = Math.exp(DECAY_EXPONENT / exponentMinusOne * log) * (scrollFriction * decelTouch);
        this.signedVelocity = (int) (Math.signum(this.distance) * totalDistance);
        this.minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // Each axis moves travel times its direction component, rounded, then is clamped to [0,
        // max]; the minima are always 0, so motion toward negative coordinates stops at 0.
        this.finalX = startX + (int) Math.round(n * totalDistance);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = (int) Math.round(totalDistance * n2) + startY;
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    public final void startScroll(int finX, int finY, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        // Assigns 0 to both start fields; the target is also stored as the last position.
        this.startX = startY = 0;
        this.finalX = finX;
        this.finalY = finY;
        this.lastX = finX;
        this.lastY = finY;
        // Reciprocal for normalising elapsed time; a duration of 0 makes this float division give
        // Infinity rather than throw.
        this.durationReciprocal = 1.0f / this.duration;
    }
}
