package app.camera2.recording;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Test stand-in for the device's media store: each inserted item is a file with its values. */
public class MediaStoreStandIn extends ContentProvider {
    public final Map<Uri, ContentValues> items = new HashMap<>();
    private final Map<Uri, File> files = new HashMap<>();
    private int nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = uri.buildUpon().appendPath(String.valueOf(nextId++)).build();
        items.put(item, new ContentValues(values));
        // Streams bypass the descriptor: closing a ParcelFileDescriptor needs java.io opened to
        // Robolectric, which this JVM's arguments don't do.
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file(item));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues v = items.get(uri);
        if (v == null) return 0;
        v.putAll(values);
        return 1;
    }

    public File file(Uri uri) throws IOException {
        File f = files.get(uri);
        if (f == null) {
            f = File.createTempFile("item", ".bin");
            f.deleteOnExit();
            files.put(uri, f);
        }
        return f;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            // Like the device's media store (API 29+), "w" opens for writing without truncating.
            int bits = "w".equals(mode) ? ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE : ParcelFileDescriptor.parseMode(mode);
            return ParcelFileDescriptor.open(file(uri), bits);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return items.remove(uri) != null ? 1 : 0;
    }
}
