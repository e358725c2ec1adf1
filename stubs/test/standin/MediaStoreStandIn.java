package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's media store (the "media" content provider), which is not rebuilt. Each
 * item is a row of values and a real file at its _data path: the insert gives it the path
 * (external storage/relative_path/_display_name) unless the values hold one (a scanned file), its
 * id, date_added and the media_type of its collection (the uri's files, images, audio or video, on
 * any volume), and creates the file. A query on a collection selects with "column = ?" and "column
 * LIKE ?" terms joined by AND, sorts by one column and, as the device does, leaves out pending
 * items (is_pending 1) unless MediaStore.QUERY_ARG_MATCH_PENDING asks for them; an item's own uri
 * finds it pending or not. Update sets the item's values (clearing is_pending publishes it), delete
 * removes the row and its file, openFile opens the file ("w" without truncating, as the device's
 * media store does) with a descriptor that, as on a device, the streams opened on it leave open.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final List<String> MEDIA_TYPES = Arrays.asList("file", "images", "audio", "video");
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(=|LIKE)\\s*\\?", Pattern.CASE_INSENSITIVE);
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, Math.max(0, MEDIA_TYPES.indexOf(uri.getPathSegments().get(1))));
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            File dir = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            row.put(MediaStore.MediaColumns.DATA, new File(dir, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        }
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** The rows the uri names: its item, or the items of its collection (all for "files"). */
    private List<ContentValues> rowsOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int type = MEDIA_TYPES.indexOf(segments.get(1));
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            if ((type <= 0 || row.getAsInteger(MediaStore.Files.FileColumns.MEDIA_TYPE) == type)
                    && (segments.size() < 4 || row.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri))) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) return true;
        int arg = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = TERM.matcher(term.trim());
            if (!m.matches()) throw new IllegalArgumentException("selection not handled: " + selection);
            String value = row.getAsString(m.group(1));
            String wanted = args[arg++];
            if (value == null) return false;
            if (m.group(2).equals("=") ? !value.equals(wanted) : !Pattern.compile(("\\Q" + wanted + "\\E")
                    .replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.CASE_INSENSITIVE).matcher(value).matches()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args != null ? args : Bundle.EMPTY;
        boolean withPending = uri.getPathSegments().size() >= 4
                || a.getInt(MediaStore.QUERY_ARG_MATCH_PENDING) == MediaStore.MATCH_INCLUDE;
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rowsOf(uri)) {
            Integer pending = row.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            if ((withPending || pending == null || pending == 0) && matches(row,
                    a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS))) {
                found.add(row);
            }
        }
        String sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        if (sort != null) {
            String[] by = sort.trim().split("\\s+");
            Comparator<ContentValues> byColumn = (x, y) -> compare(x.get(by[0]), y.get(by[0]));
            Comparator<ContentValues> order = byColumn.thenComparingLong(r -> r.getAsLong(MediaStore.MediaColumns._ID));
            found.sort(by.length > 1 && by[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        }
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) columns.addAll(Arrays.asList(projection));
        else for (ContentValues row : found) columns.addAll(row.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : found) {
            MatrixCursor.RowBuilder values = cursor.newRow();
            for (String column : columns) values.add(row.get(column));
        }
        return cursor;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        return a == null || b == null ? (a == null ? 0 : 1) - (b == null ? 0 : 1) : ((Comparable<Object>) a).compareTo(b);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, args, sortOrder), null);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> found = rowsOf(uri);
        for (ContentValues row : found) row.putAll(values);
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = rowsOf(uri);
        for (ContentValues row : found) {
            rows.remove(row.getAsLong(MediaStore.MediaColumns._ID));
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        }
        return found.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> found = uri.getPathSegments().size() >= 4 ? rowsOf(uri) : new ArrayList<>();
        if (found.isEmpty()) throw new FileNotFoundException(uri.toString());
        int bits = "w".equals(mode) ? ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE : ParcelFileDescriptor.parseMode(mode);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(found.get(0).getAsString(MediaStore.MediaColumns.DATA)), bits);
        keepOpen(descriptor.getFileDescriptor());
        return descriptor;
    }

    /**
     * On a device a stream opened on a descriptor does not own it: closing the stream leaves the
     * descriptor open for the next one. The desktop JVM's streams close it; marked as closed
     * already, their close does nothing, and the descriptor's cleaner closes it once it is no
     * longer reachable.
     */
    private static void keepOpen(FileDescriptor descriptor) {
        try {
            Field closed = FileDescriptor.class.getDeclaredField("closed");
            closed.setAccessible(true);
            closed.setBoolean(descriptor, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        List<ContentValues> found = uri.getPathSegments().size() >= 4 ? rowsOf(uri) : new ArrayList<>();
        return found.isEmpty() ? null : found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
