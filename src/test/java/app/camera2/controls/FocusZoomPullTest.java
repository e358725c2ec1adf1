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
    static void hold(Host s, View v, long ms) {
        Host.touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.touch(v, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        s.settle();
    }

    static void awaitPullEnd(Host s) throws InterruptedException {
        for (int i = 0; i < 500 && (s.c.firstCounterTask != null || s.c.secondCounterTask != null); i++) Thread.sleep(10);
        s.settle();
    }

    static String toastText() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void longPressSetsTheTopFocusLimitAndATapPullsTheLensToIt() throws Exception {
        Host s = Host.start();
        View top = s.view(R.id.focus_top_limit);
        CameraController.firstCounterMax = -1;
        CameraController.firstCounterMin = -1;
        CameraController.firstCounter = 600;
        hold(s, top, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(600, CameraController.firstCounterMax);
        assertTrue(top.isSelected());
        assertEquals(600, s.prefs().getLong("focus_top_limit_" + CameraController.cameraId, -1));
        assertEquals(s.activity.getString(R.string.m_top_limit_was_set), toastText());

        CameraController.firstCounter = 0;
        CameraController.focusSpeed = 1;
        hold(s, top, 10);
        awaitPullEnd(s);
        assertNull("the pull stopped", s.c.firstCounterTask);
        assertEquals(600, CameraController.firstCounter);
        assertEquals(CameraController.minFocusDistance * 0.4f, s.c.captureBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE), 0.001f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // the limit is read back after a restart
        CameraController.firstCounterMax = -1;
        s = s.restart();
        assertEquals(600, CameraController.firstCounterMax);
        top = s.view(R.id.focus_top_limit);

        // a second long press clears the limit
        hold(s, top, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(-1, CameraController.firstCounterMax);
        assertEquals(s.activity.getString(R.string.m_top_limit_was_unset), toastText());
    }

    @Test
    public void theZoomSpeedWheelIsShownAndSavedAndATapPullsTheZoomToTheTop() throws Exception {
        Host s = Host.start();
        WheelView speed = (WheelView) s.view(R.id.mechazoom_speed);
        CameraController.zoomSpeed = 0;
        speed.setProgress(0);
        Host.touch(speed, MotionEvent.ACTION_DOWN, 10, 300);
        Host.touch(speed, MotionEvent.ACTION_MOVE, 10, 200);
        Host.touch(speed, MotionEvent.ACTION_UP, 10, 200);
        s.settle();
        int chosen = CameraController.zoomSpeed;
        assertTrue("speed " + chosen, chosen > 0);
        assertTrue(s.c.zoomSpeedValue.getText().toString(), s.c.zoomSpeedValue.getText().toString().startsWith(String.valueOf(chosen / 10f)));
        assertEquals(chosen, s.prefs().getInt("mechazoom_speed_a_" + CameraController.cameraId, -1));

        CameraController.secondCounter = 0;
        CameraController.secondCounterMax = -1;
        CameraController.secondCounterMin = -1;
        hold(s, s.view(R.id.zoom_top_limit), 10);
        awaitPullEnd(s);
        assertEquals(CameraController.counterLimit, CameraController.secondCounter);
        Rect crop = s.c.captureBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        assertEquals(Math.round(4000 / CameraController.maxZoomRatio), crop.width(), 2);
    }

    @Test
    public void theFocusSpeedAndGammaWheelsAreReadBackAfterARestart() {
        Host s = Host.start();
        for (int id : new int[]{R.id.mechafocus_speed, R.id.mechafocus_gamma}) {
            WheelView wheel = (WheelView) s.view(id);
            wheel.setProgress(0);
            Host.touch(wheel, MotionEvent.ACTION_DOWN, 10, 300);
            Host.touch(wheel, MotionEvent.ACTION_MOVE, 10, 200);
            Host.touch(wheel, MotionEvent.ACTION_UP, 10, 200);
            s.settle();
        }
        int speed = CameraController.focusSpeed, gamma = CameraController.focusGamma;
        assertTrue("speed " + speed + " gamma " + gamma, speed > 0 && gamma > 0);
        CameraController.focusSpeed = 0;
        CameraController.focusGamma = 0;
        s = s.restart();
        assertEquals(speed, CameraController.focusSpeed);
        assertEquals(gamma, CameraController.focusGamma);
        assertTrue(s.c.focusSpeedValue.getText().toString().startsWith(String.valueOf(speed / 10f)));
        assertEquals(String.valueOf(CameraController.toGammaValue(gamma)), s.c.focusGammaValue.getText().toString());
    }
}
