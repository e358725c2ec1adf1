package app.camera2.recording;

import android.app.job.JobScheduler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import standin.Microphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen from the host's start (Host: the stand-in camera and its encoders, the media
 * store and the microphone).
 */
public abstract class RecordingScreen {
    Host host;
    Microphone mic;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    CameraController c;

    @Before
    public void start() throws Exception {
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
    }

    /** Steps the setting with its label's id in the settings panels (a tap on the label steps it up) until the label reads value. */
    void choose(int id, String value) {
        TextView label = activity.findViewById(R.id.camera_panels).findViewById(id);
        for (int i = 0; i < 12 && !value.equals(label.getText().toString()); i++) {
            label.performClick();
            settle();
        }
        assertEquals(value, label.getText().toString());
    }

    /**
     * The frame rate turned on the rate wheel alone, which restarts the session at it, then Apply
     * once the preview is back: the camera restarts at that rate.
     */
    void pickFrameRate(String fps) {
        activity.findViewById(R.id.fps_size_button).performClick();
        settle();
        Host.turn(activity.findViewById(R.id.camera_fps_picker), fps);
        settle();
        activity.findViewById(R.id.fps_size_apply).performClick();
        settle();
    }

    /**
     * Records with the record button until the stop counts (clickStop), then waits until the
     * movie is published and the post-record job has run on it; the movie's item.
     */
    Uri record() throws Exception {
        activity.findViewById(R.id.video).performClick();
        settle();
        List<ContentValues> movies = items(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Uri uri = uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, movies.get(movies.size() - 1));
        clickStop();
        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        await(() -> !c.isRecording && pending(uri) == 0 && jobs.getAllPendingJobs().isEmpty());
        return uri;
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
