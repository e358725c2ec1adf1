/*
 * Exercises named curve and white balance presets through their dialogs and preference stores.
 * saveAs opens a save dialog, types a name into its first EditText and confirms. buttonNamed looks
 * up a preset list's button by its text. touchPad presses and releases the white balance pad at a
 * fraction of its size. The curve test follows the numbering in presetPrefs: two saves take 100
 * and 101, a delete drops the selection to 0, and the next save rewrites the remaining records
 * from 100. The white balance test saves a tint, moves it, undoes the move, and deletes the preset
 * until wbPrefs is empty.
 */
package app.camera2.presets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.camera2.CameraController;

import java.util.Arrays;
import java.util.TreeSet;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.camera2.presets.ProfilesAndSettingsFileTest.findEdit;
import static app.camera2.presets.ProfilesAndSettingsFileTest.idle;
import static app.camera2.presets.ProfilesAndSettingsFileTest.latestDialog;
import static app.camera2.presets.ProfilesAndSettingsFileTest.press;
import static app.camera2.presets.ProfilesAndSettingsFileTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Named sub-presets: save, overwrite, delete (with renumbering from 100), select and undo. */
@RunWith(RobolectricTestRunner.class)
public class NamedPresetsTest {
    /**
     * The click's dialog only appears after the main looper runs, so idle must come before
     * latestDialog, which fails the test when no dialog was shown.
     */
    static void saveAs(MainActivity activity, int button, String name) {
        activity.findViewById(button).performClick();
        idle();
        AlertDialog dialog = latestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Every child is cast to Button, so a list holding any other view throws ClassCastException.
     * The first exact text match is returned, and null when none matches, which the tests use to
     * prove a deletion.
     */
    static Button buttonNamed(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Button b = (Button) list.getChildAt(i);
            if (b.getText().toString().equals(name)) return b;
        }
        return null;
    }

    /** A press and release on the white balance pad at a fraction of its width and height. */
    static void touchPad(CameraController fragment, float x, float y) {
        View pad = fragment.padView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are scaled from the pad's current size, so the pad must already be laid
            // out; a zero-sized pad would get every touch at (0, 0). Each event is recycled once
            // dispatched.
            MotionEvent e = MotionEvent.obtain(0, 0, action, pad.getWidth() * x, pad.getHeight() * y, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    @Test
    public void aCurvePresetIsSavedOverwrittenDeletedAndTheRestRenumberedFrom100() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        // Resetting contrast to 1.0 first gives the saved presets a known curve.
        PresetControlsTest.doubleTap(activity.findViewById(R.id.preset_button_contrast));
        assertEquals(1.0f, CameraController.presetContrast, 0.0f);

        saveAs(activity, R.id.preset_save, "Alpha");
        // The typed name "Be|ta" is stored as "Beta". The record uses '|' between fields, and the
        // expected "101|Beta|" prefix shows that the separator has been taken out of the name.
        saveAs(activity, R.id.preset_save, "Be|ta");
        assertEquals(101, CameraController.selectedPreset);
        String beta = fragment.presetPrefs.getString("preset_101", "");
        assertTrue(beta, beta.startsWith("101|Beta|"));
        assertTrue(buttonNamed(fragment.presetList, "Beta").isSelected());

        // Overwrite the selected custom preset: the neutral button of the name dialog
        PresetControlsTest.drag(activity.findViewById(R.id.preset_contrast), 300);
        // A 300 px drag from 1.0 gives 1.75.
        assertEquals(1.75f, CameraController.presetContrast, 0.0f);
        activity.findViewById(R.id.preset_save).performClick();
        idle();
        // The neutral button writes the new curve over preset_101 in place. Field 6 of the split
        // record holds the contrast.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        String[] record = fragment.presetPrefs.getString("preset_101", "").split("\\|");
        assertEquals("Beta", record[1]);
        assertEquals(1.75f, Float.parseFloat(record[6]), 0.0f);

        // Delete Alpha after the confirmation; the selection falls back to the default
        buttonNamed(fragment.presetList, "Alpha").performClick();
        // Picking Alpha selects 100, so that is the preset the delete removes.
        assertEquals(100, CameraController.selectedPreset);
        activity.findViewById(R.id.preset_delete).performClick();
        idle();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, CameraController.selectedPreset);
        assertNull(buttonNamed(fragment.presetList, "Alpha"));
        assertEquals(1.0f, CameraController.presetContrast, 0.0f);

        // The next save renumbers the stored ones from 100 and takes the next number
        saveAs(activity, R.id.preset_save, "Gamma");
        // Only preset_100 and preset_101 remain: Beta, stored as 101, is now 100, and Gamma took
        // 101. The TreeSet equals the key set by set equality, whatever the order.
        assertEquals(new TreeSet<>(Arrays.asList("preset_100", "preset_101")), fragment.presetPrefs.getAll().keySet());
        assertTrue(fragment.presetPrefs.getString("preset_100", "").startsWith("100|Beta|"));
        assertTrue(fragment.presetPrefs.getString("preset_101", "").startsWith("101|Gamma|"));

        // Selecting Beta loads its stored curve
        buttonNamed(fragment.presetList, "Beta").performClick();
        assertEquals(1.75f, CameraController.presetContrast, 0.0f);

        // On the curve tab, undo brings the selected preset's stored curve back
        activity.findViewById(R.id.color_tab_curve).performClick();
        PresetControlsTest.drag(activity.findViewById(R.id.preset_contrast), 100);
        // A 100 px drag from 1.75 reaches 2.0. Undo must then give back Beta's stored 1.75, not
        // the default 1.0.
        assertEquals(2.0f, CameraController.presetContrast, 0.0f);
        activity.findViewById(R.id.preset_undo).performClick();
        assertEquals(1.75f, CameraController.presetContrast, 0.0f);
    }

    @Test
    public void aWhiteBalancePresetIsSavedUndoneAndDeleted() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        // The tint from a touch on the pad of the custom white balance tab, in a manual white balance
        activity.getWindow().getDecorView().findViewWithTag("awb_0").performClick();
        activity.findViewById(R.id.wbs).performClick();
        activity.findViewById(R.id.color_tab_custom_wb).performClick();
        touchPad(fragment, 0.6f, 0.55f);
        // A touch at 0.6 of the width gives tintX 1200.
        assertEquals(1200, CameraController.tintX.intValue());

        saveAs(activity, R.id.wb_save, "Warm");
        assertEquals(100, CameraController.selectedWbPreset);
        // The record is number, name, then two values; the third field matches tintX.
        assertEquals("100|Warm|1200|900", fragment.wbPrefs.getString("wb_preset_100", null));

        touchPad(fragment, 0.75f, 0.55f);
        // Between the two touches, 0.15 of the width moved tintX by 300.
        assertEquals(1500, CameraController.tintX.intValue());
        // undo on the white balance tab brings the selected preset's tint back
        activity.findViewById(R.id.color_tab_wb).performClick();
        activity.findViewById(R.id.preset_undo).performClick();
        // The tint that undo restores is only checked after idle, so the restore may be posted to
        // the main looper.
        idle();
        assertEquals(1200, CameraController.tintX.intValue());

        activity.findViewById(R.id.wb_delete).performClick();
        idle();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, CameraController.selectedWbPreset);
        // Deleting the only white balance preset leaves its store empty and the selection at 0.
        assertTrue(fragment.wbPrefs.getAll().isEmpty());
        assertNull(buttonNamed(fragment.wbPresetList, "Warm"));
    }
}
