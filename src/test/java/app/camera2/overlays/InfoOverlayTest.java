package app.camera2.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;




import android.os.Looper;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.camera2.CameraController;
import app.camera2.DrawThread;
import app.camera2.EncoderTask;
import app.camera2.FrameStatsTask;
import app.camera2.GlPrograms;
import app.camera2.GlRenderer;
import app.camera2.OverlayView;


import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;




import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live info overlay. Robolectric's SurfaceView holder gives no canvas, so the surface here is
 * a holder that hands out canvases on a bitmap (the host's part); the canvases record what the
 * overlay's own DrawThread draws on them (legacy graphics, the same on every machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class InfoOverlayTest {

    /** A surface whose canvases lie on a bitmap; each posted canvas is kept. */
    static final class BitmapSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        final List<Canvas> posted = new ArrayList<>();
        final CountDownLatch firstFrame = new CountDownLatch(1);

        @Override
        public Canvas lockHardwareCanvas() {
            return new Canvas(bitmap);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            posted.add(canvas);
            firstFrame.countDown();
        }

        synchronized ShadowLegacyCanvas frame(int index) {
            return (ShadowLegacyCanvas) Shadow.extract(posted.get(index));
        }
    }

    final int outputMode = CameraController.outputMode;
    final int cameraCount = CameraController.cameraCount;
    final boolean histogramOn = CameraController.histogramOn;
    final int histogramType = CameraController.histogramType;

    @After
    public void restoreSettings() {
        CameraController.outputMode = outputMode;
        CameraController.cameraCount = cameraCount;
        CameraController.histogramOn = histogramOn;
        CameraController.histogramType = histogramType;
        CameraController.histogramMode = 0;
    }

    static CameraController start() {
        return Host.start().c;
    }

    /** Started, and the camera runs its session (the preview view gets its texture after layout). */
    static CameraController startWithPreview() throws Exception {
        CameraController c = start();
        await(() -> c.sessionReady);
        return c;
    }

    /** Waits, the main looper's clock going along, until the condition holds (the camera runs on its own thread). */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Puts the bitmap surface under the overlay's own holder, as the platform's surface would be. */
    static BitmapSurface attachSurface(OverlayView overlay) {
        BitmapSurface surface = new BitmapSurface();
        ReflectionHelpers.setField(Shadow.extract(overlay), "fakeSurfaceHolder", surface);
        return surface;
    }

    /** A TEXTURE_SIZE RGBA frame of one colour, as GlPrograms reads it back. */
    static ByteBuffer frameOf(int red, int green, int blue) {
        int pixels = GlRenderer.TEXTURE_SIZE.getWidth() * GlRenderer.TEXTURE_SIZE.getHeight();
        ByteBuffer frame = ByteBuffer.allocateDirect(pixels * 4);
        for (int i = 0; i < pixels; i++) {
            frame.put((byte) red).put((byte) green).put((byte) blue).put((byte) 255);
        }
        frame.flip();
        return frame;
    }

    /**
     * The surface comes and goes once (surfaceCreated sets up the paints, surfaceDestroyed stops
     * its thread); the overlay stays active, and the returned surface is for one drawFrame.
     */
    static BitmapSurface paintedOverlay(OverlayView overlay) {
        attachSurface(overlay);
        overlay.surfaceCreated(overlay.getHolder());
        overlay.surfaceDestroyed(overlay.getHolder());
        overlay.setActive(true);
        return attachSurface(overlay);
    }

    static List<ShadowPath.Point> pathDrawnWith(ShadowLegacyCanvas canvas, int color) {
        for (int i = 0; i < canvas.getPathPaintHistoryCount(); i++) {
            if (canvas.getDrawnPathPaint(i).getColor() == color) {
                return ((ShadowLegacyPath) Shadow.extract(canvas.getDrawnPath(i))).getPoints();
            }
        }
        throw new AssertionError("no path drawn in " + Integer.toHexString(color));
    }

    static ShadowCanvas.TextHistoryEvent textDrawn(ShadowLegacyCanvas canvas, String text) {
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (text.equals(canvas.getDrawnTextEvent(i).text)) return canvas.getDrawnTextEvent(i);
        }
        return null;
    }

    @Test
    public void theRenderThreadDrawsTheHistogramOfAFrameHandedToFrameStatsTask() throws Exception {
        CameraController c = start();
        OverlayView overlay = CameraController.getInfoOverlay(c);
        // A GL output mode enables the histogram (EncoderTask 4); the histogram stepper shows it.
        CameraController.outputMode = 1;
        CameraController.cameraCount = Math.max(1, CameraController.cameraCount);
        new EncoderTask(4, c, false).run();
        assertTrue(overlay.histogramEnabled);
        c.activity.findViewById(R.id.hg).performClick();

        // A frame read back from the renderer, every pixel (200, 100, 40): bins 100, 50 and 20.
        new FrameStatsTask(frameOf(200, 100, 40), GlPrograms.statsListener, true, false, false).run();
        assertEquals(GlRenderer.TEXTURE_SIZE.getWidth() * GlRenderer.TEXTURE_SIZE.getHeight(), overlay.redHist[100]);

        BitmapSurface surface = attachSurface(overlay);
        overlay.surfaceCreated(overlay.getHolder());
        assertTrue(surface.firstFrame.await(10, TimeUnit.SECONDS));
        overlay.surfaceDestroyed(overlay.getHolder());
        assertFalse(overlay.renderThread.isAlive());

        // The luma histogram: one point a bin after the start; full height at the three bins.
        List<ShadowPath.Point> points = pathDrawnWith(surface.frame(0), Color.WHITE);
        float base = points.get(0).getY();
        float top = base - overlay.gradientBottom;
        assertTrue(overlay.gradientBottom > 0);
        for (int bin = 0; bin < 128; bin++) {
            ShadowPath.Point point = points.get(bin + 1);
            assertEquals(overlay.gradientX + bin * overlay.gradientStep, point.getX(), 0.01f);
            boolean lit = bin == 20 || bin == 50 || bin == 100;
            assertEquals("bin " + bin, lit ? top : base, point.getY(), 0.01f);
        }
        // The stepper again hides it: the next frame draws no histogram.
        c.activity.findViewById(R.id.hg).performClick();
        BitmapSurface hidden = paintedOverlay(overlay);
        new DrawThread(overlay, hidden).drawFrame();
        for (int i = 0; i < hidden.frame(0).getPathPaintHistoryCount(); i++) {
            assertTrue(hidden.frame(0).getDrawnPathPaint(i).getColor() != Color.WHITE);
        }
    }

    @Test
    public void theRgbHistogramDrawsEachChannelFromItsOwnBinsAndFlagsClipping() {
        CameraController c = start();
        OverlayView overlay = CameraController.getInfoOverlay(c);
        overlay.histogramEnabled = true;
        // The type stepper steps Luma to RGB and the on/off stepper shows it.
        c.activity.findViewById(R.id.hg_type).performClick();
        c.activity.findViewById(R.id.hg).performClick();
        // Red at the top end (clipped highlights), green mid, blue at the bottom end (clipped shadows).
        new FrameStatsTask(frameOf(255, 128, 0), GlPrograms.statsListener, true, false, false).run();
        BitmapSurface surface = paintedOverlay(overlay);
        new DrawThread(overlay, surface).drawFrame();

        ShadowLegacyCanvas frame = surface.frame(0);
        int[][] litBins = {{Color.RED, 127}, {Color.GREEN, 64}, {Color.BLUE, 0}};
        for (int[] channel : litBins) {
            List<ShadowPath.Point> points = pathDrawnWith(frame, channel[0]);
            float base = points.get(0).getY();
            for (int bin = 0; bin < 128; bin++) {
                boolean lit = bin == channel[1];
                assertEquals(Integer.toHexString(channel[0]) + " bin " + bin, lit, points.get(bin + 1).getY() < base);
            }
        }
        // The clipping cells: left column shadows, right column highlights, a row a channel.
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < frame.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent r = frame.getDrawnRect(i);
            String colour = Integer.toHexString(r.paint.getColor());
            if (r.left == overlay.leftMarkerX && r.right == overlay.leftMarkerTextX) {
                cells.add("low " + colour + " at " + r.top);
            } else if (r.left == overlay.rightMarkerTextX && r.right == overlay.rightMarkerX) {
                cells.add("high " + colour + " at " + r.top);
            }
        }
        assertEquals(Arrays.asList("low c80000ff at " + overlay.markerRow5Y, "high c8ff0000 at " + overlay.markerRow1Y), cells);
    }

    /** Waits for a frame that the overlay's render thread drew with the text on it. */
    static ShadowLegacyCanvas awaitDrawn(BitmapSurface surface, String text) throws Exception {
        ShadowLegacyCanvas[] found = {null};
        await(() -> {
            synchronized (surface) {
                for (int i = surface.posted.size() - 1; i >= 0 && found[0] == null; i--) {
                    if (textDrawn(surface.frame(i), text) != null) found[0] = surface.frame(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theCamerasResultsPutItsExposureAndWhileRecordingTheRecordTimeOnTheDrawnOverlay() throws Exception {
        CameraController c = startWithPreview();
        OverlayView overlay = CameraController.getInfoOverlay(c);
        BitmapSurface surface = attachSurface(overlay);
        overlay.surfaceCreated(overlay.getHolder());
        // The two header lines, right-aligned: the shutter above the ISO that the camera's auto
        // exposure picked. A choice of the exposure mode (here manual, then auto again) shows them.
        c.activity.findViewById(R.id.switch_exposure).performClick();
        c.activity.findViewById(R.id.switch_exposure).performClick();
        ShadowLegacyCanvas frame = awaitDrawn(surface, "ISO 200");
        ShadowCanvas.TextHistoryEvent shutter = textDrawn(frame, "1/100");
        ShadowCanvas.TextHistoryEvent iso = textDrawn(frame, "ISO 200");
        assertTrue(shutter.y < iso.y);
        assertEquals(shutter.x, iso.x, 0.01f);
        assertEquals(Paint.Align.RIGHT, iso.paint.getTextAlign());

        // While recording, the results tick the recording clock and show the encoder's frame counter.
        c.activity.findViewById(R.id.video).performClick();
        frame = awaitDrawn(surface, "00:02");
        overlay.surfaceDestroyed(overlay.getHolder());
        ShadowCanvas.TextHistoryEvent time = textDrawn(frame, "00:02");
        // Inside the time box at the right edge of the overlay.
        assertTrue(time.x >= overlay.timeRect.left && time.x < overlay.timeRect.right);
        // The encoder's frame counter in its box.
        boolean counter = false;
        for (int i = 0; i < frame.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = frame.getDrawnTextEvent(i);
            counter |= text.x >= overlay.autoRect.left && text.x < overlay.autoRect.right && text.text.matches("[0-9]+");
        }
        assertTrue(frame.getDescription(), counter);
        // The recorded size goes with the time, in the smaller label text.
        assertTrue(textDrawn(frame, overlay.timeLabel).paint.getTextSize() < time.paint.getTextSize());
    }

    @Test
    public void frameStatsHandOnlyWhatWasAskedForFromTheWholeFrame() {
        OverlayView overlay = new OverlayView(RuntimeEnvironment.getApplication());
        int[] shownBins = overlay.redHist;
        // Colour and exposure sums, no histogram.
        new FrameStatsTask(frameOf(200, 100, 40), new WeakReference<>(overlay), false, true, true).run();
        assertSame(shownBins, overlay.redHist);
        // The colour gains are the channel means over 255 (no border left out while the divisor is 0).
        assertEquals(200 / 255f, overlay.redGain, 1e-5f);
        assertEquals(100 / 255f, overlay.greenGain, 1e-5f);
        assertEquals(40 / 255f, overlay.blueGain, 1e-5f);
        assertTrue(overlay.colorTempText.endsWith("K"));
        // Exposure: the mean level (200 + 100 + 40) / 765 = 44 %.
        OverlayView expected = new OverlayView(RuntimeEnvironment.getApplication());
        expected.setExposureValue(0.44f);
        assertEquals(expected.evText, overlay.evText);
    }

    /** The outline the focus indicator draws. */
    static ShadowCanvas.RoundRectPaintHistoryEvent focusOutline(CameraController c) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        CameraController.getFocusIndicator(c).draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        return drawn.getRoundRectPaintHistoryCount() == 0 ? null : drawn.getDrawnRoundRect(0);
    }

    @Test
    public void aTapInTouchFocusFramesTheSpotAndTheOutlineTurnsGreenWhenTheCameraLocksFocus() throws Exception {
        CameraController c = startWithPreview();
        c.activity.findViewById(R.id.focus_touch).performClick();
        // A tap on the free preview focuses there: the outline frames that spot, a tenth of the
        // sensor's width around it on the screen's scale.
        View root = c.screenRoot;
        View.OnTouchListener touch = shadowOf(root).getOnTouchListener();
        touch.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 200, 0));
        touch.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 200, 0));
        // The camera scans, then locks: its AF state colours the outline.
        int green = ContextCompat.getColor(c.activity, R.color.green);
        await(() -> focusOutline(c) != null && focusOutline(c).paint.getColor() == green);
        ShadowCanvas.RoundRectPaintHistoryEvent outline = focusOutline(c);
        assertTrue(outline.left < 120 && 120 < outline.right && outline.top < 200 && 200 < outline.bottom);
        assertEquals(c.previewView.getWidth() / 10f, outline.right - outline.left, 1f);
    }
}
