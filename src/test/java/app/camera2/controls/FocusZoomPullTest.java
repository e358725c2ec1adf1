/*
 * Checks the focus and zoom limit buttons through CameraController's static counters. A long hold
 * sets or clears a limit, while a short hold acts as a tap and starts a pull that moves the
 * counter. hold feeds a down, idles the main looper for the given time, sends the up, then waits
 * past the double-tap timeout. awaitPullEnd polls until both counter tasks are null. toastText
 * reads the latest toast's text from the first child of its view.
 */
package app.camera2.controls;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Focus and zoom pulls: the limit buttons set limits by long press, a tap pulls to the limit. */
@RunWith(RobolectricTestRunner.class)
public class FocusZoomPullTest {
    /**
     * A hold of the long-press timeout plus 100 ms counts as a long press, and a hold of 10 ms
     * counts as a tap. The idle after release lets a pending single tap be delivered before settle
     * runs.
     */
    static void hold(Host s, View v, long ms) {
        Host.touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.touch(v, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        s.settle();
    }

    static void awaitPullEnd(Host s) throws InterruptedException {
        // Polls every 10 ms up to 500 times, about 5 s in all, then settles whether or not both
        // tasks have ended. Callers check the result themselves.
        for (int i = 0; i < 500 && (s.c.firstCounterTask != null || s.c.secondCounterTask != null); i++) Thread.sleep(10);
        s.settle();
    }

    static String toastText() {
        // The toast's view must be a ViewGroup whose first child is a TextView, or the casts fail.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void longPressSetsTheTopFocusLimitAndATapPullsTheLensToIt() throws Exception {
        Host s = Host.start();
        View top = s.view(R.id.focus_top_limit);
        // The lens about a quarter of the way: the focus ring turned a quarter in manual focus
        s.click(R.id.focus_manual);
        SettingsRestartTest.turnRing(s);
        // firstCounter is the lens position on a scale from 0 to counterLimit, and the quarter
        // turn leaves it strictly inside that range.
        long position = CameraController.firstCounter;
        assertTrue("position " + position, position > 0 && position < CameraController.counterLimit);
        // The long press stores the current position both as firstCounterMax and under a key built
        // from the camera id.
        hold(s, top, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(position, CameraController.firstCounterMax);
        assertTrue(top.isSelected());
        assertEquals(position, s.prefs().getLong("max_focus_limit_long_" + CameraController.cameraId, -1));
        assertEquals(s.activity.getString(R.string.m_top_limit_was_set), toastText());

        // a tap on the bottom limit pulls the lens to its end, a tap on the top one back to the limit
        hold(s, s.view(R.id.focus_bottom_limit), 10);
        // The pull to the bottom limit ends at counter 0.
        awaitPullEnd(s);
        assertEquals(0, CameraController.firstCounter);
        hold(s, top, 10);
        awaitPullEnd(s);
        assertNull("the pull stopped", s.c.firstCounterTask);
        assertEquals(position, CameraController.firstCounter);
        assertEquals(position, s.prefs().getLong("lenspro_long_" + CameraController.cameraId, -1));
        // The distance is minFocusDistance scaled by 1 - position / counterLimit. For example,
        // position 250 of 1000 with a minFocusDistance of 10 gives 10 * 0.75 = 7.5.
        assertEquals(CameraController.minFocusDistance * (1.0f - position / (float) CameraController.counterLimit), s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0.001f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // a second long press clears the limit
        hold(s, top, ViewConfiguration.getLongPressTimeout() + 100);
        // A cleared limit reads -1.
        assertEquals(-1, CameraController.firstCounterMax);
        assertEquals(s.activity.getString(R.string.m_top_limit_was_unset), toastText());
    }

    @Test
    public void theZoomSpeedWheelIsShownAndSavedAndATapPullsTheZoomToTheTop() throws Exception {
        Host s = Host.start();
        WheelView speed = (WheelView) s.view(R.id.mechazoom_speed);
        // Progress is set to 0 first, so any positive speed afterwards comes from the drag.
        speed.setProgress(0);
        Host.touch(speed, MotionEvent.ACTION_DOWN, 10, 300);
        Host.touch(speed, MotionEvent.ACTION_MOVE, 10, 200);
        Host.touch(speed, MotionEvent.ACTION_UP, 10, 200);
        s.settle();
        int chosen = CameraController.zoomSpeed;
        assertTrue("speed " + chosen, chosen > 0);
        // The label shows zoomSpeed divided by ten; for example, a speed of 25 shows as 2.5.
        assertTrue(s.c.zoomSpeedValue.getText().toString(), s.c.zoomSpeedValue.getText().toString().startsWith(String.valueOf(chosen / 10f)));
        assertEquals(chosen, s.prefs().getInt("mechazoom_speed_a_" + CameraController.cameraId, -1));

        hold(s, s.view(R.id.zoom_top_limit), 10);
        awaitPullEnd(s);
        // The pull to the top limit ends with the zoom counter at counterLimit.
        assertEquals(CameraController.counterLimit, CameraController.secondCounter);
        Rect crop = s.c.captureBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        // At the top, the crop width is 4000 divided by maxZoomRatio, give or take 2 px. For
        // example, a ratio of 8 gives 500.
        assertEquals(Math.round(4000 / CameraController.maxZoomRatio), crop.width(), 2);
    }
}
