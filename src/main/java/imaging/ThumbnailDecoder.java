/*
 * Loads a media item's thumbnail at a requested size through the content resolver.
 */
package imaging;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

/**
 * The media store's thumbnail of an item (API 29+).
 */
public final class ThumbnailDecoder {

    private ThumbnailDecoder() {
    }

    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Size size) throws IOException {
        // Passing a null cancellation signal means the load cannot be cancelled.
        return resolver.loadThumbnail(uri, size, null);
    }
}
