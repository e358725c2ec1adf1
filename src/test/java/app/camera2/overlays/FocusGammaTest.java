package app.camera2.overlays;

import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.camera2.CameraController;
import app.camera2.controls.SettingsRestartTest;

import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInSession.lastRepeatingRequest;

/** The focus gamma wheel: GammaApplyTask moves the stored focus positions onto the new curve. */
@RunWith(RobolectricTestRunner.class)
public class FocusGammaTest {
    static double travel(long position, int gamma) {
        return Math.pow(position / (double) CameraController.counterLimit, CameraController.toGammaValue(gamma));
    }

    /** A slow drag (500 px/s, no fling): down, two moves a second apart, lifted. */
    static void drag(WheelView wheel, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void turningTheFocusGammaKeepsTheLensAndTheLimitWhereTheyWere() {
        Host s = Host.start();
        // the lens turned a quarter in manual focus, its top limit set there by a long press
        s.click(R.id.focus_manual);
        SettingsRestartTest.turnRing(s);
        View top = s.view(R.id.focus_top_limit);
        Host.touch(top, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        Host.touch(top, MotionEvent.ACTION_UP, 5, 5);
        s.settle();
        long position = CameraController.firstCounter;
        assertTrue("position " + position, position > 0 && position < CameraController.counterLimit);
        assertEquals(position, CameraController.firstCounterMax);
        int before = CameraController.focusGamma;
        double lens = travel(position, before);

        // 2 px of drag a wheel unit: half the wheel up.
        drag((WheelView) s.view(R.id.mechafocus_gamma), 1000, 0);
        s.settle();
        int after = CameraController.focusGamma;
        assertNotEquals(before, after);

        // Same lens travel under the new curve (to the rounding of a counter step).
        double step = 1.5 / CameraController.counterLimit;
        assertEquals(lens, travel(CameraController.firstCounter, after), step);
        assertEquals(lens, travel(CameraController.firstCounterMax, after), step);
        assertNotEquals(position, CameraController.firstCounter);
        // The request takes the lens there: 0 is the closest focus, the limit infinity.
        float distance = lastRepeatingRequest().get(CaptureRequest.LENS_FOCUS_DISTANCE);
        assertEquals(CameraController.minFocusDistance * (1 - lens), distance, 0.01f);
        assertEquals(after, s.prefs().getInt("mechafocus_gamma_a_0", -1));
    }
}
