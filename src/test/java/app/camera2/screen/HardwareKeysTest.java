/*
 * Drives the hardware keys through the activity's dispatchKeyEvent and checks what the
 * CameraController screen does with them. Volume keys start and stop a recording, the zoom key
 * moves secondCounter while held, and the camera key acts only once it is mapped in the settings.
 * An open dialog leaves the keys to the system, and back closes one layer per press before it
 * leaves. Every test gets a started activity from open and ends it through pause, stop and destroy
 * in leave; key presses settle by alternating the main looper with the app's executor.
 */
package app.camera2.screen;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static app.camera2.screen.ScreenApp.idle;
import static app.camera2.screen.ScreenApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest {
    /**
     * Kept so that leave pauses, stops and destroys the same activity that open started.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * The activity's cameraFragment, whose isRecording, isRunning, isDialogOpen, isPanelOpen and
     * secondCounterTask fields the tests read directly.
     */
    CameraController screen;

    @Before
    public void open() throws Exception {
        controller = start();
        activity = controller.get();
        screen = activity.cameraFragment;
    }

    /** The user leaves the app: its loops end with the screen. */
    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    /** A press and release; then what the app queued runs: its executor and the main looper. */
    boolean press(int keyCode) throws Exception {
        // Both events go through the activity, so its own key handling decides; the result is true
        // only if it consumed both the down and the up.
        boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        boolean up = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Three rounds let work pass back and forth between the main looper and the executor. Each
        // round drains the looper, then blocks on an empty task for up to 5 s; get throws
        // TimeoutException if it is not done by then, failing the test.
        for (int i = 0; i < 3; i++) {
            idle();
            CameraController.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        }
        // A last drain for anything the final executor round queued on the main looper.
        idle();
        return down && up;
    }

    @Test
    public void aVolumeKeyStartsAndStopsARecordingByDefault() throws Exception {
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(screen.isRecording);
        // A stop counts from the third half-second tick of the recording clock (PostTask 5), which
        // the camera's results advance: the camera runs two seconds, the loopers' clock along.
        for (int i = 0; i < 105; i++) {
            Thread.sleep(20);
            ScreenApp.idleFor(20);
        }
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isRunning);
    }

    @Test
    public void aZoomKeyMovesTheZoomWhileHeldByDefault() throws Exception {
        long zoom = CameraController.secondCounter;
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN)));
        // A 100 ms hold in real time, since the count moves on the counter timer's thread, not on
        // the main looper.
        Thread.sleep(100);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ZOOM_IN)));
        // Release must clear secondCounterTask, ending the movement, and the count must have risen
        // above its value before the press.
        assertNull(screen.secondCounterTask);
        assertTrue(CameraController.secondCounter > zoom);
    }

    @Test
    public void theCameraKeyDoesNothingUntilMappedThenRecords() throws Exception {
        // Unmapped, the camera key is still consumed (press returns true) but starts nothing.
        assertTrue(press(KeyEvent.KEYCODE_CAMERA));
        assertFalse(screen.isRecording);

        // One click on the stepper sets the mapping to 1, which records.
        activity.findViewById(R.id.use_camera_keys).performClick();
        idle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("use_camera_keys_action", 0));
        assertTrue(press(KeyEvent.KEYCODE_CAMERA));
        assertTrue(screen.isRecording);
        // Unmapped again: the mapping outlives the test in this JVM.
        activity.findViewById(R.id.use_camera_keys_down).performClick();
    }

    /** Waits for the counter timer's thread to bring the zoom to a bound, where the pull ends. */
    void awaitZoom(long bound) throws Exception {
        // Polls up to 300 times at 10 ms each, about 3 s, until the count sits at the bound and
        // the task is gone. The asserts that follow then show which of the two conditions failed.
        for (int i = 0; i < 300 && (CameraController.secondCounter != bound || screen.secondCounterTask != null); i++) Thread.sleep(10);
        assertEquals(bound, CameraController.secondCounter);
        assertNull(screen.secondCounterTask);
    }

    @Test
    public void aCameraKeyMappedToTheZoomPullSendsItToTheFartherBoundEachPress() throws Exception {
        // Four clicks step the mapping from 0 to 4, the zoom pull.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.use_camera_keys).performClick();
        idle();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("use_camera_keys_action", 0));
        // The pull runs on the timer thread after press returns, so awaitZoom polls for it. From
        // the start the farther bound is counterLimit; from counterLimit it is 0.
        press(KeyEvent.KEYCODE_CAMERA);
        awaitZoom(CameraController.counterLimit);
        press(KeyEvent.KEYCODE_CAMERA);
        awaitZoom(0L);
        // Four down clicks put the mapping back to 0 for later tests in this JVM.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.use_camera_keys_down).performClick();
    }

    @Test
    public void theKeysAreLeftToTheSystemWhileADialogIsOpen() throws Exception {
        activity.findViewById(R.id.audio_info).performClick();
        idle();
        assertTrue(screen.isDialogOpen);
        // The result of press is not asserted; only the recording state matters here.
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(screen.isRecording);
    }

    /**
     * A back press followed by one main-looper drain; unlike press it does not wait on the
     * executor.
     */
    boolean back() {
        boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        boolean up = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        return down && up;
    }

    @Test
    public void theBackKeyClosesOneLayerAPressThenLeavesOnASecondPress() throws Exception {
        activity.findViewById(R.id.settings_menu_button).performClick();
        activity.findViewById(R.id.audio_info).performClick();
        idle();
        assertTrue(screen.isPanelOpen && screen.isDialogOpen);
        back();
        assertFalse(screen.isPanelOpen);
        assertTrue(screen.isDialogOpen);
        back();
        assertFalse(screen.isDialogOpen);
        // With nothing open, the first back only shows the toast and the activity stays.
        back();
        assertEquals("Press back button again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackKeyDoesNothingWhileRecording() throws Exception {
        activity.findViewById(R.id.settings_menu_button).performClick();
        // The video button starts a recording; the loop gives it up to 200 rounds of 10 ms, about
        // 2 s, to begin.
        activity.findViewById(R.id.video).performClick();
        for (int i = 0; i < 200 && !screen.isRecording; i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(screen.isRecording);
        // Only an ACTION_UP is sent. The activity consumes it, yet the panel stays open while it
        // records.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isPanelOpen);
    }
}
