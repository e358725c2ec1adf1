package app.camera2.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.camera2.CameraController;
import app.camera2.RoundRectOverlay;

import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Touches on the preview, with the stand-in camera's AF answering: the outline of a touch focus
 * takes the colour of the AF state, and a double tap acts as the focus mode lets it.
 */
@RunWith(host.FreshStart.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PreviewTouchTest {

    /** Taps at (x, y) on the preview (dispatched to the view): down and up, count times, 150 ms apart. */
    static void taps(View view, int count, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++, t += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The colour the outline is drawn in now. */
    static int outlineColour(RoundRectOverlay outline) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        outline.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        return drawn.getDrawnRoundRect(0).paint.getColor();
    }

    @Test
    public void aTapInTouchFocusColoursTheOutlineByTheAutofocusState() throws Exception {
        Host host = Host.start();
        CameraController c = host.c;
        host.click(R.id.privacy_policy_accept);
        host.click(R.id.focus_touch);
        // A few frames of the new session first (its first result ends the session's own tag).
        InfoOverlayTest.await(host, () -> "ISO 200".equals(CameraController.getInfoOverlay(c).maxLabel));
        RoundRectOverlay outline = CameraController.getFocusIndicator(c);
        int grey = ContextCompat.getColor(c.activity, R.color.grey);
        int green = ContextCompat.getColor(c.activity, R.color.green);
        taps(c.screenRoot, 1, 120, 200);
        assertTrue(outline.getRect().contains(120, 200));
        // The scan shows grey; once the AF locks on focus the outline turns green.
        List<Integer> colours = new ArrayList<>();
        InfoOverlayTest.await(host, () -> {
            int colour = outlineColour(outline);
            if (colours.isEmpty() || colours.get(colours.size() - 1) != colour) colours.add(colour);
            return colour == green;
        });
        assertTrue(colours.indexOf(grey) >= 0 && colours.indexOf(grey) < colours.indexOf(green));
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) c.captureBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    @Test
    public void aDoubleTapFocusesInAutoFocusAndOnlyMarksInManualFocus() throws Exception {
        Host host = Host.start();
        CameraController c = host.c;
        host.click(R.id.privacy_policy_accept);
        host.click(R.id.focus_auto);
        // A single tap only closes what is open.
        taps(c.screenRoot, 1, 120, 200);
        host.settle();
        assertNull(c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));
        taps(c.screenRoot, 2, 120, 200);
        host.settle();
        assertTrue(CameraController.getFocusIndicator(c).getRect().contains(120, 200));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        // The next double tap cancels it.
        SystemClock.sleep(400);
        taps(c.screenRoot, 2, 120, 200);
        host.settle();
        assertNull(c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));

        // Manual focus: the double tap only marks the point (on this screen, smaller than the
        // camera's frame) and leaves the lens alone.
        host.click(R.id.focus_manual);
        SystemClock.sleep(400);
        taps(c.screenRoot, 2, 120, 200);
        host.settle();
        assertNull(c.captureBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        assertFalse(CameraController.getFocusIndicator(c).getRect().contains(120, 200));
        assertTrue(c.previewView.markerVisible);
        assertEquals(120f, c.previewView.markerX, 0f);
        assertEquals(200f, c.previewView.markerY, 0f);
    }
}
