/*
 * Wraps the API 31 EdgeEffect calls: getDistance reports the current stretch, and onPullDistance
 * applies a pull and returns how much of it was consumed.
 */
package edge;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls of API 31.
 */
public final class Api31Helper {
    private Api31Helper() {
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
