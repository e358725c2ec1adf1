/*
 * Animation interpolator that maps progress through an exponential curve, scaled so that progress
 * 1 lands at 1.
 */
package app.camera2;

import android.view.animation.Interpolator;

public final class ExpInterpolator implements Interpolator {
    public static final float scale = 1.0f / ExpInterpolator.computeCurve(1.0f);
    public static final float offset = 1.0f - ExpInterpolator.scale * ExpInterpolator.computeCurve(1.0f);

    public static float computeCurve(float input) {
        // Input is stretched eightfold, and below 1/8 the result is v - (1 - e^-v): input 0.0625
        // gives v = 0.5 and a result of about 0.107.
        float v = 8.0f * input;
        if (v < 1.0f) {
            return v - (1.0f - (float)Math.exp(- v));
        } else {
            return CameraHelpers.scaleValue(1.0f, (float)Math.exp(1.0f - v), 0.63212055f, 0.36787945f);
        }
    }
    @Override
    public final float getInterpolation(float v) {
        float value = ExpInterpolator.scale * ExpInterpolator.computeCurve(v);
        if (value > 0.0f) {
            return value + ExpInterpolator.offset;
        } else {
            return value;
        }
    }
}
