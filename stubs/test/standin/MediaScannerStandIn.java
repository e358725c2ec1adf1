package standin;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's media scanner (Robolectric's only records the paths): each scanned file
 * is indexed in the media store (MediaStoreStandIn) as the device's scanner does, a video by its
 * name in the video collection and any other file in the files collection, a file the store lists
 * already keeping its item; the callback hears each path with its item's uri.
 */
@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        ContentResolver resolver = context.getContentResolver();
        for (String path : paths) {
            String name = new File(path).getName();
            Uri collection = name.matches("(?i).*\\.(mp4|mov|mkv|3gp)") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
            Uri uri = null;
            try (Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
                if (cursor.moveToFirst()) uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
            if (uri == null) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, path);
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                uri = resolver.insert(collection, values);
            }
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }
}
