package app.camera2.recording;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera2.CameraController;
import app.camera2.OverlayUpdateTask;
import runnables.TaskRunnable;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen on the stand-in camera, with the device parts the recording jobs use: a media
 * store, a microphone and a named encoder. Subclasses run with @Config(shadows = NamedCodec.class).
 */
public abstract class RecordingScreen {
    /** Robolectric's codec, with the name a device's codec reports (Robolectric's gives null). */
    @Implements(MediaCodec.class)
    public static class NamedCodec extends ShadowMediaCodec {
        @Implementation
        protected String getCanonicalName() {
            return "c2.standin.avc.encoder";
        }
    }

    MediaStoreStandIn store;
    Microphone mic = new Microphone();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    CameraController c;

    @Before
    public void start() throws Exception {
        resetSettings();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInCamera.register(app);
        store = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowAudioRecord.setSourceProvider(mic);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        c = activity.cameraFragment;
        settle();
        // The preview view gets its texture, as with the first draw on a device.
        SurfaceTexture texture = new SurfaceTexture(0);
        c.textureView.setSurfaceTexture(texture);
        c.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1920, 1080);
        settle();
    }

    @After
    public void stopLoops() {
        CameraController.audioLoopRunning = false;
        c.isRunning = false;
        resetSettings();
    }

    /** The settings the tests change back to their defaults: statics outlive a test in this JVM. */
    static void resetSettings() {
        CameraController.soundSetting = 0;
        CameraController.audioMode = 192;
        CameraController.levelMeter = 0;
        CameraController.levelMeterType = 0;
        CameraController.audioSource = 0;
        CameraController.microValue = 0;
        CameraController.monitorValue = 0;
        CameraController.codec = "avc";
        CameraController.baseFps = 30;
        CameraController.bitrate = 50;
        CameraController.frameRate = 0;
        CameraController.audioSampleRate = 0;
        CameraController.videoSize = null;
        CameraController.defaultSize = new android.util.Size(1920, 1080);
        CameraController.selectedSize = CameraController.defaultSize;
        CameraController.lastSelectedTag = null;
        CameraController.storageVolume = null;
        CameraController.useFrameSenders = false;
        CameraController.containerFormat = "mp4";
        CameraController.rawAudioEnabled = false;
        CameraController.dualRateEnabled = false;
    }

    /** Runs what the app queued: its executor, the camera thread and the main looper. */
    void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.backgroundHandler != null) shadowOf(c.backgroundHandler.getLooper()).idle();
            CameraController.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    ContentValues onlyItem(Uri collection) {
        ContentValues found = null;
        for (Uri u : store.items.keySet()) {
            if (u.toString().startsWith(collection.toString())) {
                assertEquals(null, found);
                found = store.items.get(u);
            }
        }
        assertNotNull(found);
        return found;
    }

    /**
     * One camera frame through the encoder: the host's codec passes its input through, so the
     * frame's bytes come out as the encoded sample, to the app's EncoderCallback.
     */
    void frame(int n, boolean key) throws Exception {
        int index = -1;
        java.nio.ByteBuffer in = null;
        while (in == null) in = c.encoder.getInputBuffer(++index); // one the codec has handed out
        in.clear();
        for (int i = 0; i < 100; i++) in.put((byte) n);
        c.encoder.queueInputBuffer(index, 0, 100, 1_000_000L + n * 33_333L, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        shadowOf(c.handler.getLooper()).idle();
    }

    /** Waits, with the main looper running, until the condition holds (the capture runs on its own thread). */
    void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Stops the running recording with the record button. The stop counts only from the third
     * half-second tick of the recording clock, which each capture result advances
     * (OverlayUpdateTask); the stand-in camera sends no results, so one is handed on here.
     */
    void clickStop() throws Exception {
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a stop before the third tick is ignored", c.isRunning);
        Thread.sleep(1600);
        new OverlayUpdateTask(new TaskRunnable(c.captureCallback, null, null, 23), 1).run();
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.isRunning);
    }
}
