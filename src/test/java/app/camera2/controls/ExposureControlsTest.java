package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.widget.TextView;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Exposure and ISO: the controls step their value, show it, save it and put it into the request. */
@RunWith(RobolectricTestRunner.class)
public class ExposureControlsTest {
    @Test
    public void isoUpInManualExposureGoesIntoTheRequestAndIsSaved() {
        Host s = Host.start();
        CameraController.exposureMode = 0;
        s.click(R.id.switch_exposure);
        assertEquals(Integer.valueOf(1), CameraController.exposureMode);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_MODE));

        CameraController.iso = 200;
        s.click(R.id.iso_up);
        assertEquals(400, CameraController.iso);
        assertEquals(Integer.valueOf(400), s.c.captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(400, s.prefs().getInt("iso_" + CameraController.cameraId, -1));
        assertTrue(((TextView) s.view(R.id.screen_iso)).getText().toString().contains("400"));

        // down past the sensor's lower bound stops at it
        for (int i = 0; i < 4; i++) s.click(R.id.iso_down);
        assertEquals(Integer.valueOf(50), s.c.captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    public void shutterAndCompensationStepIntoTheRequest() {
        Host s = Host.start();
        CameraController.exposureMode = 1;
        CameraController.shutterValue = 20_000_000L;
        s.click(R.id.exposure);
        long up = s.c.captureBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME);
        assertEquals(25_200_000L, up);

        CameraController.savedTapValue = 0;
        s.click(R.id.ae_compensation_right);
        s.click(R.id.ae_compensation_right);
        assertEquals(Integer.valueOf(2), s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        assertTrue(((TextView) s.view(R.id.screen_ev)).getText().toString().contains("2"));
    }

    @Test
    public void turningTheIsoDialSetsIsoAndReleaseSavesIt() {
        Host s = Host.start();
        CameraController.isoDialMode = 0;
        s.c.controlsLocked = false;
        CameraController.iso = 100;
        android.view.View dial = s.c.dialOverlay;
        int w = dial.getWidth(), h = dial.getHeight();
        assertTrue(w > 0 && h > 0);
        // start straight below the centre, then turn a quarter clockwise to the left side
        Host.touch(dial, MotionEvent.ACTION_DOWN, w / 2f, h * 0.9f);
        Host.touch(dial, MotionEvent.ACTION_MOVE, w * 0.1f, h / 2f);
        s.settle();
        int turned = CameraController.iso;
        assertTrue("iso " + turned, turned != 100);
        assertEquals(Integer.valueOf(turned), s.c.captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(String.valueOf(turned), s.c.dialOverlay.valueText);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        Host.touch(dial, MotionEvent.ACTION_UP, w * 0.1f, h / 2f);
        s.settle();
        assertEquals(turned, s.prefs().getInt("iso_" + CameraController.cameraId, -1));
    }

    @Test
    public void aeLockActsOnlyWhenEnabledAndLocksTheRequest() {
        Host s = Host.start();
        CameraController.aeLockState = 0;
        s.click(R.id.lock_ae);
        assertFalse("the lock button is off while the setting is no", s.c.aeLocked);

        s.click(R.id.ae_lock);
        assertEquals(Integer.valueOf(1), CameraController.aeLockState);
        assertEquals(1, s.prefs().getInt("ae_lock", -1));
        s.click(R.id.lock_ae);
        assertTrue(s.c.aeLocked);
        assertTrue(s.view(R.id.lock_ae).isSelected());
        assertEquals(Boolean.TRUE, s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_LOCK));
        s.click(R.id.lock_ae);
        assertEquals(Boolean.FALSE, s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_LOCK));
        assertFalse(s.view(R.id.lock_ae).isSelected());
    }

    @Test
    public void theSavedManualExposureAndTorchGoIntoTheRequestAfterARestart() {
        Host s = Host.start();
        CameraController.exposureMode = 0;
        s.click(R.id.switch_exposure);
        CameraController.iso = 200;
        s.click(R.id.iso_up);
        s.click(R.id.flash);
        s = s.restart();
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(400), s.c.captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) s.c.captureBuilder.get(CaptureRequest.FLASH_MODE));
    }
}
