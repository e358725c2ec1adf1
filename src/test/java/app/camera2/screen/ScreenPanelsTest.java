/*
 * Exercises the screen's panels, locks, idle timer and option rows through touches, clicks and key
 * events on a started activity. A swipe opens the left panel and a tap fades it out, while the
 * info button opens the right one. The lock indicator sets a lock mode that only its matching
 * gesture clears, and the idle timer warns, then finishes the activity. Rows save their values to
 * the default SharedPreferences. Each test calls open itself, and unlock resets the lock and idle
 * statics after every test.
 */
package app.camera2.screen;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.camera2.screen.ScreenApp.doubleTap;
import static app.camera2.screen.ScreenApp.idle;
import static app.camera2.screen.ScreenApp.idleFor;
import static app.camera2.screen.ScreenApp.longPress;
import static app.camera2.screen.ScreenApp.start;
import static app.camera2.screen.ScreenApp.swipe;
import static app.camera2.screen.ScreenApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenPanelsTest {
    MainActivity activity;
    CameraController screen;

    void open() {
        activity = start().get();
        screen = activity.cameraFragment;
    }

    @After
    public void unlock() {
        // The lock mode and the idle close are statics of the screen; the next test starts
        // unlocked, with no idle close.
        CameraController.lockMode = 0;
        CameraController.screenOffMinutes = 0;
        // Stopping the timer keeps a running idle count from finishing a later test's activity.
        if (screen != null) screen.stopScreenOffTimer();
    }

    @Test
    public void aSwipeFadesTheLeftPanelInAndATapFadesItOut() {
        open();
        View panel = screen.leftPanel;
        // A closed panel is gone, not a see-through layer over the preview that takes its touches.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, screen.rightPanel.getVisibility());
        // From x 50 to x 400 at y 200 within 80 ms of event time, sent to the root's touch
        // listener.
        swipe(screen.screenRoot, 50, 400);
        // 500 ms of looper time lets the fade run to its end, where the panel ends gone.
        idleFor(500);
        assertTrue(screen.isPanelOpen);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1.0f, panel.getAlpha(), 0.01f);

        tap(screen.screenRoot);
        idleFor(500);
        assertFalse(screen.isPanelOpen);
        assertEquals(0.0f, panel.getAlpha(), 0.01f);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theInfoButtonOpensTheRightPanelAndTheBackKeyClosesIt() {
        open();
        activity.findViewById(R.id.screen_info_button).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, screen.rightPanel.getVisibility());
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idleFor(500);
        assertFalse(screen.isPanelOpen);
        assertEquals(View.GONE, screen.rightPanel.getVisibility());
    }

    @Test
    public void aHiddenMenuStaysHiddenAfterAPanelCloses() {
        open();
        activity.findViewById(R.id.top_menu_buttons_hide).performClick();
        idle();
        assertEquals(View.GONE, screen.menuPanel.getVisibility());
        // The hide row's label reads the yes string once the menu is hidden.
        assertEquals(activity.getString(R.string.m_yes), ((TextView) activity.findViewById(R.id.top_menu_buttons_hide)).getText().toString());

        // Opening and closing a panel must not bring the hidden menu back, while the bottom panel
        // returns.
        swipe(screen.screenRoot, 50, 400);
        idleFor(500);
        tap(screen.screenRoot);
        idleFor(500);
        assertEquals(View.GONE, screen.menuPanel.getVisibility());
        assertEquals(View.VISIBLE, screen.bottomPanel.getVisibility());

        activity.findViewById(R.id.zoom_buttons_hide).performClick();
        idle();
        assertEquals(View.GONE, screen.zoomButtonBar.getVisibility());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each hide row stores 1 under its own key.
        assertEquals(1, prefs.getInt("top_menu_buttons_hide", 0));
        assertEquals(1, prefs.getInt("zoom_buttons_hide", 0));
    }

    @Test
    public void aDoubleTapLockOpensOnlyToADoubleTap() {
        open();
        // A plain click sets lock mode 1, the double-tap lock, and shows the touch blocker over
        // the screen.
        screen.lockIndicator.performClick();
        idle();
        assertEquals(1, CameraController.lockMode.intValue());
        assertEquals(View.VISIBLE, screen.touchBlocker.getVisibility());

        // A 1000 ms hold is a long press, which mode 1 ignores.
        longPress(screen.touchBlocker);
        idle();
        assertEquals(1, CameraController.lockMode.intValue());

        doubleTap(screen.touchBlocker);
        idle();
        assertEquals(0, CameraController.lockMode.intValue());
        assertEquals(View.INVISIBLE, screen.touchBlocker.getVisibility());
    }

    @Test
    public void aLongPressLockOpensOnlyToALongPress() {
        open();
        // A long click sets mode 2, the long-press lock, which ignores double taps.
        screen.lockIndicator.performLongClick();
        idle();
        assertEquals(2, CameraController.lockMode.intValue());

        doubleTap(screen.touchBlocker);
        idle();
        assertEquals(2, CameraController.lockMode.intValue());

        longPress(screen.touchBlocker);
        idle();
        assertEquals(0, CameraController.lockMode.intValue());
        assertEquals(View.INVISIBLE, screen.touchBlocker.getVisibility());
    }

    /** Runs the main looper until the condition holds or s seconds of real time have passed. */
    void awaitSeconds(java.util.function.BooleanSupplier condition, int s) throws InterruptedException {
        // A deadline in real time: s is widened to long before the multiply, so 35 gives 35000 ms.
        // Each loop sleeps 10 ms, then drains the looper.
        for (long end = System.currentTimeMillis() + s * 1000L; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theIdleTimerWarnsThenClosesTheApp() throws Exception {
        open();
        activity.findViewById(R.id.screen_off).performClick();
        idle();
        // One click on screen_off sets a 60000 ms timeout.
        assertEquals(60000L, screen.screenOffTimeoutMs);
        // The timer checks every 10 s against the system clock, which the loopers' clock does not
        // move: the test waits the minute out. The check 30 s in warns of the 30 s left.
        String warning = activity.getString(R.string.m_ni_screen_off_alert, 30);
        // 35 s of waiting covers the check at 30 s.
        awaitSeconds(() -> warning.equals(ShadowToast.getTextOfLatestToast()), 35);
        assertFalse(activity.isFinishing());
        // A second 35 s wait reaches past the 60 s mark, where the timer finishes the activity.
        awaitSeconds(activity::isFinishing, 35);
    }

    @Test
    public void aTouchRestartsTheIdleCount() throws InterruptedException {
        open();
        long idleSince = screen.lastTouchTime;
        // The sleep gives the clock time to move, so the strict greater-than can hold after the
        // touch.
        Thread.sleep(20);
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
        activity.dispatchTouchEvent(down);
        assertTrue(screen.lastTouchTime > idleSince);
    }

    @Test
    public void theOrientationButtonKeepsTheOrientationOnADoubleTapAndFreesItOnALongPress() {
        open();
        View button = activity.findViewById(R.id.orientation_button);
        // A double tap on the orientation button fixes it: value 0 and a landscape request.
        doubleTap(button);
        idle();
        assertEquals(0, CameraController.orientationValue);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // A long press frees it: value 10, sensor landscape, and 10 saved under "orientation".
        longPress(button);
        idle();
        assertEquals(10, CameraController.orientationValue);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(activity).getInt("orientation", -1));
    }

    @Test
    public void anInfoSwitchIsSavedAndPutsItsPartOnTheInfoLine() {
        open();
        CompoundButton codecSwitch = activity.findViewById(R.id.allinfo_codec);
        // Checking the switch alone must set showInfoCodec and the saved key; refreshUi then
        // rebuilds the message line.
        codecSwitch.setChecked(true);
        idle();
        assertEquals(1, CameraController.showInfoCodec);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("show_info_codec", 0));
        screen.refreshUi();
        idle();
        assertEquals(View.VISIBLE, screen.messageText.getVisibility());
        String line = screen.messageText.getText().toString();
        // The line must end with ";" and hold the codec name in upper case, taken with the root
        // locale so the test does not depend on the JVM's locale.
        assertTrue(line, line.endsWith(";") && line.contains(CameraController.codec.toUpperCase(java.util.Locale.ROOT)));

        codecSwitch.setChecked(false);
        screen.refreshUi();
        idle();
        // The default of 1 makes a missing key fail; only a stored 0 passes.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("show_info_codec", 1));
        assertEquals(View.GONE, screen.messageText.getVisibility());
    }

    @Test
    public void theOptionLabelsOpenAndCloseTheirListsAndAPickedModeIsSaved() {
        open();
        TextView dnd = activity.findViewById(R.id.do_not_disturb_text);
        // The do-not-disturb list is open at start, and each click on its label toggles it.
        assertEquals(View.VISIBLE, screen.dndOptions.getVisibility());
        dnd.performClick();
        assertEquals(View.GONE, screen.dndOptions.getVisibility());
        dnd.performClick();
        assertEquals(View.VISIBLE, screen.dndOptions.getVisibility());
        // Picking the tagged option closes the list, shows its name on the label and saves 3.
        screen.dndOptions.findViewWithTag("don_not_disturb_3").performClick();
        idle();
        assertEquals(View.GONE, screen.dndOptions.getVisibility());
        assertEquals("Total silence", dnd.getText().toString());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("do_not_disturb", -1));
        // The mode is a static that outlives the test in this JVM, so it goes back to -1.
        CameraController.doNotDisturbMode = -1;

        activity.findViewById(R.id.audio_source_text).performClick();
        // One click on the audio source label leaves its group gone, as the dnd list's first click
        // did.
        assertEquals(View.GONE, screen.audioSourceGroup.getVisibility());
    }

    @Test
    public void aDoubleTapOnALevelResetPutsItsWheelBack() {
        open();
        // 1300 on the wheel; the reset puts it back to 1000, shown as "0.0" and saved under
        // micro_value.
        screen.audioLevelBar.setProgress(1300);
        doubleTap(activity.findViewById(R.id.audio_level_reset));
        idle();
        assertEquals(1000, screen.audioLevelBar.progress);
        assertEquals(1000, CameraController.microValue);
        assertEquals("0.0", screen.audioLevelText.getText().toString());
        assertEquals(1000, PreferenceManager.getDefaultSharedPreferences(activity).getInt("micro_value", -1));

        // 500, or the top of a wheel whose range is smaller (the layout's default 100).
        screen.lutBrightnessBar.setProgress(0);
        doubleTap(activity.findViewById(R.id.lut_saving_brightness_level_reset));
        idle();
        // With a wheel max of 100, the reset gives min(500, 100) = 100 on both the static and the
        // wheel.
        assertEquals(Math.min(500, screen.lutBrightnessBar.max), CameraController.lutBrightness);
        assertEquals(CameraController.lutBrightness, screen.lutBrightnessBar.progress);
    }

    @Test
    public void thePreviewLutAlertShowsWithTheLutAndATapDismissesIt() {
        open();
        View alert = activity.findViewById(R.id.preview_lut_allert);
        assertEquals(View.GONE, alert.getVisibility());
        activity.findViewById(R.id.preview_lut).performClick();
        idle();
        // The alert shows once the preview LUT is turned on; a tap and 500 ms of looper time then
        // hide it again.
        assertEquals(View.VISIBLE, alert.getVisibility());
        tap(alert);
        idleFor(500);
        assertEquals(View.GONE, alert.getVisibility());
    }

    @Test
    public void theLeftCloseButtonClosesThePickers() {
        open();
        View pickers = activity.findViewById(R.id.camera_pickers);
        activity.findViewById(R.id.fps_size_button).performClick();
        // The pickers open and close within the clicks themselves, without idling the looper.
        assertEquals(View.VISIBLE, pickers.getVisibility());
        activity.findViewById(R.id.fps_size_close_left).performClick();
        assertEquals(View.GONE, pickers.getVisibility());
    }
}
