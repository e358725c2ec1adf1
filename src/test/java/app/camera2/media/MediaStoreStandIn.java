package app.camera2.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the device's media store ("media" authority): each row is a file, at _data when
 * the row has it (a scanned file) or else under root at relative_path/_display_name. Insert
 * creates it, openFile opens it, delete removes it; query selects by "_data=?" or by
 * "relative_path LIKE ?" (a prefix).
 */
public class MediaStoreStandIn extends ContentProvider {
    static File root;
    static final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    static long nextId = 1;

    static MediaStoreStandIn install(File dir) {
        root = dir;
        rows.clear();
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    static File fileOf(ContentValues row) {
        if (row.containsKey(MediaStore.MediaColumns.DATA)) return new File(row.getAsString(MediaStore.MediaColumns.DATA));
        return new File(new File(root, row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    static ContentValues row(Uri uri) {
        return rows.get(ContentUris.parseId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATE_ADDED, id);
        try {
            File file = fileOf(row);
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows.values()) {
            if (selection != null && selection.startsWith(MediaStore.MediaColumns.DATA)
                    && !fileOf(row).getPath().equals(args[0])) continue;
            if (selection != null && selection.startsWith(MediaStore.MediaColumns.RELATIVE_PATH)
                    && !(row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                    && row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith(args[0].replace("%", "")))) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues row = row(uri);
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        ContentValues row = rows.remove(ContentUris.parseId(uri));
        return row != null && fileOf(row).delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(fileOf(row), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
