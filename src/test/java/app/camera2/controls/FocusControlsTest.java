package app.camera2.controls;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.camera2.CameraController;
import app.camera2.ZoomTouchListener;
import input.constants.InputModeStrings;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Focus: the mode buttons, the rotary manual focus, tap and double-tap focus. */
@RunWith(RobolectricTestRunner.class)
public class FocusControlsTest {
    static View rotary(Host s) {
        ViewGroup frame = (ViewGroup) s.c.controlsPanel.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (shadowOf(v).getOnTouchListener() instanceof ZoomTouchListener) return v;
        }
        return null;
    }

    /** Presses and releases at x, y on the screen's own touch listener, the first at time t. */
    static void taps(View root, long t, float x, float y, int count) {
        for (int i = 0; i < count; i++, t += 150) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_DOWN ? t : t + 50, action, x, y, 0);
                shadowOf(root).getOnTouchListener().onTouch(root, e);
                e.recycle();
            }
        }
    }

    /** The one region lies around the sensor point under x, y of the preview. */
    static void assertRegionAt(CameraController c, MeteringRectangle[] regions, int x, int y) {
        Rect a = c.activeArray;
        int sx = a.left + x * a.width() / c.previewView.getWidth();
        int sy = a.top + y * a.height() / c.previewView.getHeight();
        assertEquals(1, regions.length);
        assertTrue(regions[0] + " around " + sx + "," + sy, regions[0].getRect().contains(sx, sy));
    }

    @Test
    public void focusModeButtonsSetTheAfModeAndAreSaved() {
        Host s = Host.start();
        s.click(R.id.focus_manual);
        assertEquals("manual", CameraController.focusMode);
        assertEquals("manual", s.prefs().getString("focusType_" + CameraController.cameraId, null));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        s.click(R.id.focus_touch);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        s.click(R.id.focus_auto);
        assertEquals("auto", CameraController.focusMode);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // the saved mode is read back after a restart
        s.click(R.id.focus_manual);
        CameraController.focusMode = "auto";
        s.restart();
        assertEquals("manual", CameraController.focusMode);
    }

    @Test
    public void turningTheRingInManualFocusSetsTheLensDistanceAndLabel() {
        Host s = Host.start();
        s.click(R.id.focus_manual);
        CameraController.controlMode = 0;
        CameraController.manualExposureNs = 0;
        View ring = rotary(s);
        assertNotNull(ring);
        int w = ring.getWidth(), h = ring.getHeight();
        // from below the centre a quarter turn up to the right edge
        Host.touch(ring, MotionEvent.ACTION_DOWN, w / 2f + 1f, h - 1f);
        Host.touch(ring, MotionEvent.ACTION_MOVE, w - 1f, h / 2f);
        s.settle();
        assertTrue("position " + CameraController.manualExposureNs, CameraController.manualExposureNs != 0);
        Float distance = s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
        assertEquals(s.c.focusValue, distance, 0.0001f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        assertTrue(s.c.distanceLabel, s.c.distanceLabel.startsWith("~") || s.c.distanceLabel.equals("\u221e"));
        Host.touch(ring, MotionEvent.ACTION_UP, w - 1f, h / 2f);
    }

    @Test
    public void aTapOnThePreviewFocusesThereFramesItAndSavesIt() {
        Host s = Host.start();
        s.click(R.id.focus_touch);
        taps(s.c.screenRoot, SystemClock.uptimeMillis(), 120, 200, 1);
        s.settle();
        assertRegionAt(s.c, s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS), 120, 200);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        // The trigger went out once in a single capture; the repeating request carries idle.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertTrue(CameraController.getFocusIndicator(s.c).getRect().contains(120, 200));
        assertEquals(120, s.prefs().getInt("touchX", -1));
        assertEquals(200, s.prefs().getInt("touchY", -1));
    }

    @Test
    public void aDoubleTapInSwipeModeFocusesAndMetersThereAndTheNextGoesBackToTheFocusMode() {
        Host s = Host.start();
        String inputMode = CameraController.inputMode;
        CameraController.inputMode = InputModeStrings.gestureMode;
        try {
            s.click(R.id.focus_auto);
            long t = SystemClock.uptimeMillis();
            taps(s.c.screenRoot, t, 120, 200, 2);
            s.settle();
            assertRegionAt(s.c, s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS), 120, 200);
            assertRegionAt(s.c, s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_REGIONS), 120, 200);
            assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            assertTrue(CameraController.getFocusIndicator(s.c).getRect().contains(120, 200));

            taps(s.c.screenRoot, t + 2000, 120, 200, 2);
            s.settle();
            assertNull(s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));
            assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            assertTrue(CameraController.getFocusIndicator(s.c).getRect().isEmpty());
        } finally {
            CameraController.inputMode = inputMode;
        }
    }
}
