package media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A video frame scaled to fit the given size (API 27+).
 */
public final class FrameExtractor {

    private FrameExtractor() {
    }

    public static Bitmap extractFrame(MediaMetadataRetriever retriever, int width, int height) {
        return retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
    }
}
