package app.camera2;

import android.util.Size;

/** Preview renderer constants. */
public final class GlRenderer {
    /** Size of the RGBA frames read back for FrameStatsTask (histogram, colour and exposure sums). */
    public static Size TEXTURE_SIZE = new Size(160, 90);

    private GlRenderer() {
    }
}
