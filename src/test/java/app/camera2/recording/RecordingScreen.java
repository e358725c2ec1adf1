package app.camera2.recording;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera2.CameraController;
import app.camera2.OverlayUpdateTask;
import runnables.TaskRunnable;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.Microphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen from the host's start (Host: the stand-in camera, media store and microphone),
 * with a named encoder. Subclasses run with @Config(shadows = NamedCodec.class).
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

    Host host;
    Microphone mic;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    CameraController c;

    @Before
    public void start() throws Exception {
        resetSettings();
        host = Host.start();
        controller = host.controller;
        activity = host.activity;
        c = host.c;
        mic = host.microphone;
    }

    /** The user leaves the app: its loops end with the screen. */
    @After
    public void leave() {
        controller.pause().stop().destroy();
        resetSettings();
    }

    /**
     * The settings that no control of the screen sets, back to their defaults: the app keeps them
     * in statics, which outlive a test in this JVM.
     */
    static void resetSettings() {
        CameraController.soundSetting = 0;
        CameraController.audioMode = 192;
        CameraController.rawAudioEnabled = false;
        CameraController.dualRateEnabled = false;
    }

    void settle() {
        host.settle();
    }

    /** The media store's items under the uri (a collection or one item), pending ones too, as a resolver finds them. */
    List<ContentValues> items(Uri uri) {
        Bundle args = new Bundle();
        args.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE);
        List<ContentValues> found = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, args, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                found.add(values);
            }
        }
        return found;
    }

    ContentValues onlyItem(Uri uri) {
        List<ContentValues> found = items(uri);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The item's uri in its collection. */
    static Uri uri(Uri collection, ContentValues item) {
        return ContentUris.withAppendedId(collection, item.getAsLong(MediaStore.MediaColumns._ID));
    }

    int pending(Uri item) {
        return onlyItem(item).getAsInteger(MediaStore.MediaColumns.IS_PENDING);
    }

    /** The item's file, where the media store keeps it. */
    File file(Uri item) {
        return new File(onlyItem(item).getAsString(MediaStore.MediaColumns.DATA));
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
