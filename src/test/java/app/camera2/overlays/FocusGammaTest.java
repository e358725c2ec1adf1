package app.camera2.overlays;

import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.WheelView;
import lw.brivirio.mcpro24fps.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The focus gamma wheel: GammaApplyTask moves the stored focus positions onto the new curve. */
@RunWith(RobolectricTestRunner.class)
public class FocusGammaTest {
    final int focusGamma = CameraController.focusGamma;
    final long firstCounter = CameraController.firstCounter;
    final long firstCounterMin = CameraController.firstCounterMin;
    final long firstCounterMax = CameraController.firstCounterMax;

    @After
    public void restoreSettings() {
        CameraController.focusGamma = focusGamma;
        CameraController.firstCounter = firstCounter;
        CameraController.firstCounterMin = firstCounterMin;
        CameraController.firstCounterMax = firstCounterMax;
    }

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
    public void turningTheFocusGammaKeepsTheLensAndTheLimitsWhereTheyWere() {
        CameraController c = InfoOverlayTest.start();
        long limit = CameraController.counterLimit;
        CameraController.firstCounter = limit / 2;
        CameraController.firstCounterMin = limit / 5;
        CameraController.firstCounterMax = limit * 4 / 5;
        int before = CameraController.focusGamma;
        double lens = travel(CameraController.firstCounter, before);
        double near = travel(CameraController.firstCounterMin, before);
        double far = travel(CameraController.firstCounterMax, before);

        // 2 px of drag a wheel unit: half the wheel up.
        drag(c.activity.findViewById(R.id.mechafocus_gamma), 1000, 0);
        // GammaApplyTask runs on the camera thread.
        shadowOf(c.handler.getLooper()).idle();
        int after = CameraController.focusGamma;
        assertNotEquals(before, after);

        // Same lens travel under the new curve (to the rounding of a counter step).
        double step = 1.5 / limit;
        assertEquals(lens, travel(CameraController.firstCounter, after), step);
        assertEquals(near, travel(CameraController.firstCounterMin, after), step);
        assertEquals(far, travel(CameraController.firstCounterMax, after), step);
        assertNotEquals(limit / 2, CameraController.firstCounter);
        // The request takes the lens there: 0 is the closest focus, the limit infinity.
        float distance = c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
        assertEquals(CameraController.minFocusDistance * (1 - lens), distance, 0.01f);
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) c.appStateHelper.target;
        assertEquals(after, prefs.getInt("mechafocus_gamma_a_" + CameraController.cameraId, -1));
    }
}
