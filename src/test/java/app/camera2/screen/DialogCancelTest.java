/*
 * Opens the screen's audio info dialog, brings the status bars back through the window's insets
 * controller as an edge swipe would, then cancels the dialog and checks that the status bars are
 * no longer requested visible.
 */
package app.camera2.screen;

import android.app.AlertDialog;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static app.camera2.screen.ScreenApp.idle;
import static app.camera2.screen.ScreenApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A cancelled dialog of the screen hides the system bars again (CancelHandler). */
@RunWith(RobolectricTestRunner.class)
public class DialogCancelTest {
    @Test
    public void cancellingAnInfoDialogHidesTheSystemBarsAgain() {
        MainActivity activity = start().get();
        activity.findViewById(R.id.audio_info).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // a swipe from the edge brings the bars back while the dialog is up
        WindowInsetsController bars = activity.getWindow().getInsetsController();
        bars.show(WindowInsets.Type.statusBars());
        // The mask keeps only the status-bar bit, so other bar types don't affect the check.
        assertEquals(WindowInsets.Type.statusBars(), bars.getRequestedVisibleTypes() & WindowInsets.Type.statusBars());
        dialog.cancel();
        idle();
        // Zero means the cancel requested the status bars hidden again.
        assertEquals(0, bars.getRequestedVisibleTypes() & WindowInsets.Type.statusBars());
    }
}
