/*
 * Checks the exposure, ISO and compensation controls by clicking their buttons or turning the ISO
 * dial with Host touches. Each test then reads the last repeating request, the on-screen labels
 * and the saved preferences. awaitRunningExposure polls the overlay until it shows ISO 200, so
 * tests that switch to manual exposure start from the values auto exposure reported. turnIsoDial
 * captures the request while the finger is still down and only then releases. The manual exposure
 * test names a follow-on method through FreshStart.Then, which checks after a new start that
 * manual mode and the last ISO and shutter come back.
 */
package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import lw.brivirio.mcpro24fps.R;

import app.camera2.overlays.InfoOverlayTest;
import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInSession.lastRepeatingRequest;

/** Exposure and ISO: the controls step their value, show it and put it into the request the camera gets. */
@RunWith(FreshStart.class)
public class ExposureControlsTest {
    /**
     * The view for the id must be a TextView, or the cast fails.
     */
    static String text(Host s, int id) {
        return ((TextView) s.view(id)).getText().toString();
    }

    /** Waits until the overlay shows what auto exposure runs at (1/100 s at ISO 200): the camera's results have come. */
    static void awaitRunningExposure(Host s) throws InterruptedException {
        // maxLabel is compared by calling equals on the constant, so a null label just keeps the
        // wait going instead of throwing.
        InfoOverlayTest.await(s, () -> "ISO 200".equals(s.c.overlay.maxLabel));
    }

    @Test
    @FreshStart.Then("theManualExposureIsBack")
    public void manualExposureStartsWhereAutoRanAndStepsIsoAndShutterIntoTheRequest() throws Exception {
        Host s = Host.start();
        awaitRunningExposure(s);
        // The switch happens after the running values arrive, so the manual request copies them:
        // ISO 200 and 10,000,000 ns, shown as 1/100.
        s.click(R.id.switch_exposure);
        CaptureRequest manual = lastRepeatingRequest();
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) manual.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(200), manual.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(Long.valueOf(10_000_000L), manual.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals("ISO 200", text(s, R.id.screen_iso));
        assertEquals("1/100", text(s, R.id.screen_shutter));
        // One step up from 200 gives 400.
        s.click(R.id.iso_up);
        assertEquals(Integer.valueOf(400), lastRepeatingRequest().get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals("ISO 400", text(s, R.id.screen_iso));
        // down past the sensor's lower bound stops at it
        for (int i = 0; i < 4; i++) s.click(R.id.iso_down);
        // Starting from 400, three one-stop steps down reach 50, and the fourth click cannot go
        // lower.
        assertEquals(Integer.valueOf(50), lastRepeatingRequest().get(CaptureRequest.SENSOR_SENSITIVITY));
        // One exposure step lengthens 10 ms to 12.6 ms, shown as 1/79 because 1 / 0.0126 is about
        // 79.4.
        s.click(R.id.exposure);
        assertEquals(Long.valueOf(12_600_000L), lastRepeatingRequest().get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals("1/79", text(s, R.id.screen_shutter));
        // up past the sensor's longest exposure (0.5 s) stops at it
        for (int i = 0; i < 20; i++) s.click(R.id.exposure);
        // Twenty more steps overshoot, so the request holds 500,000,000 ns, shown as 1/2.
        assertEquals(Long.valueOf(500_000_000L), lastRepeatingRequest().get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertEquals("1/2", text(s, R.id.screen_shutter));
    }

    /**
     * This method is named by FreshStart.Then above. After a new start, the manual mode, ISO 50
     * and the 1/2 label left by that test must come back.
     */
    public void theManualExposureIsBack() {
        Host s = Host.start();
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(50), lastRepeatingRequest().get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals("ISO 50", text(s, R.id.screen_iso));
        assertEquals("1/2", text(s, R.id.screen_shutter));
    }

    @Test
    public void compensationStepsInAutoExposureAndShowsInEv() {
        Host s = Host.start();
        s.click(R.id.ae_compensation_right);
        // the stand-in camera steps by 1/6 EV
        assertEquals("+0.2", text(s, R.id.ae_compensation_text));
        s.click(R.id.ae_compensation_right);
        // Two steps send index 2 in the request, that is 2/6 EV, while auto exposure stays on. The
        // label for one step reads +0.2 because 1/6 is about 0.167, rounded to one decimal.
        assertEquals(Integer.valueOf(2), lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_MODE));
    }

    /** Turns the ISO dial a quarter clockwise, from straight below its centre to its left side, and lets go; the request as the turn left it. */
    static CaptureRequest turnIsoDial(Host s) {
        View dial = s.c.dialOverlay;
        int w = dial.getWidth(), h = dial.getHeight();
        Host.touch(dial, MotionEvent.ACTION_DOWN, w / 2f, h * 0.9f);
        Host.touch(dial, MotionEvent.ACTION_MOVE, w * 0.1f, h / 2f);
        // Settling after the move lets the turn's request reach the camera before it is read.
        s.settle();
        // The request is read before the up event, so it reflects the turn alone and not anything
        // that release does.
        CaptureRequest turned = lastRepeatingRequest();
        Host.touch(dial, MotionEvent.ACTION_UP, w * 0.1f, h / 2f);
        s.settle();
        return turned;
    }

    @Test
    public void turningTheIsoDialSetsIsoShowsItAndReleaseSavesIt() throws Exception {
        Host s = Host.start();
        awaitRunningExposure(s);
        // Manual exposure starts at ISO 200 here, so any other value in the turned request shows
        // that the dial moved it.
        s.click(R.id.switch_exposure);
        assertEquals("ISO 200", text(s, R.id.screen_iso));
        CaptureRequest turned = turnIsoDial(s);
        int iso = turned.get(CaptureRequest.SENSOR_SENSITIVITY);
        assertNotEquals(200, iso);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) turned.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(String.valueOf(iso), s.c.dialOverlay.valueText);
        assertEquals("ISO " + iso, text(s, R.id.screen_iso));
        // The saved iso_0 must match the value the turn set, which is written by the release.
        assertEquals(iso, s.prefs().getInt("iso_0", -1));
    }

    @Test
    public void theIsoDialTurnsAfterTheFocusRingIsLetGo() {
        Host s = Host.start();
        s.click(R.id.focus_manual);
        // The ring is turned first. The dial must still turn afterwards and keep auto exposure
        // off, so the ring's touch must not hold on to the dial.
        SettingsRestartTest.turnRing(s);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) turnIsoDial(s).get(CaptureRequest.CONTROL_AE_MODE));
    }

    @Test
    public void theAeLockButtonActsOnlyWhenTheSettingAllowsIt() {
        Host s = Host.start();
        // Before ae_lock is set, lock_ae leaves AE_LOCK other than true. The key may be absent
        // altogether, which is why the check is assertNotEquals.
        s.click(R.id.lock_ae);
        assertNotEquals(Boolean.TRUE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_LOCK));

        // Once the ae_lock setting is on, lock_ae toggles: the first click gives true and selects
        // the button, the second gives false.
        s.click(R.id.ae_lock);
        s.click(R.id.lock_ae);
        assertEquals(Boolean.TRUE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_LOCK));
        assertTrue(s.view(R.id.lock_ae).isSelected());
        s.click(R.id.lock_ae);
        assertEquals(Boolean.FALSE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_LOCK));
    }

    @Test
    public void theLockButtonLocksExposureAndWhiteBalanceAndStaysShown() {
        Host s = Host.start();
        // the lock shows with a manual white balance, not with the automatic one the camera opens in
        assertEquals(View.GONE, s.view(R.id.lock).getVisibility());
        // Clicking the view tagged awb_0 picks a manual white balance, after which the lock button
        // shows.
        WhiteBalanceControlsTest.tagged(s, "awb_0").performClick();
        s.settle();
        assertEquals(View.VISIBLE, s.view(R.id.lock).getVisibility());
        // once the setting lets it act
        s.click(R.id.awb_lock);
        s.click(R.id.lock);
        CaptureRequest locked = lastRepeatingRequest();
        assertEquals(Boolean.TRUE, locked.get(CaptureRequest.CONTROL_AE_LOCK));
        assertEquals(Boolean.TRUE, locked.get(CaptureRequest.CONTROL_AWB_LOCK));
        assertEquals(View.VISIBLE, s.view(R.id.lock).getVisibility());
        assertTrue(s.view(R.id.lock).isSelected());
        // The lock stays visible whether it is locked or not; only going back to automatic white
        // balance hides it.
        s.click(R.id.lock);
        assertEquals(Boolean.FALSE, lastRepeatingRequest().get(CaptureRequest.CONTROL_AE_LOCK));
        assertEquals(View.VISIBLE, s.view(R.id.lock).getVisibility());
        s.click(R.id.manual_wb_automatic);
        assertEquals(View.GONE, s.view(R.id.lock).getVisibility());
    }
}
