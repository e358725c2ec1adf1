package app.camera2.recording;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen on the stand-in camera, with the device parts the recording jobs use: a media
 * store and a microphone.
 */
public abstract class RecordingScreen {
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
     * Lets the stand-in camera run for ms of real time, the loopers' clock going along: its frames
     * go through the encoder and its results advance the recording clock.
     */
    void film(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits, the loopers' clock going along, until the condition holds (the capture runs on its own thread). */
    void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Stops the running recording with the record button, once the stop counts: from the third
     * half-second tick of the recording clock, which the camera's results advance about twice a
     * second (so it stands at 3 two seconds in). The encoder's next output then ends the stream.
     */
    void clickStop() throws Exception {
        film(2100);
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.isRunning);
    }
}
