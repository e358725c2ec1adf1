/*
 * Each @Test here drives the controls through Host, records the values it reached with note, and
 * names a companion method in FreshStart.Then. That companion starts Host again and compares the
 * screen and the capture request against noted values or fixed constants. A test and its companion
 * share only the noted values and what the app saved. startWithWideLens is also reused by the zoom
 * tests.
 */
package app.camera2.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import app.camera2.CameraController;
import host.FreshStart;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import static host.FreshStart.note;
import static host.FreshStart.noted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the user set comes back after a fresh start, a new process with only the saved settings. */
@RunWith(FreshStart.class)
public class SettingsRestartTest {
    /** The focus ring (manual focus) turned a quarter: from below its centre to its right edge. */
    public static void turnRing(Host s) {
        // The touch starts one pixel right of centre on the bottom row and ends at the middle of
        // the right edge, a quarter turn around the ring's centre. Using w - 1 and h - 1 keeps
        // both points inside the view's bounds.
        View ring = FocusControlsTest.rotary(s);
        int w = ring.getWidth(), h = ring.getHeight();
        Host.touch(ring, MotionEvent.ACTION_DOWN, w / 2f + 1f, h - 1f);
        Host.touch(ring, MotionEvent.ACTION_MOVE, w - 1f, h / 2f);
        Host.touch(ring, MotionEvent.ACTION_UP, w - 1f, h / 2f);
        // Callers read the focus distance right after this returns, so settle runs first.
        s.settle();
    }

    /** A short upward drag on a wheel. */
    static void drag(Host s, View wheel) {
        // Down at y 300 and up at y 200 is a 100-pixel upward drag at x 10, the same for every
        // wheel it is given.
        Host.touch(wheel, MotionEvent.ACTION_DOWN, 10, 300);
        Host.touch(wheel, MotionEvent.ACTION_MOVE, 10, 200);
        Host.touch(wheel, MotionEvent.ACTION_UP, 10, 200);
        s.settle();
    }

    /**
     * Changes several saved things in one run: both focus wheels, a manual focus distance, the top
     * focus limit, and a manual exposure with compensation.
     */
    @Test
    @FreshStart.Then("focusLimitExposureAndFocusDistanceAreBack")
    public void setFocusLimitExposureAndFocusDistance() throws Exception {
        Host s = Host.start();
        drag(s, s.view(R.id.mechafocus_speed));
        drag(s, s.view(R.id.mechafocus_gamma));
        // The wheel values are noted rather than fixed, and the companion compares them as they
        // stand.
        note("speed", CameraController.focusSpeed);
        note("gamma", CameraController.focusGamma);
        s.click(R.id.focus_manual);
        turnRing(s);
        // Read after turnRing, so the noted distance is the one the quarter turn set in manual
        // focus.
        note("distance", s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE));
        // Held for the long-press timeout plus 100 ms so the press counts as a long one.
        // Afterwards the limit button is selected and firstCounterMax holds the limit the
        // companion expects.
        FocusZoomPullTest.hold(s, s.view(R.id.focus_top_limit), ViewConfiguration.getLongPressTimeout() + 100);
        assertTrue(s.view(R.id.focus_top_limit).isSelected());
        note("limit", CameraController.firstCounterMax);

        // Waits for a running exposure before switching to manual, then takes two compensation
        // steps to the right.
        ExposureControlsTest.awaitRunningExposure(s);
        s.click(R.id.switch_exposure);
        s.click(R.id.exposure);
        s.click(R.id.ae_compensation_right);
        s.click(R.id.ae_compensation_right);
        // 12,600,000 ns is 12.6 ms, about 1/79 s, which the companion expects the shutter readout
        // to show.
        assertEquals(12_600_000L, (long) s.c.captureBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    public void focusLimitExposureAndFocusDistanceAreBack() {
        Host s = Host.start();
        assertEquals(noted("limit"), CameraController.firstCounterMax);
        assertTrue(s.view(R.id.focus_top_limit).isSelected());
        // Manual focus and manual exposure come back as AF off and AE off in the rebuilt request.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        assertEquals(noted("distance"), s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(12_600_000L, (long) s.c.captureBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals("1/79", ((TextView) s.view(R.id.screen_shutter)).getText().toString());
        assertEquals("EV 2.0", ((TextView) s.view(R.id.screen_ev)).getText().toString());
        int speed = (Integer) noted("speed"), gamma = (Integer) noted("gamma");
        // Both noted values must be positive before they are compared with the restored ones.
        assertTrue("speed " + speed + " gamma " + gamma, speed > 0 && gamma > 0);
        assertEquals(speed, CameraController.focusSpeed);
        assertEquals(gamma, CameraController.focusGamma);
        // The speed label starts with the level divided by ten, so a level of 15 shows as text
        // starting with 1.5.
        assertTrue(s.c.focusSpeedValue.getText().toString().startsWith(String.valueOf(speed / 10f)));
        assertEquals(String.valueOf(CameraController.toGammaValue(gamma)), s.c.focusGammaValue.getText().toString());
    }

    /** The screen started on a back camera with a wide lens (a zoom ratio range from 0.6x). */
    static Host startWithWideLens() {
        // Host.prepare runs before the shadow characteristics change and Host.start runs after, so
        // the camera opens with the 0.6x to 8x zoom ratio range on camera 0.
        Host.prepare();
        CameraManager manager = (CameraManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            ShadowCameraCharacteristics back = Shadow.extract(manager.getCameraCharacteristics("0"));
            back.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 8f));
        } catch (CameraAccessException e) {
            // CameraAccessException is checked, and wrapping it in AssertionError fails the
            // calling test.
            throw new AssertionError(e);
        }
        return Host.start();
    }

    @Test
    @FreshStart.Then("lensAndZoomPullAreBack")
    public void pullTheZoomAndPickTheWideLens() throws Exception {
        Host s = startWithWideLens();
        // A 10 ms hold, far short of the long press used for the focus limit, starts a zoom pull.
        // awaitPullEnd waits it out before secondCounter is noted.
        FocusZoomPullTest.hold(s, s.view(R.id.zoom_top_limit), 10);
        FocusZoomPullTest.awaitPullEnd(s);
        note("pulled", CameraController.secondCounter);
        s.c.lensButtonWide.performClick();
        s.settle();
    }

    public void lensAndZoomPullAreBack() {
        // The companion sets up the wide lens again, because a fresh start keeps none of the
        // earlier process's camera setup.
        Host s = startWithWideLens();
        assertEquals(noted("pulled"), CameraController.secondCounter);
        // Choosing the wide lens set the zoom ratio to 0.6, the low end of the range.
        assertEquals(0.6f, s.c.captureBuilder.get(CaptureRequest.CONTROL_ZOOM_RATIO), 0.001f);
    }

    @Test
    @FreshStart.Then("storageAndLutChoicesAreBack")
    public void pickTheSdCardAndTheLutChoices() {
        Host s = Host.start();
        Host.addSdCard(s.activity);
        s.click(R.id.open_folder);
        ((ViewGroup) s.view(R.id.folder_buttons)).getChildAt(1).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.pickFolder("1234-ABCD:DCIM");

        View root = s.activity.getWindow().getDecorView();
        // Each tag names an option in the LUT panel, and the summary line checked below combines
        // all five.
        for (String tag : new String[]{"lut_from_3", "lut_from_gamut_1", "lut_to_2", "lut_to_gamut_2", "lut_size_17"}) {
            root.findViewWithTag(tag).performClick();
        }
        s.settle();
        assertEquals("LUT 17 Rec2020-Log \u2192 DCI-P3-sRGB", s.c.lutSavingInfo.getText().toString());
    }

    public void storageAndLutChoicesAreBack() {
        Host s = Host.start();
        Host.addSdCard(s.activity);
        s.click(R.id.open_folder);
        ViewGroup volumes = (ViewGroup) s.view(R.id.folder_buttons);
        // The card's button comes back selected, not the first volume's.
        assertTrue(volumes.getChildAt(1).isSelected());
        assertTrue(!volumes.getChildAt(0).isSelected());

        assertEquals("LUT 17 Rec2020-Log \u2192 DCI-P3-sRGB", s.c.lutSavingInfo.getText().toString());
        TextView[] labels = {s.c.lutFromView, s.c.lutFromGamutView, s.c.lutToView, s.c.lutToGamutView, s.c.lutSizeView};
        String[] shown = {"3", "1", "2", "2", "17"};
        // Labels and expected texts pair up by index, in the order the tags were clicked in the
        // test.
        for (int i = 0; i < labels.length; i++) assertEquals(shown[i], labels[i].getText().toString());
    }
}
