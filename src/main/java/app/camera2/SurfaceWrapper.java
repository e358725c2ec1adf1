/*
 * Holds one Surface fixed at construction and hands it out through getSurface.
 */
package app.camera2;

import android.view.Surface;

public final class SurfaceWrapper {
    public final Surface surface;

    public SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }

    public final Surface getSurface() {
        return this.surface;
    }
}
