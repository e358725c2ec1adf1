/*
 * Passes a pull on an EdgeEffect through to onPull, for API levels before 31.
 */
package edge;

import android.widget.EdgeEffect;

/**
 * EdgeEffect calls before API 31.
 */
public final class Api21Helper {
    private Api21Helper() {
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
