package app.camera2.recording;

import android.content.ContentValues;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;

import java.util.concurrent.TimeUnit;

import org.jcodec.codecs.h264.mp4.AvcCBox;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording from the record button: start, stop and the closed file, the WAV and raw PCM modes. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends RecordingScreen {
    @Test
    public void recordButtonStartsARecordingWithTheChosenEncoderAndAPendingFile() throws Exception {
        activity.findViewById(R.id.video).performClick();
        settle();

        assertTrue(c.isRunning);
        assertTrue(c.isRecording);
        assertTrue(activity.findViewById(R.id.video).isSelected());
        ContentValues item = onlyItem(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        assertEquals(1, (int) item.getAsInteger(MediaStore.Video.Media.IS_PENDING));
        assertEquals("video/mp4", item.getAsString(MediaStore.Video.Media.MIME_TYPE));
        assertEquals("DCIM/Camera", item.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
        MediaFormat configured = c.encoder.getInputFormat();
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, configured.getString(MediaFormat.KEY_MIME));
        assertEquals(1920, configured.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(50_000_000, configured.getInteger(MediaFormat.KEY_BIT_RATE));
        // A stop before the third half-second tick of the recording clock is ignored.
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.isRunning);
    }

    @Test
    public void recordButtonStopsTheRecordingAndTheNextEncoderOutputClosesAndPublishesTheFile() throws Exception {
        activity.findViewById(R.id.video).performClick();
        settle();
        ContentValues item = onlyItem(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Uri uri = c.outputUri;
        clickStop();
        // The slots are written and the file published off the main thread: wait for the end.
        await(() -> !c.isRecording && pending(uri) == 0);

        assertFalse(activity.findViewById(R.id.video).isSelected());
        assertTrue(c.muxerSessions.get(0).frameCount > 10);
        // The platform's muxer here writes the samples as they come: the camera's key frames and
        // the microphone's sound are in the file.
        byte[] written = java.nio.file.Files.readAllBytes(file(uri).toPath());
        String bytes = new String(written, java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(bytes.contains(new String(new byte[] {0, 0, 0, 1, 0x65}, java.nio.charset.StandardCharsets.ISO_8859_1)));
        assertTrue(holdsRun(written, (short) Math.round(0.25f * 32767)));
    }

    @Test
    public void wavModeWritesTheMicrophoneSamplesUnderAHeaderPatchedWithTheirLength() throws Exception {
        CameraController.audioMode = 9999;
        mic.level = 0.25f;
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> Boolean.TRUE.equals(c.recordingActive));
        clickStop();
        CameraController.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);

        ContentValues wav = onlyItem(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        assertEquals("audio/wav", wav.getAsString(MediaStore.Audio.Media.MIME_TYPE));
        byte[] bytes = java.nio.file.Files.readAllBytes(file(uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, wav)).toPath());
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        assertTrue(bytes.length > 44 + 8192);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals(bytes.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(1, b.getShort(20));
        assertEquals(2, b.getShort(22));
        assertEquals(CameraController.audioSampleRate, b.getInt(24));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        assertEquals(bytes.length - 44, b.getInt(40));
        assertEquals(Math.round(0.25f * 32767), b.getShort(44));
        assertEquals(Math.round(0.25f * 32767), b.getShort(bytes.length - 2));
    }

    /** Whether data holds the 16-bit little-endian sample v four times in a row. */
    static boolean holdsRun(byte[] data, short v) {
        outer:
        for (int i = 0; i + 8 <= data.length; i++) {
            for (int k = 0; k < 8; k += 2) if (data[i + k] != (byte) v || data[i + k + 1] != (byte) (v >> 8)) continue outer;
            return true;
        }
        return false;
    }

    @Test
    public void rawPcmModeQueuesTheMicrophoneSamplesIntoASoundTrackOfTheSoftwareMuxer() throws Exception {
        CameraController.audioMode = 9997;
        CameraController.rawAudioEnabled = true;
        CameraController.dualRateEnabled = true;
        activity.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> c.bufferCount > 2);
        assertFalse(c.errorState);
        Uri uri = c.outputUri;
        clickStop();
        CameraController.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        await(() -> pending(uri) == 0);

        assertEquals(0, pending(uri));
        MovieBox movie = MP4Util.parseMovie(file(uri));
        TrakBox sound = null;
        for (TrakBox t : movie.getTracks()) if ("soun".equals(t.getHandlerType())) sound = t;
        assertNotNull(sound);
        NodeBox stsd = NodeBox.findFirstPath(sound, NodeBox.class, new String[] {"mdia", "minf", "stbl", "stsd"});
        assertEquals("sowt", stsd.getBoxes().get(0).getFourcc());
        assertEquals(CameraController.audioSampleRate, sound.getTimescale());
        assertTrue(holdsRun(java.nio.file.Files.readAllBytes(file(uri).toPath()), (short) Math.round(0.25f * 32767)));
    }

    @Test
    public void theMovContainerRecordsTheCameraAndTheMicrophoneIntoAQuickTimeFileThroughTheSoftwareMuxer() throws Exception {
        c.containerLabel.performClick(); // mp4 -> mov
        assertEquals("mov", CameraController.containerFormat);
        activity.findViewById(R.id.video).performClick();
        settle();
        Uri uri = c.outputUri;
        assertEquals("video/quicktime", onlyItem(uri).getAsString(MediaStore.Video.Media.MIME_TYPE));
        film(1000);
        clickStop();
        await(() -> pending(uri) == 0);

        java.io.File file = file(uri);
        assertEquals("qt  ", MP4Util.parseFullMovie(file).getFtyp().getMajorBrand());
        MovieBox movie = MP4Util.parseMovie(file);
        TrakBox video = null, sound = null;
        for (TrakBox t : movie.getTracks()) {
            if ("vide".equals(t.getHandlerType())) video = t;
            if ("soun".equals(t.getHandlerType())) sound = t;
        }
        // About three seconds of the camera's 30 frames a second, from the encoder's parameter sets.
        VideoSampleEntry entry = (VideoSampleEntry) video.getSampleEntries()[0];
        assertEquals("avc1", entry.getFourcc());
        assertEquals(1920, entry.getWidth());
        assertEquals(1080, entry.getHeight());
        AvcCBox avcC = NodeBox.findFirst(entry, AvcCBox.class, "avcC");
        assertEquals(1, avcC.getSpsList().size());
        assertTrue(video.getStsz().getCount() > 45);
        assertEquals("mp4a", sound.getSampleEntries()[0].getFourcc());
        assertTrue(sound.getStsz().getCount() > 0);
    }
}
