package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MCNumberPicker;
import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** White balance: kelvin steps, the AWB options, the colour wheels and the touch pad. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBalanceControlsTest {
    @Test
    public void kelvinStepsByTheZoneShowsAndIsSaved() {
        Host s = Host.start();
        CameraController.selectedKelvins = 5600;
        CameraController.kelvinZone = 100;
        s.click(R.id.kel);
        assertEquals(5700, CameraController.selectedKelvins);
        assertEquals("5700K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertEquals(5700, s.prefs().getInt("selected_kelvins_" + CameraController.cameraId, -1));
        CameraController.selectedKelvins = 2050;
        s.click(R.id.kel_down);
        assertEquals("stays inside 2000..10000 K", 2000, CameraController.selectedKelvins);
    }

    @Test
    public void awbOptionGoesIntoTheRequest() {
        Host s = Host.start();
        View daylight = s.activity.getWindow().getDecorView().findViewWithTag("awb_5");
        daylight.performClick();
        s.settle();
        assertEquals(Integer.valueOf(5), CameraController.awbMode);
        assertTrue(daylight.isSelected());
        assertEquals(Integer.valueOf(5), s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(5, s.prefs().getInt("wb_preset_" + CameraController.cameraId, -1));

        View gamut = s.activity.getWindow().getDecorView().findViewWithTag("wb_gamut_2");
        gamut.performClick();
        s.settle();
        assertEquals(Integer.valueOf(2), CameraController.wbGamut);
        assertEquals(2, s.prefs().getInt("wb_gamut_" + CameraController.cameraId, -1));

        CameraController.awbMode = 0;
        s.restart();
        assertEquals("the AWB mode is read back", Integer.valueOf(5), CameraController.awbMode);
    }

    @Test
    public void dragOnTheBlueWheelSetsTheGainsAndReleaseSavesThem() {
        Host s = Host.start();
        WheelView blue = (WheelView) s.view(R.id.wb_blue);
        CameraController.wbBlue = 1000;
        CameraController.wbGreen = 1000;
        Host.touch(blue, MotionEvent.ACTION_DOWN, 10, 40);
        Host.touch(blue, MotionEvent.ACTION_MOVE, 10, 10);
        s.settle();
        int wbBlue = CameraController.wbBlue;
        assertTrue("blue " + wbBlue, wbBlue != 1000);
        assertEquals("green follows blue", wbBlue, (int) CameraController.wbGreen);
        RggbChannelVector gains = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertNotNull(gains);
        assertEquals(0.25f + 3.75f * wbBlue / 2000f, gains.getBlue(), 0.001f);
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        Host.touch(blue, MotionEvent.ACTION_UP, 10, 10);
        s.settle();
        assertEquals(wbBlue, s.prefs().getInt("wb_blue_" + CameraController.cameraId, -1));
    }

    @Test
    public void touchOnThePadSetsItsValuesIntoTheRequest() {
        Host s = Host.start();
        CameraController.padMode = 0;
        View pad = s.c.padView;
        assertEquals(View.INVISIBLE, pad.getVisibility());
        // wbs opens the colour panel on the remembered tab; the pad shows on the custom WB tab
        CameraController.colorTab = 1;
        s.click(R.id.wbs);
        assertTrue(s.view(R.id.color_tab_custom_wb).isSelected());
        assertEquals(View.VISIBLE, pad.getVisibility());
        int w = pad.getWidth(), h = pad.getHeight();
        assertTrue(w > 0 && h > 0);
        Host.touch(pad, MotionEvent.ACTION_DOWN, w / 4f, h / 4f);
        s.settle();
        assertEquals(500, (int) CameraController.padValueX);
        assertEquals(1500, (int) CameraController.padValueY);
        RggbChannelVector gains = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertEquals(0.25f + 3.75f * 1500 / 2000f, gains.getBlue(), 0.001f);
        assertEquals(0.25f + 3.75f * 1500 / 2000f, gains.getGreenEven(), 0.001f);
        Host.touch(pad, MotionEvent.ACTION_UP, w / 4f, h / 4f);
        s.settle();
        assertEquals(1500, s.prefs().getInt("wb_blue_" + CameraController.cameraId, -1));

        // another tab, or wbs again, puts the pad away
        s.click(R.id.color_tab_wb);
        assertEquals(View.INVISIBLE, pad.getVisibility());
        s.click(R.id.color_tab_custom_wb);
        assertEquals(View.VISIBLE, pad.getVisibility());
        s.click(R.id.wbs);
        assertEquals(View.INVISIBLE, pad.getVisibility());
        assertEquals(View.GONE, s.c.controlsPanel.getVisibility());
    }

    @Test
    public void whileThePadIsClosedATapThroughTheWindowFocusesThere() {
        Host s = Host.start();
        s.click(R.id.privacy_policy_accept);
        assertEquals(View.INVISIBLE, s.c.padView.getVisibility());
        assertNull(s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));
        int padX = CameraController.padValueX;
        View decor = s.activity.getWindow().getDecorView();
        int[] at = new int[2];
        s.c.previewView.getLocationInWindow(at);
        int px = s.c.previewView.getWidth() / 2, py = s.c.previewView.getHeight() / 2;
        float x = at[0] + px, y = at[1] + py;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, x, y, 0);
            decor.dispatchTouchEvent(e);
            e.recycle();
        }
        s.settle();
        FocusControlsTest.assertRegionAt(s.c, s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS), px, py);
        assertEquals("the pad took nothing", padX, CameraController.padValueX);
    }

    @Test
    public void offsetWheelShiftsTheGainsAndADoubleTapResetsIt() {
        Host s = Host.start();
        CameraController.wbBlue = 1000;
        CameraController.wbGreen = 1000;
        CameraController.wbOffset = 1000;
        WheelView offset = (WheelView) s.view(R.id.wb_offset);
        offset.setProgress(1000);
        Host.touch(offset, MotionEvent.ACTION_DOWN, 10, 40);
        Host.touch(offset, MotionEvent.ACTION_MOVE, 10, 10);
        s.settle();
        int moved = CameraController.wbOffset;
        assertTrue("offset " + moved, moved != 1000);
        RggbChannelVector gains = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        float blue0 = 0.25f + 3.75f * 0.5f, red0 = 4f - blue0, shift = (moved - 1000) / 1000f;
        assertEquals(Math.max(0.1f, red0 + shift), gains.getRed(), 0.001f);
        assertEquals(Math.max(0.1f, blue0 - shift), gains.getBlue(), 0.001f);
        Host.touch(offset, MotionEvent.ACTION_UP, 10, 10);
        s.settle();
        assertEquals(moved, s.prefs().getInt("wb_offset_" + CameraController.cameraId, -1));

        View reset = s.view(R.id.double_tap_offset);
        for (int i = 0; i < 2; i++) {
            Host.touch(reset, MotionEvent.ACTION_DOWN, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Host.touch(reset, MotionEvent.ACTION_UP, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        s.settle();
        assertEquals(1000, (int) CameraController.wbOffset);
        assertEquals(1000, s.prefs().getInt("wb_offset_" + CameraController.cameraId, -1));
        assertEquals("1000", offset.text);
        gains = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertEquals(red0, gains.getRed(), 0.001f);
        assertEquals(blue0, gains.getBlue(), 0.001f);
    }

    @Test
    public void aKelvinStepGoesIntoTheRequestAsGains() {
        Host s = Host.start();
        CameraController.kelvinZone = 100;
        CameraController.selectedKelvins = 3100;
        s.click(R.id.kel_down);
        assertEquals(3000, CameraController.selectedKelvins);
        RggbChannelVector warm = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertTrue("warm light takes more blue gain than red", warm.getBlue() > warm.getRed());
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX, (int) s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_MODE));
        CameraController.selectedKelvins = 8900;
        s.click(R.id.kel);
        RggbChannelVector cool = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertTrue("cool light takes more red gain than blue", cool.getRed() > cool.getBlue());
        assertEquals("9000", s.c.temperatureField.getIDValue());
        assertEquals((int) CameraController.wbBlue, s.prefs().getInt("wb_blue_" + CameraController.cameraId, -1));
    }

    @Test
    public void aDoubleTapResetsTheTemperaturePickerTo5600K() {
        Host s = Host.start();
        MCNumberPicker picker = s.c.temperatureField;
        assertNotNull(picker);
        CameraController.kelvinZone = 100;
        CameraController.selectedKelvins = 3100;
        s.click(R.id.kel_down);
        assertEquals("3000", picker.getIDValue());
        View reset = s.view(R.id.double_tap_temperature);
        for (int i = 0; i < 2; i++) {
            Host.touch(reset, MotionEvent.ACTION_DOWN, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Host.touch(reset, MotionEvent.ACTION_UP, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        s.settle();
        assertEquals("5600", picker.getIDValue());
        assertEquals(5600, CameraController.selectedKelvins);
        assertEquals("5600K", ((TextView) s.view(R.id.kel)).getText().toString());
        assertEquals(5600, s.prefs().getInt("selected_kelvins_" + CameraController.cameraId, -1));
        RggbChannelVector gains = s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS);
        assertEquals(0.25f + 3.75f * CameraController.wbBlue / 2000f, gains.getBlue(), 0.001f);
        assertTrue("nearer neutral than at 3000 K", gains.getBlue() / gains.getRed() < 1.5f);
    }

    @Test
    public void holdingManualWbAPreviewsTheGainsAndTheReleaseEndsIt() {
        Host s = Host.start();
        assertTrue(s.c.awbAuto);
        CameraController.wbBlue = 1500;
        CameraController.wbGreen = 1000;
        View hold = s.view(R.id.manual_wb_a);
        Host.touch(hold, MotionEvent.ACTION_DOWN, 5, 5);
        s.settle();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(1.5f, s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS).getBlue(), 0.001f);
        Host.touch(hold, MotionEvent.ACTION_UP, 5, 5);
        s.settle();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(1500, s.prefs().getInt("wb_blue_" + CameraController.cameraId, -1));
    }

    @Test
    public void theSavedManualWhiteBalanceGoesIntoTheRequestAfterARestart() {
        Host s = Host.start();
        s.activity.getWindow().getDecorView().findViewWithTag("awb_0").performClick();
        CameraController.kelvinZone = 100;
        CameraController.selectedKelvins = 3100;
        s.click(R.id.kel_down);
        int blue = CameraController.wbBlue;
        CameraController.wbBlue = 1000;
        s = s.restart();
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX, (int) s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_MODE));
        assertEquals(0.25f + 3.75f * blue / 2000f, s.c.captureBuilder.get(CaptureRequest.COLOR_CORRECTION_GAINS).getBlue(), 0.001f);
    }
}
