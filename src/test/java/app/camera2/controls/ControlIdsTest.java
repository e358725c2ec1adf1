package app.camera2.controls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The controls that had a handler and no view: the second copies, the AE compensation and infinity
 * values, the mecha page buttons, aperture, torch and the white balance alert.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlIdsTest {
    static void taps(Host s, View v, int count) {
        for (int i = 0; i < count; i++) {
            Host.touch(v, MotionEvent.ACTION_DOWN, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Host.touch(v, MotionEvent.ACTION_UP, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        s.settle();
    }

    @Test
    public void theSecondCopiesSwitchAndStepExposureAntiBandingAndTheLock() {
        Host s = Host.start();
        CameraController.exposureMode = 0;
        s.click(R.id.switch_exposure2);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        CameraController.shutterValue = 20_000_000L;
        s.click(R.id.exposure_right);
        assertEquals(25_200_000L, (long) s.c.captureBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        CameraController.antiBanding = 0;
        s.click(R.id.exposure_ae_right);
        assertEquals(1, s.prefs().getInt("anti_banding_" + CameraController.cameraId, -1));
        CameraController.lockState = 1;
        try {
            s.click(R.id.lock_dup);
            assertEquals(Boolean.TRUE, s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_LOCK));
            assertEquals(Boolean.TRUE, s.c.captureBuilder.get(CaptureRequest.CONTROL_AWB_LOCK));
        } finally {
            CameraController.lockState = 0;
        }
    }

    @Test
    public void theAeCompensationTextShowsTheStepAndWithTheAeLockADoubleTapResetsIt() {
        Host s = Host.start();
        CameraController.savedTapValue = 0;
        s.click(R.id.ae_compensation_right);
        TextView text = (TextView) s.view(R.id.ae_compensation_text);
        // the stand-in camera steps by 1/6 EV
        assertEquals("+0.2", text.getText().toString());
        CameraController.zoomMode = 1;
        s.c.aeLocked = true;
        try {
            taps(s, text, 2);
        } finally {
            CameraController.zoomMode = 0;
        }
        assertEquals("+0.0", text.getText().toString());
        assertEquals(Integer.valueOf(0), s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        assertEquals(0, s.prefs().getInt("exposure_compensation_" + CameraController.cameraId, -1));
    }

    @Test
    public void theInfinityValueIsSavedShownReadBackAndResetByADoubleTap() {
        Host s = Host.start();
        CameraController.firstCounter = 700;
        s.click(R.id.save_focus_infinity);
        assertEquals("700", ((TextView) s.view(R.id.infinity_value_text)).getText().toString());
        assertEquals(700, s.prefs().getLong("limit_value_" + CameraController.cameraId, -1));
        CameraController.limitValue = 0;
        s = s.restart();
        assertEquals(700, CameraController.limitValue);
        TextView value = (TextView) s.view(R.id.infinity_value_text);
        assertEquals("700", value.getText().toString());

        taps(s, value, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertEquals(0, CameraController.limitValue);
        assertEquals("0", value.getText().toString());
        assertEquals(0, s.prefs().getLong("limit_value_" + CameraController.cameraId, -1));
    }

    @Test
    public void aMechaButtonShowsItsWheelAndADoubleTapBringsBackItsDefault() {
        Host s = Host.start();
        View gamma = s.view(R.id.mechazoom_button_gamma);
        taps(s, gamma, 1);
        assertTrue(gamma.isSelected());
        assertEquals(View.VISIBLE, s.view(R.id.mechazoom_gamma).getVisibility());
        assertEquals(View.GONE, s.view(R.id.mechazoom_speed).getVisibility());

        CameraController.zoomSpeed = 55;
        taps(s, s.view(R.id.mechazoom_button_speed), 2);
        assertEquals(20, CameraController.zoomSpeed);
        assertEquals(20, s.prefs().getInt("mechazoom_speed_a_" + CameraController.cameraId, -1));
        CameraController.focusSpeed = 55;
        taps(s, s.view(R.id.mechafocus_button_speed), 2);
        assertEquals(20, CameraController.focusSpeed);
        assertTrue(s.c.focusSpeedValue.getText().toString().startsWith("2.0"));
    }

    @Test
    public void apertureAndTorchGoIntoTheRequestAndAreSaved() {
        Host s = Host.start();
        s.click(R.id.aperture);
        assertEquals(1.8f, s.c.captureBuilder.get(CaptureRequest.LENS_APERTURE), 0.001f);
        assertEquals(1.8f, s.prefs().getFloat("aperture_" + CameraController.cameraId, -1f), 0.001f);

        CameraController.flash = false;
        s.click(R.id.flash);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) s.c.captureBuilder.get(CaptureRequest.FLASH_MODE));
        assertTrue(s.prefs().getBoolean("flash_" + CameraController.cameraId, false));
        assertTrue(s.view(R.id.flash).isSelected());
        s.click(R.id.flash);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void theWhiteBalanceAlertIsDismissedByItsButton() {
        Host s = Host.start();
        assertEquals(View.VISIBLE, s.view(R.id.wb_alert_button).getVisibility());
        s.click(R.id.wb_alert_button);
        assertEquals(View.GONE, s.view(R.id.wb_alert_button).getVisibility());
    }
}
