package app.camera2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import app.ui.dialogs.ClickHandler;
import lw.brivirio.mcpro24fps.R;
import runnables.TaskRunnable;

/**
 * The recorded clips panel: one row per .mp4 / .mov clip of the recording folder (or of the chosen
 * volume's document tree), with its thumbnail, play, share and delete.
 */
public final class MediaPanel {
    public static final int THUMB_WIDTH = 160;
    public static final int THUMB_HEIGHT = 90;
    public final CameraController activity;
    public final View container;
    public final LinearLayout list;

    public MediaPanel(CameraController activity, View container, LinearLayout list) {
        this.activity = activity;
        this.container = container;
        this.list = list;
    }

    /** Lists the clips and shows the panel. */
    public void open() {
        if (container == null || list == null) return;
        list.removeAllViews();
        Context context = activity.context;
        int count = 0;
        Uri tree = activity.storageTree();
        if (tree != null) {
            // The chosen volume's document tree: its clips are documents.
            Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
            try (Cursor cursor = context.getContentResolver().query(children,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    if (name != null && (name.toLowerCase().endsWith(".mp4") || name.toLowerCase().endsWith(".mov"))) {
                        addRow(DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)), null, name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Clips in the media store under <storage root>/Camera.
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Video.Media.RELATIVE_PATH + " LIKE ?",
                    new String[]{CameraController.storageRoot + "/Camera%"}, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    if (name != null && (name.toLowerCase().endsWith(".mp4") || name.toLowerCase().endsWith(".mov"))) {
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                        addRow(uri, null, name);
                        count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (count == 0 && tree == null) {
            // Plain files in the recording folder.
            File[] files = new File(Environment.getExternalStoragePublicDirectory(CameraController.storageRoot), "Camera")
                    .listFiles(new VideoFileFilter());
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    Uri uri = scannedUri(context, file);
                    if (uri != null) addRow(uri, file, file.getName());
                    // A clip the store does not list yet is scanned in first: its row acts on the store's uri
                    else MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, (path, scanned) -> {
                        if (scanned != null) list.post(() -> addRow(scanned, file, file.getName()));
                    });
                }
            }
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * The media-store uri of a scanned file, which the resolver can open and delete; null for a file
     * the scanner has not indexed.
     */
    static Uri scannedUri(Context context, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Hides the panel and empties its list. */
    public void close() {
        if (container != null) container.setVisibility(View.GONE);
        if (list != null) list.removeAllViews();
        if (activity.activity != null) activity.activity.hideSystemBars();
    }

    void addRow(Uri uri, File file, String name) {
        Context context = activity.context;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams(THUMB_WIDTH, THUMB_HEIGHT));
        TextView title = new TextView(context);
        title.setText(name);
        Button play = new Button(context);
        play.setText("Play");
        Button share = new Button(context);
        share.setText("Share");
        Button delete = new Button(context);
        delete.setText(R.string.m_delete);
        row.addView(image);
        row.addView(title);
        row.addView(play);
        row.addView(share);
        row.addView(delete);
        list.addView(row);
        ResetDialogHandler clip = new ResetDialogHandler(this, uri, file, row, image);
        play.setOnClickListener(new ShareClickListener2(clip, uri, 0));
        share.setOnClickListener(new ShareClickListener2(clip, uri, 1));
        if (file != null) {
            // A plain file: thumbnail from the file, deletion of its media-store uri through the
            // resolver with DeleteClickListener.
            delete.setOnClickListener(new DeleteClickListener(activity, context, uri, row, 0));
            if (!CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new TaskRunnable(file, image, clip, 21, 0));
            }
        } else {
            // A media store item or a document: thumbnail from the uri, deletion through
            // ClickHandler, or DocumentsContract for a document (DeleteClickListener 1).
            delete.setOnClickListener(DocumentsContract.isTreeUri(uri) ? new DeleteClickListener(activity, context, uri, row, 1)
                    : new ClickHandler(clip, context, uri, row));
            if (!CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new ThumbnailLoader(activity, uri, context, THUMB_WIDTH, THUMB_HEIGHT,
                        context.getContentResolver(), image));
            }
        }
    }
}
