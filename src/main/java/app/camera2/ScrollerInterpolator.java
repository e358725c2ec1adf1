package app.camera2;

import android.view.animation.Interpolator;

/**
 * FlingScroller's default interpolator: a viscous fluid curve that starts fast and settles
 * smoothly, scaled so that 0 maps to 0 and 1 to 1.
 */
public final class ScrollerInterpolator implements Interpolator {
    private static final float SCALE = 8.0f;
    private static final float NORMALIZE = 1.0f / viscousFluid(1.0f);
    private static final float OFFSET = 1.0f - NORMALIZE * viscousFluid(1.0f);

    private static float viscousFluid(float x) {
        x *= SCALE;
        if (x < 1.0f) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float value = NORMALIZE * viscousFluid(input);
        return value > 0 ? value + OFFSET : value;
    }
}
