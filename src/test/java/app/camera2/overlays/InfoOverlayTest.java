package app.camera2.overlays;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.camera2.CameraController;
import app.camera2.GlPrograms;
import app.camera2.OverlayView;

import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The info line, the info dialog and the live info overlay from the start, on the stand-in camera.
 * Robolectric's surface views get no surface: the platform's part is played here, a holder whose
 * canvases lie on a bitmap for the overlay (they record what its DrawThread draws, legacy graphics)
 * and one with a surface for the GPU preview's surface view.
 */
@RunWith(host.FreshStart.class)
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
    }

    /** A holder with a surface, as the platform gives a surface view once it is laid out. */
    static final class PlatformSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }
    }

    static CameraController start() {
        return Host.start().c;
    }

    /** The platform gives the view its surface: the holder's callbacks hear surfaceCreated. */
    static void surfaceArrives(SurfaceView view, ShadowSurfaceView.FakeSurfaceHolder holder) {
        ShadowSurfaceView shadow = Shadow.extract(view);
        for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) holder.addCallback(callback);
        ReflectionHelpers.setField(shadow, "fakeSurfaceHolder", holder);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
    }

    /** The overlay's first frame on a new surface; the surface then goes (its thread ends). */
    static ShadowLegacyCanvas firstFrame(OverlayView overlay) throws InterruptedException {
        BitmapSurface surface = new BitmapSurface();
        surfaceArrives(overlay, surface);
        assertTrue(surface.firstFrame.await(10, TimeUnit.SECONDS));
        overlay.surfaceDestroyed(surface);
        return Shadow.extract(surface.posted.get(0));
    }

    /** A frame that the overlay drew after the steps so far (the second one from now). */
    static ShadowLegacyCanvas nextFrame(BitmapSurface surface) throws InterruptedException {
        int seen = surface.posted.size();
        for (int i = 0; i < 500 && surface.posted.size() < seen + 2; i++) Thread.sleep(10);
        synchronized (surface) {
            assertTrue(surface.posted.size() >= seen + 2);
            return Shadow.extract(surface.posted.get(surface.posted.size() - 1));
        }
    }

    /** Lets the app and the stand-in camera run until the condition holds. */
    public static void await(Host host, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            host.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<ShadowPath.Point> pathDrawnWith(ShadowLegacyCanvas canvas, int color) {
        for (int i = 0; i < canvas.getPathPaintHistoryCount(); i++) {
            if (canvas.getDrawnPathPaint(i).getColor() == color) {
                return ((ShadowLegacyPath) Shadow.extract(canvas.getDrawnPath(i))).getPoints();
            }
        }
        return null;
    }

    static ShadowCanvas.TextHistoryEvent textDrawn(ShadowLegacyCanvas canvas, String text) {
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            if (text.equals(canvas.getDrawnTextEvent(i).text)) return canvas.getDrawnTextEvent(i);
        }
        return null;
    }

    /** The GPU preview switched on: the camera restarts onto the surface view, which gets its surface. */
    static Host gpuPreview() throws InterruptedException {
        Host host = Host.start();
        host.click(R.id.preview_gpu);
        assertEquals(host.activity.getString(R.string.m_on), ((TextView) host.view(R.id.preview_gpu)).getText().toString());
        assertNotNull(host.c.surfaceView);
        surfaceArrives(host.c.surfaceView, new PlatformSurface());
        await(host, () -> host.c.renderer != null && StandInSession.lastRepeatingRequest() != null
                && StandInSession.lastRepeatingRequest().getTargets().contains(host.c.rendererInputSurface));
        return host;
    }

    @Test
    public void theOverlayShowsTheMeasuredExposureAndFrameRateFromTheFirstFrame() throws Exception {
        Host host = Host.start();
        ((CompoundButton) host.view(R.id.allinfo_fps)).setChecked(true);
        OverlayView overlay = CameraController.getInfoOverlay(host.c);
        await(host, () -> "ISO 200".equals(overlay.maxLabel) && overlay.fpsText.endsWith(" fps"));
        ShadowLegacyCanvas frame = firstFrame(overlay);
        // The stand-in's auto exposure: 1/100 s at ISO 200, two right-aligned header lines.
        ShadowCanvas.TextHistoryEvent shutter = textDrawn(frame, "1/100");
        ShadowCanvas.TextHistoryEvent iso = textDrawn(frame, "ISO 200");
        assertTrue(shutter.y < iso.y);
        assertEquals(shutter.x, iso.x, 0.01f);
        assertEquals(Paint.Align.RIGHT, iso.paint.getTextAlign());
        // The measured frame rate of the stand-in's results (about 30 a second) is the third line.
        ShadowCanvas.TextHistoryEvent fps = null;
        for (int i = 0; i < frame.getTextHistoryCount(); i++) if (frame.getDrawnTextEvent(i).text.endsWith(" fps")) fps = frame.getDrawnTextEvent(i);
        assertTrue(fps.y > iso.y);
        assertEquals(30.0f, Float.parseFloat(fps.text.replace(" fps", "")), 3.0f);
    }

    @Test
    public void theInfoLineShowsTheRunningFrameRateAndFollowsItsSwitch() {
        Host host = Host.start();
        TextView line = host.c.messageText;
        ((CompoundButton) host.view(R.id.allinfo_fps)).setChecked(true);
        host.settle();
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("30fps;", line.getText().toString());
        ((CompoundButton) host.view(R.id.allinfo_codec)).setChecked(true);
        assertEquals("30fps, AVC;", line.getText().toString());
        // No part left on: the line goes.
        ((CompoundButton) host.view(R.id.allinfo_codec)).setChecked(false);
        ((CompoundButton) host.view(R.id.allinfo_fps)).setChecked(false);
        assertEquals(View.GONE, line.getVisibility());
    }

    @Test
    public void theInfoLinesBitDepthSaysTenAfterTheTenBitStepWithHevcOnlyOnATenBitCamera() {
        Host host = Host.start();
        TextView line = host.c.messageText;
        ((CompoundButton) host.view(R.id.allinfo_bitdepth)).setChecked(true);
        host.settle();
        assertEquals("8bit;", line.getText().toString());
        host.click(R.id.codec);
        assertEquals("HEVC", ((TextView) host.view(R.id.codec)).getText().toString());
        host.click(R.id.tenbit);
        assertEquals("10bit;", line.getText().toString());
        // The front camera lists no 10-bit output.
        host.click(R.id.camera);
        assertEquals("8bit;", line.getText().toString());
    }

    @Test
    public void afterTheInfoDialogsOkTheKeysWorkAndBackAsksToExit() {
        Host host = Host.start();
        host.click(R.id.video_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // While it shows, the zoom key is the system's.
        assertFalse(host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
        assertTrue(host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN)));
        assertTrue(host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ZOOM_IN)));
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        assertEquals("Press back button again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistogramButtonDrawsTheHistogramOfTheGpuPreview() throws Exception {
        Host host = gpuPreview();
        CameraController c = host.c;
        OverlayView overlay = CameraController.getInfoOverlay(c);
        // The renderer reads frames back for the histogram while it shows.
        BitmapSurface surface = new BitmapSurface();
        surfaceArrives(overlay, surface);
        host.click(R.id.hg);
        assertTrue(c.renderer.glPrograms.readbackFlagA);
        ShadowLegacyCanvas frame = nextFrame(surface);
        // The luma histogram: one point a bin after the start, all at the base before a frame is read back.
        List<ShadowPath.Point> luma = pathDrawnWith(frame, Color.WHITE);
        for (int bin = 0; bin < 128; bin++) {
            assertEquals(overlay.gradientX + bin * overlay.gradientStep, luma.get(bin + 1).getX(), 0.01f);
            assertEquals(luma.get(0).getY(), luma.get(bin + 1).getY(), 0.01f);
        }
        // The type stepper: RGB draws a curve a channel, Parade the luma curve, then Luma again.
        host.click(R.id.hg_type);
        frame = nextFrame(surface);
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) assertNotNull(pathDrawnWith(frame, color));
        host.click(R.id.hg_type);
        assertEquals("Parade", ((TextView) host.view(R.id.hg_type)).getText().toString());
        assertNotNull(pathDrawnWith(nextFrame(surface), Color.WHITE));
        host.click(R.id.hg_type);
        assertEquals("Luma", ((TextView) host.view(R.id.hg_type)).getText().toString());
        // Off again: no histogram, no read-back.
        host.click(R.id.hg);
        assertNull(pathDrawnWith(nextFrame(surface), Color.WHITE));
        assertFalse(c.renderer.glPrograms.readbackFlagA);
    }

    @Test
    public void withoutTheGpuPreviewTheHistogramHasNoFramesToShow() throws Exception {
        Host host = Host.start();
        host.click(R.id.hg);
        assertEquals(host.activity.getString(R.string.m_on), ((TextView) host.view(R.id.hg)).getText().toString());
        assertNull(pathDrawnWith(firstFrame(CameraController.getInfoOverlay(host.c)), Color.WHITE));
        assertNull(host.c.renderer);
        host.click(R.id.hg);
    }

    @Test
    public void theEffectButtonsAndTheScreenLutReachTheRenderer() throws Exception {
        Host host = gpuPreview();
        GlPrograms programs = host.c.renderer.glPrograms;
        assertEquals(GlPrograms.EFFECT_NONE, programs.effect);
        host.click(R.id.set_zebra);
        assertEquals(GlPrograms.EFFECT_ZEBRA, programs.effect);
        assertEquals(1, (int) CameraController.zebraMode);
        // Another button takes over; a second click clears it.
        host.click(R.id.set_false_color2);
        assertEquals(GlPrograms.EFFECT_FALSE_COLOR, programs.effect);
        assertEquals(0, (int) CameraController.zebraMode);
        host.click(R.id.set_skintone2_control);
        assertEquals(GlPrograms.EFFECT_SKINTONE2, programs.effect);
        host.click(R.id.set_skintone2_control);
        assertEquals(GlPrograms.EFFECT_NONE, programs.effect);
        // Focus peaking at its strength over any effect; the zebra's highlight level is its setting's.
        assertEquals(0, programs.peaking);
        host.click(R.id.fp);
        assertEquals(3, programs.peaking);
        host.click(R.id.fp_strength);
        assertEquals(4, programs.peaking);
        host.click(R.id.expo_peaking_highlights_down);
        assertEquals(0.94f, programs.highlights, 0.001f);
        // The screen LUT: the LUT settings' curves and matrix, as the preview's tables.
        assertNull(programs.lutTables);
        host.click(R.id.preview_lut);
        float[] rec709 = programs.lutTables;
        assertEquals(2 * CameraController.lutCurveSize + 9, rec709.length);
        // Another output gamut picked: the preview's tables follow at once.
        host.activity.getWindow().getDecorView().findViewWithTag("lut_to_gamut_1").performClick();
        host.settle();
        assertFalse(java.util.Arrays.equals(rec709, programs.lutTables));
        host.click(R.id.preview_lut_down);
        assertNull(programs.lutTables);
    }

    @Test
    public void theGpuPipelineRecordsAtTheGpuSizeCroppedAndScaled() throws Exception {
        Host host = gpuPreview();
        host.click(R.id.gpu_size);
        assertEquals("2560x1440", ((TextView) host.view(R.id.gpu_size)).getText().toString());
        host.click(R.id.video_crop);
        assertEquals("1:1", ((TextView) host.view(R.id.video_crop)).getText().toString());
        host.click(R.id.video_scale);
        assertEquals("75%", ((TextView) host.view(R.id.video_scale)).getText().toString());
        // The steps' new session sizes the GPU's recorder surface.
        await(host, () -> new android.util.Size(1080, 1080).equals(host.c.recordSize));
    }

    @Test
    public void theLevelMeterStartsFromItsSettingAndIsDrawn() throws Exception {
        Host host = Host.start();
        CameraController c = host.c;
        OverlayView overlay = CameraController.getInfoOverlay(c);
        host.click(R.id.levelmeter);
        await(host, () -> c.levelLeft > 0);
        // The horizontal meter: the left channel's bar from the strip's start, as long as its level.
        ShadowLegacyCanvas frame = firstFrame(overlay);
        float left = overlay.handleRect.left + overlay.handleInset;
        boolean drawn = false;
        for (int i = 0; i < frame.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent r = frame.getDrawnRect(i);
            drawn |= r.paint.getColor() == Color.GREEN && r.left == left && Math.abs(r.right - left - overlay.handleLength * c.levelLeft) <= 1f;
        }
        assertTrue(frame.getDescription(), drawn);
        // Off: the loop ends and the meter goes.
        host.click(R.id.levelmeter_down);
        assertFalse(CameraController.audioLoopRunning);
        assertFalse(overlay.stripEnabled);
    }

    @Test
    public void aRecordingPutsItsTimeAndFrameCountOnTheOverlay() throws Exception {
        Host host = Host.start();
        CameraController c = host.c;
        OverlayView overlay = CameraController.getInfoOverlay(c);
        host.view(R.id.video).performClick();
        // The audio encoder keeps the camera thread reading the microphone: only the main looper is run here.
        for (int i = 0; i < 250 && !(c.isRecording && "00:01".equals(overlay.timeText)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("00:01", overlay.timeText);
        ShadowLegacyCanvas frame = firstFrame(overlay);
        ShadowCanvas.TextHistoryEvent time = textDrawn(frame, "00:01");
        // Inside the time box at the right edge of the overlay, with the recorded size in smaller text.
        assertTrue(time.x >= overlay.timeRect.left && time.x < overlay.timeRect.right);
        assertTrue(textDrawn(frame, overlay.timeLabel).paint.getTextSize() < time.paint.getTextSize());
        ShadowCanvas.TextHistoryEvent counter = textDrawn(frame, overlay.autoLabel);
        assertTrue(counter.x >= overlay.autoRect.left && counter.x < overlay.autoRect.right);
        host.controller.pause().stop().destroy();
    }
}
