package app.camera2.recording;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import app.camera2.CameraController;
import host.Host;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The storage list follows the chosen volume, and a removable volume's row releases its document grants. */
@RunWith(RobolectricTestRunner.class)
public class StorageLocationsTest extends RecordingScreen {
    @Test
    public void theChosenVolumesRowReleasesItsGrantsAndTheListFallsBackToInternal() throws Exception {
        Host.addSdCard(activity);
        ContentResolver resolver = activity.getContentResolver();
        activity.findViewById(R.id.open_folder).performClick();
        settle();
        ViewGroup list = activity.findViewById(R.id.folder_buttons);
        ((Button) list.getChildAt(1)).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the system's folder picker: the user grants the card's DCIM folder
        host.pickFolder("1234-ABCD:DCIM");
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/tree/1234-ABCD%3ADCIM"), resolver.getPersistedUriPermissions().get(0).getUri());
        // rebuilt as rows: the card's row is the selected one and has the release button
        assertEquals(2, list.getChildCount());
        ViewGroup card = (ViewGroup) list.getChildAt(1);
        assertTrue(card.getChildAt(0).isSelected());
        assertEquals(2, card.getChildCount());

        card.getChildAt(1).performClick();
        settle();
        assertTrue(resolver.getPersistedUriPermissions().isEmpty());
        assertNull(CameraController.lastSelectedTag);
        assertTrue(((ViewGroup) list.getChildAt(0)).getChildAt(0).isSelected());
        assertEquals(1, ((ViewGroup) list.getChildAt(0)).getChildCount());
    }
}
