/*
 * Each test starts Host, fills one clip source, opens the panel with open_folder and works the
 * rows of clips_list. By index, a row's children are the thumbnail, title, play, share and delete.
 * row and rowTitled reach rows by position or title. answer checks the delete question dialog,
 * presses a button and runs the main looper so the resulting work finishes. The sources are media
 * store entries, plain files in the storage folder, and a document tree on an added card.
 */
package app.camera2.media;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import app.camera2.CameraController;
import app.compat.CompatUtils;
import host.Host;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;
import standin.DocumentTreeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recorded clips panel: open_folder lists the clips (of the media store, the folder or the
 * chosen volume's document tree), play/share send video/* intents, delete asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipsPanelTest {
    /**
     * The name is stored as given, while the MIME type is always video/mp4 and the relative path
     * DCIM/Camera. Returns the new content uri.
     */
    static Uri addClip(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera");
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    static LinearLayout row(MainActivity activity, int index) {
        return (LinearLayout) ((LinearLayout) activity.findViewById(R.id.clips_list)).getChildAt(index);
    }

    static void answer(int button) {
        // Fails unless the latest dialog is the delete question.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.m_file_delete_question_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the button posted, such as the deletion, before the
        // caller checks files.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theClipsAreListedWithThumbnailsPlayedSharedAndDeletedAfterConfirming() throws Exception {
        Host host = Host.start();
        MainActivity activity = host.activity;
        Uri first = addClip("first.mp4");
        Uri second = addClip("second.mov");
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        // A frame is registered only for the first clip, with time -1, so only its row gets a
        // thumbnail from the retriever.
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(RuntimeEnvironment.getApplication(), first), -1, 160, 90, frame);

        host.click(R.id.open_folder);
        LinearLayout list = activity.findViewById(R.id.clips_list);
        assertTrue(activity.findViewById(R.id.clips_panel).isShown());
        assertEquals(2, list.getChildCount());
        // The newest first.
        assertEquals("second.mov", ((TextView) row(activity, 0).getChildAt(1)).getText().toString());
        // A frame from the retriever for the first clip; none for the second, which shows the close icon.
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row(activity, 1).getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(160, thumbnail.getWidth());
        assertNull(((ImageView) row(activity, 0).getChildAt(0)).getDrawable());
        assertNotNull(row(activity, 0).getChildAt(0).getBackground());

        row(activity, 0).getChildAt(2).performClick();
        // Play goes through a chooser, and the ACTION_VIEW intent travels as its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(second, play.getData());
        row(activity, 0).getChildAt(3).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(second, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The file path is read from the DATA column before any delete, while the store still has
        // the row.
        File secondFile = new File(CompatUtils.queryString(activity, second, MediaStore.MediaColumns.DATA));
        ((Button) row(activity, 0).getChildAt(4)).performClick();
        // Declining leaves the file on disk and both rows in the list.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(secondFile.exists());
        host.click(R.id.open_folder);
        assertEquals(2, list.getChildCount());

        ((Button) row(activity, 0).getChildAt(4)).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(secondFile.exists());
        host.click(R.id.open_folder);
        assertEquals(1, list.getChildCount());
        assertEquals("first.mp4", ((TextView) row(activity, 0).getChildAt(1)).getText().toString());
    }

    /**
     * Linear search by title text. Returns null when no row has that name.
     */
    static LinearLayout rowTitled(MainActivity activity, String name) {
        LinearLayout list = activity.findViewById(R.id.clips_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            if (name.equals(((TextView) row.getChildAt(1)).getText().toString())) return row;
        }
        return null;
    }

    /**
     * Of a.mp4, b.MOV, notes.txt and c.mkv, only two rows appear, so notes.txt and c.mkv are left
     * out. Play uses a.mp4's media uri, found through its DATA path.
     */
    @Test
    public void theVideoFilesOfTheFolderAreListedAndDeletedThroughTheirMediaUris() throws Exception {
        Host host = Host.start();
        MainActivity activity = host.activity;
        File folder = new File(Environment.getExternalStoragePublicDirectory(CameraController.storageRoot), "Camera");
        folder.mkdirs();
        for (String name : new String[]{"a.mp4", "b.MOV", "notes.txt", "c.mkv"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // a.mp4 is known to the media store by its path only, as the scanner indexes a plain file.
        File scanned = new File(folder, "a.mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, scanned.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "a.mp4");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        host.click(R.id.open_folder);
        LinearLayout list = activity.findViewById(R.id.clips_list);
        assertEquals(2, list.getChildCount());
        rowTitled(activity, "a.mp4").getChildAt(2).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, play.getData());
        assertEquals("video/*", play.getType());

        rowTitled(activity, "a.mp4").getChildAt(4).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(scanned.exists());
        rowTitled(activity, "a.mp4").getChildAt(4).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(scanned.exists());
        // The deleted row stays in the list but is no longer shown.
        assertFalse(rowTitled(activity, "a.mp4").isShown());

        activity.findViewById(R.id.close_folder).performClick();
        assertFalse(activity.findViewById(R.id.clips_panel).isShown());
        // Closing the panel empties the list, and reopening rebuilds it from what is left, b.MOV
        // alone.
        assertEquals(0, list.getChildCount());
        host.click(R.id.open_folder);
        assertEquals(1, list.getChildCount());

        // b.MOV, which the store did not list, was scanned in: it is deleted through its media uri too.
        rowTitled(activity, "b.MOV").getChildAt(4).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder, "b.MOV").exists());
        host.click(R.id.open_folder);
        // Nothing is left to list once b.MOV is gone.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void theClipsOfTheChosenVolumesDocumentTreeAreListedAndDeletedAsDocuments() throws Exception {
        Host host = Host.start();
        MainActivity activity = host.activity;
        Host.addSdCard(activity);
        // The card, kept in a folder, with two clips and a note in its DCIM folder.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card");
        File dcim = new File(card, "DCIM");
        dcim.mkdirs();
        for (String name : new String[]{"a.mp4", "b.mov", "notes.txt"}) assertTrue(new File(dcim, name).createNewFile());
        DocumentTreeStandIn.register("1234-ABCD", card);

        // The card chosen: the system's folder picker opens on it, and the user grants its DCIM folder.
        host.click(R.id.open_folder);
        ((ViewGroup) activity.findViewById(R.id.folder_buttons)).getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent picker = host.pickFolder("1234-ABCD:DCIM");
        // The picker opens at the volume's root, and the persisted grant is for the tree at its
        // DCIM folder.
        assertEquals(DocumentsContract.buildRootUri(DocumentTreeStandIn.AUTHORITY, "1234-ABCD"), picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        assertEquals(DocumentsContract.buildTreeDocumentUri(DocumentTreeStandIn.AUTHORITY, "1234-ABCD:DCIM"),
                activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        host.click(R.id.open_folder);
        // Two clips are listed, and notes.txt is left out.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.clips_list)).getChildCount());

        rowTitled(activity, "b.mov").getChildAt(4).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dcim, "b.mov").exists());
        // The deleted row is hidden while a.mp4's file remains.
        assertFalse(rowTitled(activity, "b.mov").isShown());
        assertTrue(new File(dcim, "a.mp4").exists());
    }
}
