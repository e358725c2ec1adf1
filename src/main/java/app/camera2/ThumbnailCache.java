/*
 * Keeps clip thumbnails in memory by cache key, evicting the least recently used first.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Clip thumbnails by cache key, up to 64 of them.
 */
public final class ThumbnailCache {
    /**
     * The limit of 64 counts entries, because sizeOf keeps its default of 1.
     */
    private final LruCache<String, Bitmap> bitmaps = new LruCache<>(64);

    public Bitmap getBitmap(String key) {
        return key == null ? null : bitmaps.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            bitmaps.put(key, bitmap);
        }
    }
}
