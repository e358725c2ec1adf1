package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.camera2.CameraController;
import app.camera2.ZoomTouchListener;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Focus: the mode buttons and the rotary manual focus. */
@RunWith(RobolectricTestRunner.class)
public class FocusControlsTest {
    static View rotary(Screen s) {
        ViewGroup frame = (ViewGroup) s.c.controlsPanel.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (shadowOf(v).getOnTouchListener() instanceof ZoomTouchListener) return v;
        }
        return null;
    }

    @Test
    public void focusModeButtonsSetTheAfModeAndAreSaved() {
        Screen s = Screen.start();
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
        Screen s = Screen.start();
        s.click(R.id.focus_manual);
        CameraController.controlMode = 0;
        CameraController.manualExposureNs = 0;
        View ring = rotary(s);
        assertNotNull(ring);
        int w = ring.getWidth(), h = ring.getHeight();
        // from below the centre a quarter turn up to the right edge
        Screen.touch(ring, MotionEvent.ACTION_DOWN, w / 2f + 1f, h - 1f);
        Screen.touch(ring, MotionEvent.ACTION_MOVE, w - 1f, h / 2f);
        s.settle();
        assertTrue("position " + CameraController.manualExposureNs, CameraController.manualExposureNs != 0);
        Float distance = s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
        assertEquals(s.c.focusValue, distance, 0.0001f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        assertTrue(s.c.distanceLabel, s.c.distanceLabel.startsWith("~") || s.c.distanceLabel.equals("\u221e"));
        Screen.touch(ring, MotionEvent.ACTION_UP, w - 1f, h / 2f);
    }
}
