/*
 * Drives preset wheels and buttons with synthetic touch sequences, then reads the static values in
 * CameraController and the state store. touch sends one event at x = 10 with a given time and y.
 * drag builds a four-event upward drag from y = 400 over 1.2 s, and doubleTap sends two taps near
 * the top of a view. store reaches the SharedPreferences behind appStateHelper. The tests cover:
 * saving a wheel's value, the contrast wheel's range and its start at 600 of 1000, resetting the
 * NR radius, the two limit wheels pushing each other, and the curve spinner's gate for users
 * without full access.
 */
package app.camera2.presets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.camera2.presets.ProfilesAndSettingsFileTest.idle;
import static app.camera2.presets.ProfilesAndSettingsFileTest.press;
import static app.camera2.presets.ProfilesAndSettingsFileTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Curve, GPU, image and NR preset wheels and buttons, and the curve spinner with its access gate. */
@RunWith(RobolectricTestRunner.class)
public class PresetControlsTest {
    static void touch(View v, int action, long time, float y) {
        // Every event has downTime 0; only eventTime changes between the events of a gesture.
        MotionEvent e = MotionEvent.obtain(0, time, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A slow upward drag of the given pixels over a wheel. */
    static void drag(View wheel, float pixels) {
        // Negative pixels drag downward. The movement is split into two halves 400 ms apart, and
        // idle after the release runs any work the wheel posted.
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, t, 400);
        touch(wheel, MotionEvent.ACTION_MOVE, t + 400, 400 - pixels / 2);
        touch(wheel, MotionEvent.ACTION_MOVE, t + 800, 400 - pixels);
        touch(wheel, MotionEvent.ACTION_UP, t + 1200, 400 - pixels);
        idle();
    }

    static void doubleTap(View v) {
        // The second down comes 100 ms after the first up, at y = 5 near the top of the view.
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, t, 5);
        touch(v, MotionEvent.ACTION_UP, t + 50, 5);
        touch(v, MotionEvent.ACTION_DOWN, t + 150, 5);
        touch(v, MotionEvent.ACTION_UP, t + 200, 5);
        idle();
    }

    static SharedPreferences store(CameraController fragment) {
        // Casts the helper's target field, so this only works while it holds a SharedPreferences.
        return (SharedPreferences) fragment.appStateHelper.target;
    }

    @Test
    public void aCurveWheelDragAppliesAndSavesItsValueAndADoubleTapOnItsButtonResetsIt() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        Spinner curves = activity.findViewById(R.id.presets_spinner);
        curves.setSelection(5);
        idle();
        assertEquals(5, CameraController.presetMode);
        // The chosen spinner position becomes presetMode and is stored under a key that carries
        // cameraId.
        assertEquals(5, store(fragment).getInt("preset_" + CameraController.cameraId, -1));

        drag(activity.findViewById(R.id.preset_contrast), 200);
        float dragged = CameraController.presetContrast;
        assertNotEquals(1.0f, dragged, 0.001f);
        assertEquals(dragged, store(fragment).getFloat("preset_contrast", -1f), 0.0f);
        // The key combines mode 5 with the selected preset number.
        assertTrue(store(fragment).contains("preset_toplimit_5_" + CameraController.selectedPreset));

        doubleTap(activity.findViewById(R.id.preset_button_contrast));
        assertEquals(1.0f, CameraController.presetContrast, 0.0f);
    }

    @Test
    public void aCurveWheelStartsAtItsValueAndReachesItsWholeRange() {
        MainActivity activity = start().get();
        WheelView contrast = activity.findViewById(R.id.preset_contrast);
        assertEquals(1.0f, CameraController.presetContrast, 0.0f);
        // Contrast 1.0 sits at progress 600 of a maximum of 1000.
        assertEquals(1000, contrast.getMax());
        assertEquals(600, contrast.progress);
        // A first touch moves the value a little from where it was
        drag(contrast, 40);
        assertEquals(1.1f, CameraController.presetContrast, 0.001f);
        drag(contrast, 2000);
        // A 2000 px drag up pins the value at 3.0 and a 4000 px drag down pins it at 0.25, the
        // wheel's two ends.
        assertEquals(3.0f, CameraController.presetContrast, 0.0f);
        drag(contrast, -4000);
        assertEquals(0.25f, CameraController.presetContrast, 0.0f);
        doubleTap(activity.findViewById(R.id.preset_button_contrast));
        assertEquals(600, contrast.progress);
    }

    @Test
    public void aDoubleTapOnAnNrButtonResetsItsValue() {
        MainActivity activity = start().get();
        WheelView radius = activity.findViewById(R.id.nr_preset_nr_radius);
        drag(radius, 2000);
        // A long drag pins the radius at 1.0. Resetting it returns both the value and the wheel's
        // progress to 0.
        assertEquals(1.0f, CameraController.nrRadius, 0.0f);
        doubleTap(activity.findViewById(R.id.nr_preset_button_nr_radius));
        assertEquals(0.0f, CameraController.nrRadius, 0.0f);
        assertEquals(0, radius.progress);
    }

    @Test
    public void aLimitWheelDraggedPastTheOtherMovesThatWheel() {
        MainActivity activity = start().get();
        WheelView bottom = activity.findViewById(R.id.preset_bottomlimit);
        WheelView top = activity.findViewById(R.id.preset_toplimit);
        drag(top, 400);
        // The bottom wheel, dragged well past the top one, ends at 400 together with the top wheel
        // and topLimit.
        drag(bottom, 800);
        assertEquals(400, bottom.progress);
        assertEquals(400, CameraController.topLimit.intValue());
        assertEquals(400, top.progress);
        // Dragging the top wheel down to 100 carries the bottom wheel and bottomLimit down to 100
        // with it.
        drag(top, -600);
        assertEquals(100, top.progress);
        assertEquals(100, CameraController.bottomLimit.intValue());
        assertEquals(100, bottom.progress);
    }

    @Test
    public void aGatedCurvePickedByTheUserAsksFirstWithoutFullAccess() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        // The gate is only expected without full access.
        assertFalse(fragment.hasFullAccess());
        Spinner curves = activity.findViewById(R.id.presets_spinner);
        int before = CameraController.autoValue;

        // Row 23 has a right-hand compound drawable (index 2 in left, top, right, bottom order);
        // row 5 has none.
        TextView gatedRow = (TextView) curves.getAdapter().getDropDownView(23, null, curves);
        TextView plainRow = (TextView) curves.getAdapter().getDropDownView(5, null, curves);
        assertNotNull(gatedRow.getCompoundDrawables()[2]);
        assertNull(plainRow.getCompoundDrawables()[2]);

        // A touch on the spinner comes before each setSelection, as it would when a user picks a
        // row.
        touch(curves, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 5);
        curves.setSelection(23);
        idle();
        AlertDialog gate = (AlertDialog) fragment.curveDialog;
        assertNotNull(gate);
        assertTrue(gate.isShowing());
        assertEquals(before, CameraController.autoValue.intValue());
        press(gate, DialogInterface.BUTTON_NEGATIVE);
        // After a No, the spinner goes back to the position equal to the earlier autoValue, and
        // autoValue is unchanged.
        assertEquals(before, curves.getSelectedItemPosition());
        assertEquals(before, CameraController.autoValue.intValue());

        touch(curves, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 5);
        // Row 6 is not gated: it applies at once and the gate dialog is not showing.
        curves.setSelection(6);
        idle();
        assertFalse(fragment.curveDialog.isShowing());
        assertEquals(6, CameraController.autoValue.intValue());
    }
}
