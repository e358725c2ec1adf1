/*
 * Each test starts Host, works the white balance controls by click or touch, and checks the last
 * repeating capture request through gains() and awbMode(). It also checks the preferences saved
 * with suffix _0 and which awb_ option views are selected. gain() turns a saved wheel level into
 * the gain expected in the request, which ties saved levels to camera gains. Two tests name a
 * FreshStart.Then companion that starts again and finds the white balance mode they left.
 */
package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import static host.FreshStart.note;
import static host.FreshStart.noted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.StandInSession.lastRepeatingRequest;

/** White balance: kelvin steps, the AWB options, the colour wheels and the touch pad, as the camera gets them. */
@RunWith(FreshStart.class)
public class WhiteBalanceControlsTest {
    /** The gain of a wheel or pad level (0..2000, 1000 neutral). */
    static float gain(int level) {
        // Linear from 0.25 at level 0 to 4.0 at 2000. The neutral level 1000 gives 0.25 + 3.75 *
        // 0.5 = 2.125.
        return 0.25f + 3.75f * level / 2000f;
    }

    static RggbChannelVector gains() {
        return lastRepeatingRequest().get(CaptureRequest.COLOR_CORRECTION_GAINS);
    }

    static int awbMode() {
        return lastRepeatingRequest().get(CaptureRequest.CONTROL_AWB_MODE);
    }

    /**
     * Searches the whole window, so option views inside any panel are found by tag.
     */
    static View tagged(Host s, String tag) {
        return s.activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * One kel step up shows 5700K and saves it for camera 0. The gains are then applied manually,
     * with AWB off and a transform matrix.
     */
    @Test
    public void kelvinStepsByTheZoneWithinTheRangeAsGains() {
        Host s = Host.start();
        s.click(R.id.kel);
        assertEquals("5700K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertEquals(5700, s.prefs().getInt("selected_kelvins_0", -1));
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        assertEquals(CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX, (int) lastRepeatingRequest().get(CaptureRequest.COLOR_CORRECTION_MODE));
        // zone 500 K: eight steps down stop at 2000 K
        s.click(R.id.kelzone);
        s.click(R.id.kelzone);
        // From 5700 K, eight 500 K steps down would reach 1700 K, but the value stops at 2000 K.
        for (int i = 0; i < 8; i++) s.click(R.id.kel_down);
        assertEquals("2000K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertTrue("warm light takes more blue gain than red", gains().getBlue() > gains().getRed());
        // Sixteen 500 K steps up from 2000 K reach 10000.
        for (int i = 0; i < 16; i++) s.click(R.id.kel);
        assertEquals("10000", s.c.temperatureField.getIDValue());
        assertTrue("cool light takes more red gain than blue", gains().getRed() > gains().getBlue());
        // The blue gain in the request equals gain() of the saved blue level, so a kelvin choice
        // is stored as wheel levels.
        assertEquals(gain(s.prefs().getInt("wb_blue_0", -1)), gains().getBlue(), 0.001f);
    }

    /**
     * A kelvin step while auto is chosen moves the selection from awb_1 to awb_0 and turns AWB
     * off. The resulting blue gain is noted for the companion.
     */
    @Test
    @FreshStart.Then("theManualWhiteBalanceIsBack")
    public void aKelvinStepInAutoWhiteBalanceChoosesTheManualOne() {
        Host s = Host.start();
        assertTrue(tagged(s, "awb_1").isSelected());
        s.click(R.id.kel_down);
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        assertTrue(tagged(s, "awb_0").isSelected());
        assertFalse(tagged(s, "awb_1").isSelected());
        note("blue", gains().getBlue());
    }

    public void theManualWhiteBalanceIsBack() {
        Host s = Host.start();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        assertEquals(CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX, (int) lastRepeatingRequest().get(CaptureRequest.COLOR_CORRECTION_MODE));
        assertEquals((Float) noted("blue"), gains().getBlue(), 0.001f);
        // The temperature after the single kel_down, 5500K, is restored on the readout.
        assertEquals("5500K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertTrue(tagged(s, "awb_0").isSelected());
        assertFalse(tagged(s, "awb_1").isSelected());
    }

    /**
     * awb_5 puts mode 5 into the request. Choosing awb_0 then turns AWB off, and
     * manual_wb_automatic returns it to auto and reselects awb_1, the state the companion expects.
     */
    @Test
    @FreshStart.Then("theAutomaticWhiteBalanceIsBack")
    public void anAwbOptionGoesIntoTheRequestAndTheAutoWbButtonBackToAuto() {
        Host s = Host.start();
        View daylight = tagged(s, "awb_5");
        daylight.performClick();
        s.settle();
        assertEquals(5, awbMode());
        assertTrue(daylight.isSelected());
        tagged(s, "wb_gamut_2").performClick();
        s.settle();
        // The gamut option is saved by its tag index, so wb_gamut_2 saves 2.
        assertEquals(2, s.prefs().getInt("wb_gamut_0", -1));

        tagged(s, "awb_0").performClick();
        s.settle();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        s.click(R.id.manual_wb_automatic);
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, awbMode());
        assertTrue(tagged(s, "awb_1").isSelected());
    }

    public void theAutomaticWhiteBalanceIsBack() {
        Host.start();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, awbMode());
    }

    /**
     * A 30-pixel upward drag on the blue wheel. The level is read from preferences after the
     * release.
     */
    @Test
    public void dragOnTheBlueWheelSetsTheGainsAndReleaseSavesThem() {
        Host s = Host.start();
        WheelView blue = (WheelView) s.view(R.id.wb_blue);
        Host.touch(blue, MotionEvent.ACTION_DOWN, 10, 40);
        s.settle();
        Host.touch(blue, MotionEvent.ACTION_MOVE, 10, 10);
        Host.touch(blue, MotionEvent.ACTION_UP, 10, 10);
        s.settle();
        int level = s.prefs().getInt("wb_blue_0", -1);
        // a short drag moves blue a little from where it was (1000), not to the end
        assertTrue("blue " + level, level > 1000 && level < 1100);
        assertEquals(gain(level), gains().getBlue(), 0.001f);
        // Green even gets the same gain as blue.
        assertEquals("green follows blue", gain(level), gains().getGreenEven(), 0.001f);
        // the gains are a manual white balance: its option is chosen and saved, and the wheels take it
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        assertTrue(tagged(s, "awb_0").isSelected());
        assertEquals(0, s.prefs().getInt("wb_preset_0", -1));
        // The wheel stays enabled once a manual white balance is chosen.
        assertTrue(blue.isEnabled());
    }

    /**
     * The pad maps width and height each to 0..2000, counted from the right and from the bottom.
     * At x = w/4, blue is 2000 - 500 = 1500. At y = h/4, green is 2000 - 500 = 1500. The move to
     * (3w/4, h/2) gives blue 500 and green 1000.
     */
    @Test
    public void aTouchAndADragOnThePadReachTheCamera() {
        Host s = Host.start();
        View pad = s.c.padView;
        assertEquals(View.INVISIBLE, pad.getVisibility());
        // wbs opens the colour panel; the pad shows on the custom WB tab
        s.click(R.id.wbs);
        s.click(R.id.color_tab_custom_wb);
        assertEquals(View.VISIBLE, pad.getVisibility());
        int w = pad.getWidth(), h = pad.getHeight();
        // in auto white balance the pad takes nothing; a manual one lets it act
        Host.touch(pad, MotionEvent.ACTION_DOWN, w / 4f, h / 4f);
        Host.touch(pad, MotionEvent.ACTION_UP, w / 4f, h / 4f);
        s.settle();
        // Auto is kept and awb_1 is still selected, so the first touch was ignored.
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, awbMode());
        assertTrue(tagged(s, "awb_1").isSelected());
        // Choosing awb_0 before the next touch is what lets the pad set gains.
        tagged(s, "awb_0").performClick();
        Host.touch(pad, MotionEvent.ACTION_DOWN, w / 4f, h / 4f);
        s.settle();
        // x 500 of 2000: blue 1500; y 1500 of 2000: green 1500
        assertEquals(gain(1500), gains().getBlue(), 0.001f);
        assertEquals(gain(1500), gains().getGreenEven(), 0.001f);
        Host.touch(pad, MotionEvent.ACTION_MOVE, w * 3 / 4f, h / 2f);
        s.settle();
        assertEquals(gain(500), gains().getBlue(), 0.001f);
        assertEquals(gain(1000), gains().getGreenEven(), 0.001f);
        Host.touch(pad, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f);
        s.settle();
        // The release saves the last blue level, 500.
        assertEquals(500, s.prefs().getInt("wb_blue_0", -1));

        // another tab, or wbs again, puts the pad away
        s.click(R.id.color_tab_wb);
        assertEquals(View.INVISIBLE, pad.getVisibility());
        s.click(R.id.color_tab_custom_wb);
        // Pressing wbs while the custom tab shows hides the pad and also takes the whole controls
        // panel to GONE.
        s.click(R.id.wbs);
        assertEquals(View.INVISIBLE, pad.getVisibility());
        assertEquals(View.GONE, s.c.controlsPanel.getVisibility());
    }

    /**
     * With the pad closed, a tap at the preview centre is sent to the decor view in window
     * coordinates. The tap point is the preview centre offset by the preview's position in the
     * window.
     */
    @Test
    public void whileThePadIsClosedATapThroughTheWindowFocusesThere() {
        Host s = Host.start();
        s.click(R.id.privacy_policy_accept);
        // No focus region is set before the tap.
        assertNull(lastRepeatingRequest().get(CaptureRequest.CONTROL_AF_REGIONS));
        View decor = s.activity.getWindow().getDecorView();
        int[] at = new int[2];
        s.c.previewView.getLocationInWindow(at);
        int px = s.c.previewView.getWidth() / 2, py = s.c.previewView.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use down time t and event time t + 50 at the same point, so the pair
            // reads as a tap.
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + px, at[1] + py, 0);
            decor.dispatchTouchEvent(e);
            e.recycle();
        }
        s.settle();
        // The AF region is checked against the centre in preview coordinates, px and py, not in
        // window coordinates.
        FocusControlsTest.assertRegionAt(s.c, lastRepeatingRequest().get(CaptureRequest.CONTROL_AF_REGIONS), px, py);
        assertEquals("the pad took nothing", CaptureRequest.CONTROL_AWB_MODE_AUTO, awbMode());
    }

    /**
     * After a drag, red rises and blue falls by (level - 1000) / 1000 from the neutral pair: blue
     * 2.125 and red 4 - 2.125 = 1.875, each clamped at 0.1. For example, level 1050 gives red
     * 1.925 and blue 2.075. Two taps on the reset target restore level 1000 and the neutral pair.
     */
    @Test
    public void offsetWheelShiftsTheGainsAndADoubleTapResetsIt() {
        Host s = Host.start();
        WheelView offset = (WheelView) s.view(R.id.wb_offset);
        Host.touch(offset, MotionEvent.ACTION_DOWN, 10, 40);
        Host.touch(offset, MotionEvent.ACTION_MOVE, 10, 10);
        Host.touch(offset, MotionEvent.ACTION_UP, 10, 10);
        s.settle();
        int moved = s.prefs().getInt("wb_offset_0", -1);
        // The test only needs the drag to move the saved level away from 1000.
        assertTrue("offset " + moved, moved >= 0 && moved != 1000);
        float blue0 = gain(1000), red0 = 4f - blue0, shift = (moved - 1000) / 1000f;
        assertEquals(Math.max(0.1f, red0 + shift), gains().getRed(), 0.001f);
        assertEquals(Math.max(0.1f, blue0 - shift), gains().getBlue(), 0.001f);

        ControlIdsTest.taps(s, s.view(R.id.double_tap_offset), 2);
        assertEquals(1000, s.prefs().getInt("wb_offset_0", -1));
        assertEquals("1000", offset.text);
        assertEquals(red0, gains().getRed(), 0.001f);
        assertEquals(blue0, gains().getBlue(), 0.001f);
    }

    @Test
    public void aDoubleTapResetsTheTemperaturePickerTo5600K() {
        Host s = Host.start();
        s.click(R.id.kelzone);
        s.click(R.id.kelzone);
        s.click(R.id.kel_down);
        // Two kelzone clicks choose 500 K steps, so one step down from 5600 K gives 5100.
        assertEquals("5100", s.c.temperatureField.getIDValue());
        ControlIdsTest.taps(s, s.view(R.id.double_tap_temperature), 2);
        assertEquals("5600", s.c.temperatureField.getIDValue());
        assertEquals("5600K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertEquals(5600, s.prefs().getInt("selected_kelvins_0", -1));
        assertEquals(gain(s.prefs().getInt("wb_blue_0", -1)), gains().getBlue(), 0.001f);
        // At 5600 K the blue-to-red gain ratio must be below 1.5.
        assertTrue("nearer neutral than at 5100 K", gains().getBlue() / gains().getRed() < 1.5f);
    }

    /**
     * While manual_wb_a is held, AWB is off with a blue gain of 1.0. The release returns to auto
     * and leaves the saved blue level at 1000, so the held gains are not stored.
     */
    @Test
    public void holdingManualWbAPreviewsTheGainsAndTheReleaseEndsIt() {
        Host s = Host.start();
        View hold = s.view(R.id.manual_wb_a);
        Host.touch(hold, MotionEvent.ACTION_DOWN, 5, 5);
        s.settle();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, awbMode());
        assertEquals(1.0f, gains().getBlue(), 0.001f);
        Host.touch(hold, MotionEvent.ACTION_UP, 5, 5);
        s.settle();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, awbMode());
        assertEquals(1000, s.prefs().getInt("wb_blue_0", -1));
    }
}
