/*
 * Checks that the focus mode buttons, the rotary focus ring and a tap on the preview reach the
 * camera's repeating request. rotary finds the ring among the siblings of the controls panel by
 * its ZoomTouchListener. taps builds raw MotionEvents and dispatches them to a root view, so a tap
 * goes through the normal touch dispatch. assertRegionAt maps a preview point onto the active
 * sensor array to check the metering region. The mode test names a follow-on method through
 * FreshStart.Then, which checks after a new start that manual focus comes back.
 */
package app.camera2.controls;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.camera2.CameraController;
import app.camera2.ZoomTouchListener;
import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInSession.lastRepeatingRequest;

/** Focus: the mode buttons, the rotary manual focus and tap focus, as the camera gets them. */
@RunWith(FreshStart.class)
public class FocusControlsTest {
    /**
     * Scans the children of the panel's parent in order and returns the first whose touch listener
     * is a ZoomTouchListener. It returns null if none has one, and callers then fail on the null
     * view.
     */
    static View rotary(Host s) {
        ViewGroup frame = (ViewGroup) s.c.controlsPanel.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (shadowOf(v).getOnTouchListener() instanceof ZoomTouchListener) return v;
        }
        return null;
    }

    /** Presses and releases at x, y on the screen (dispatched to its root view), the first at time t. */
    static void taps(View root, long t, float x, float y, int count) {
        // Each tap starts 150 ms after the previous one. Both events share downTime t, with an
        // event time of t for the down and t + 50 for the up.
        for (int i = 0; i < count; i++, t += 150) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent e = MotionEvent.obtain(t, action == MotionEvent.ACTION_DOWN ? t : t + 50, action, x, y, 0);
                root.dispatchTouchEvent(e);
                // Each event is recycled after dispatch, since obtain hands out events from a
                // pool.
                e.recycle();
            }
        }
    }

    /** The one region lies around the sensor point under x, y of the preview. */
    static void assertRegionAt(CameraController c, MeteringRectangle[] regions, int x, int y) {
        Rect a = c.activeArray;
        // The mapping is linear. For example, an array at left 0 that is 4000 wide over a preview
        // 1000 wide maps x = 120 to 120 * 4000 / 1000 = 480. Multiplying before dividing keeps
        // integer truncation from losing the fraction.
        int sx = a.left + x * a.width() / c.previewView.getWidth();
        int sy = a.top + y * a.height() / c.previewView.getHeight();
        // Exactly one region is expected. The failure message shows the region and the sensor
        // point when the point lies outside it.
        assertEquals(1, regions.length);
        assertTrue(regions[0] + " around " + sx + "," + sy, regions[0].getRect().contains(sx, sy));
    }

    static int afMode() {
        // The AF mode is unboxed to int, so a request without the key fails with a
        // NullPointerException.
        return lastRepeatingRequest().get(CaptureRequest.CONTROL_AF_MODE);
    }

    @Test
    @FreshStart.Then("theManualFocusIsBack")
    public void focusModeButtonsSetTheAfMode() {
        Host s = Host.start();
        // Each click is checked against the mode it must produce: touch gives auto, auto gives
        // continuous video, and manual gives off.
        s.click(R.id.focus_touch);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, afMode());
        s.click(R.id.focus_auto);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, afMode());
        s.click(R.id.focus_manual);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, afMode());
    }

    public void theManualFocusIsBack() {
        Host s = Host.start();
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, afMode());
        assertTrue(s.view(R.id.focus_manual).isSelected());
    }

    @Test
    public void turningTheRingInManualFocusSetsTheLensDistanceAndLabel() {
        Host s = Host.start();
        s.click(R.id.focus_manual);
        View ring = rotary(s);
        int w = ring.getWidth(), h = ring.getHeight();
        // from below the centre a quarter turn up to the right edge
        Host.touch(ring, MotionEvent.ACTION_DOWN, w / 2f + 1f, h - 1f);
        Host.touch(ring, MotionEvent.ACTION_MOVE, w - 1f, h / 2f);
        s.settle();
        // The distance is read before the up event, while the ring is still held.
        float distance = lastRepeatingRequest().get(CaptureRequest.LENS_FOCUS_DISTANCE);
        assertTrue("distance " + distance, distance > 0);
        // The request's distance must equal the controller's focusValue, so the two stay in step.
        assertEquals(s.c.focusValue, distance, 0.0001f);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, afMode());
        // The label is either an approximate distance that starts with ~ or the infinity sign.
        assertTrue(s.c.distanceLabel, s.c.distanceLabel.startsWith("~") || s.c.distanceLabel.equals("\u221e"));
        Host.touch(ring, MotionEvent.ACTION_UP, w - 1f, h / 2f);
    }

    @Test
    public void aTapOnThePreviewFocusesThereFramesItAndSavesIt() {
        Host s = Host.start();
        s.click(R.id.privacy_policy_accept);
        s.click(R.id.focus_touch);
        // The tap goes to screenRoot at 120, 200 and takes the normal dispatch route down to the
        // preview.
        taps(s.c.screenRoot, SystemClock.uptimeMillis(), 120, 200, 1);
        s.settle();
        CaptureRequest request = lastRepeatingRequest();
        assertRegionAt(s.c, request.get(CaptureRequest.CONTROL_AF_REGIONS), 120, 200);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, afMode());
        // The trigger went out once in a single capture; the repeating request carries idle.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) request.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertTrue(CameraController.getFocusIndicator(s.c).getRect().contains(120, 200));
        // The saved tap point is in preview coordinates, not sensor ones.
        assertEquals(120, s.prefs().getInt("touchX", -1));
        assertEquals(200, s.prefs().getInt("touchY", -1));
    }
}
