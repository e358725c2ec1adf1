/*
 * Drives the controls through Host: each test starts a host, clicks or touches views by id, and
 * then checks the camera's last repeating request, the saved preferences or the state of a view.
 * The taps helper feeds paired down and up touches, idling the main looper between them. It then
 * waits past the double-tap timeout so the touches are taken as either one or two taps before
 * settling. The infinity-value test saves a lens position and notes it. The method named in that
 * test's FreshStart.Then annotation reads the note back after a new start and resets the value
 * through a dialog.
 */
package app.camera2.controls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static host.FreshStart.note;
import static host.FreshStart.noted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInSession.lastRepeatingRequest;

/**
 * The controls that had a handler and no view: the second copies, the infinity value, the mecha
 * page buttons, aperture, torch and the white balance alert.
 */
@RunWith(FreshStart.class)
public class ControlIdsTest {
    /**
     * Each tap is a down then an up at (5, 5), with 60 ms of looper time after each. Two taps
     * therefore fall close enough together to count as a double tap. The final idle of the
     * double-tap timeout plus 50 ms lets a pending single tap be delivered before settle runs.
     */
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
    public void theSecondCopiesSwitchAndStepExposureAntiBandingAndTheLock() throws Exception {
        Host s = Host.start();
        // Manual exposure is switched only after the running values show, so it starts from 1/100
        // s at ISO 200. One step right then gives 12.6 ms, the same value ExposureControlsTest
        // reaches from 10 ms with the first copy of the button.
        ExposureControlsTest.awaitRunningExposure(s);
        s.click(R.id.switch_exposure2);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_MODE));
        s.click(R.id.exposure_right);
        assertEquals(Long.valueOf(12_600_000L), lastRepeatingRequest().get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        // from the first listed mode (off) to 50 Hz
        s.click(R.id.exposure_ae_right);
        // ab_0 holds an index into the listed modes, so 1 is the second one. The 0 suffix matches
        // the camera id that FocusZoomPullTest appends to these keys.
        assertEquals(1, s.prefs().getInt("ab_0", -1));
        // awb_lock is clicked first because the lock button acts only once that setting allows it.
        // The second copy of the lock then sets both the AE and the AWB lock.
        s.click(R.id.awb_lock);
        s.click(R.id.lock_dup);
        assertEquals(Boolean.TRUE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_LOCK));
        assertEquals(Boolean.TRUE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AWB_LOCK));
    }

    @Test
    @FreshStart.Then("theInfinityValueIsBackAndADoubleTapResetsIt")
    public void theLensPositionIsSavedAsTheInfinityValue() {
        Host s = Host.start();
        s.click(R.id.focus_manual);
        SettingsRestartTest.turnRing(s);
        s.click(R.id.save_focus_infinity);
        long position = s.prefs().getLong("limit_value_0", -1);
        assertTrue("position " + position, position > 0);
        assertEquals(String.valueOf(position), ((TextView) s.view(R.id.infinity_value_text)).getText().toString());
        // The position is noted so the follow-on method, after its fresh start, can compare the
        // restored text with it.
        note("position", position);
    }

    public void theInfinityValueIsBackAndADoubleTapResetsIt() {
        Host s = Host.start();
        TextView value = (TextView) s.view(R.id.infinity_value_text);
        // The text shown right after the new start must equal the noted position, which shows
        // limit_value_0 was read back into the view.
        assertEquals(String.valueOf(noted("position")), value.getText().toString());
        // Two taps make a double tap, which opens a confirmation dialog. Its positive button
        // resets both the shown text and the saved value to 0.
        taps(s, value, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.settle();
        assertEquals("0", value.getText().toString());
        assertEquals(0, s.prefs().getLong("limit_value_0", -1));
    }

    @Test
    public void aMechaButtonShowsItsWheelAndADoubleTapBringsBackItsDefault() {
        Host s = Host.start();
        View gamma = s.view(R.id.mechazoom_button_gamma);
        // One tap selects the gamma button, shows its wheel and hides the speed wheel.
        taps(s, gamma, 1);
        assertTrue(gamma.isSelected());
        assertEquals(View.VISIBLE, s.view(R.id.mechazoom_gamma).getVisibility());
        assertEquals(View.GONE, s.view(R.id.mechazoom_speed).getVisibility());

        // The speed wheel is dragged to move its saved value off the default of 20. A double tap
        // on its button then restores 20, shown as 2.0 because the label is the value divided by
        // ten.
        SettingsRestartTest.drag(s, s.view(R.id.mechazoom_speed));
        assertTrue(s.prefs().getInt("mechazoom_speed_a_0", 20) != 20);
        taps(s, s.view(R.id.mechazoom_button_speed), 2);
        assertEquals(20, s.prefs().getInt("mechazoom_speed_a_0", -1));
        assertTrue(s.c.zoomSpeedValue.getText().toString().startsWith("2.0"));
    }

    @Test
    public void apertureAndTorchGoIntoTheRequestAndAreSaved() {
        Host s = Host.start();
        // One click sets 1.8 both in the request and under aperture_0.
        s.click(R.id.aperture);
        assertEquals(1.8f, lastRepeatingRequest().get(CaptureRequest.LENS_APERTURE), 0.001f);
        assertEquals(1.8f, s.prefs().getFloat("aperture_0", -1f), 0.001f);

        // The flash button toggles. The first click sets torch mode, saves true and selects the
        // button; the second click sets flash mode off.
        s.click(R.id.flash);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) lastRepeatingRequest().get(CaptureRequest.FLASH_MODE));
        assertTrue(s.prefs().getBoolean("flash_0", false));
        assertTrue(s.view(R.id.flash).isSelected());
        s.click(R.id.flash);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) lastRepeatingRequest().get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void theWhiteBalanceAlertIsDismissedByItsButton() {
        Host s = Host.start();
        // The alert is visible right after a fresh start, and one click hides it.
        assertEquals(View.VISIBLE, s.view(R.id.wb_alert_button).getVisibility());
        s.click(R.id.wb_alert_button);
        assertEquals(View.GONE, s.view(R.id.wb_alert_button).getVisibility());
    }
}
