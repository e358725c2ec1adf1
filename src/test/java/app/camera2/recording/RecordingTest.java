package app.camera2.recording;

import android.content.ContentValues;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.camera2.CameraController;
import host.FreshStart;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import lw.brivirio.mcpro24fps.R;
import units.NalUnit;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.jcodec.codecs.h264.mp4.AvcCBox;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.PixelAspectExt;
import org.jcodec.containers.mp4.boxes.TimeToSampleBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording from the record button: start, stop and the closed file; each audio quality (AAC,
 * PCM in the movie, WAV beside it); the MOV container with its timecode and metadata. Each test
 * starts on fresh statics (the settings live in them).
 */
@RunWith(FreshStart.class)
public class RecordingTest extends RecordingScreen {
    @Test
    public void recordButtonStartsARecordingWithTheChosenEncoderAndAPendingFile() throws Exception {
        activity.findViewById(R.id.video).performClick();
        settle();

        assertTrue(c.isRunning);
        assertTrue(c.isRecording);
        assertTrue(activity.findViewById(R.id.video).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_indicator).getVisibility());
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
        assertEquals("128 kbps", ((android.widget.TextView) activity.findViewById(R.id.audio_quality)).getText().toString());
        Uri uri = record();

        assertFalse(activity.findViewById(R.id.video).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.record_indicator).getVisibility());
        assertTrue(c.muxerSessions.get(0).frameCount > 10);
        // The platform's muxer writes an MP4 of the camera's frames and the microphone's sound (AAC,
        // which the stand-in encoder leaves as it is).
        assertEquals(c.muxerSessions.get(0).frameCount, MP4Util.parseMovie(file(uri)).getVideoTrack().getStsz().getCount());
        byte[] written = Files.readAllBytes(file(uri).toPath());
        assertTrue(holdsRun(written, (short) Math.round(0.25f * 32767)));
    }

    /** Whether data holds the 16-bit little-endian sample v four times in a row. */
    static boolean holdsRun(byte[] data, short v) {
        return holdsRun(data, new byte[] {(byte) v, (byte) (v >> 8)});
    }

    /** Whether data holds the sample's bytes four times in a row. */
    static boolean holdsRun(byte[] data, byte[] sample) {
        outer:
        for (int i = 0; i + 4 * sample.length <= data.length; i++) {
            for (int k = 0; k < 4 * sample.length; k++) if (data[i + k] != sample[k % sample.length]) continue outer;
            return true;
        }
        return false;
    }

    static byte[] floatLe(float v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array();
    }

    static TrakBox track(MovieBox movie, String handler) {
        for (TrakBox t : movie.getTracks()) if (handler.equals(t.getHandlerType())) return t;
        return null;
    }

    static String soundEntry(TrakBox sound) {
        NodeBox stsd = NodeBox.findFirstPath(sound, NodeBox.class, new String[] {"mdia", "minf", "stbl", "stsd"});
        return stsd.getBoxes().get(0).getFourcc();
    }

    @Test
    public void pcmQualitiesPutTheMicrophoneSamplesIntoTheMovieThroughTheSoftwareMuxer() throws Exception {
        // 16-bit PCM in an MP4: the software muxer writes it (the platform's takes no PCM).
        choose(R.id.audio_quality, "PCM 16-bit");
        File mp4 = file(record());
        assertEquals("isom", MP4Util.parseFullMovie(mp4).getFtyp().getMajorBrand());
        MovieBox movie = MP4Util.parseMovie(mp4);
        assertEquals("avc1", track(movie, "vide").getSampleEntries()[0].getFourcc());
        TrakBox sound = track(movie, "soun");
        assertEquals("sowt", soundEntry(sound));
        assertEquals(CameraController.audioSampleRate, sound.getTimescale());
        assertTrue(holdsRun(Files.readAllBytes(mp4.toPath()), (short) Math.round(0.25f * 32767)));

        // Float PCM in a MOV, with HEVC: the codec step takes effect for the next recording.
        choose(R.id.audio_quality, "PCM 32-bit float");
        choose(R.id.container, "MOV");
        choose(R.id.codec, "HEVC");
        File mov = file(record());
        assertEquals("qt  ", MP4Util.parseFullMovie(mov).getFtyp().getMajorBrand());
        movie = MP4Util.parseMovie(mov);
        TrakBox video = track(movie, "vide");
        assertEquals("hvc1", video.getSampleEntries()[0].getFourcc());
        // Each parameter set is stored as the encoder gave it, ending in its stop bit.
        HvcCBox hvcC = NodeBox.findFirst((NodeBox) video.getSampleEntries()[0], HvcCBox.class, "hvcC");
        assertFalse(hvcC.nalArrays.isEmpty());
        for (Object array : hvcC.nalArrays) {
            for (Object nal : ((NalUnit) array).payloads) assertTrue(((byte[]) nal)[((byte[]) nal).length - 1] != 0);
        }
        assertTrue(video.getStsz().getCount() > 30);
        sound = track(movie, "soun");
        assertEquals("fl32", soundEntry(sound));
        assertTrue(holdsRun(Files.readAllBytes(mov.toPath()), floatLe(0.25f)));
        assertTrue(items(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void wavQualitiesWriteTheMicrophoneSamplesBesideTheMovieUnderAHeaderPatchedWithTheirLength() throws Exception {
        choose(R.id.audio_quality, "WAV 16-bit");
        Uri movie = record();
        ContentValues wav = onlyItem(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        assertEquals("audio/wav", wav.getAsString(MediaStore.Audio.Media.MIME_TYPE));
        assertEquals(onlyItem(movie).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).replace(".mp4", ".wav"), wav.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(file(movie).length() > 0);
        byte[] bytes = Files.readAllBytes(file(uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, wav)).toPath());
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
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

        // Float samples: an 18-byte format chunk (format 3) and a fact chunk with the frame count.
        choose(R.id.audio_quality, "WAV 32-bit float");
        record();
        List<ContentValues> wavs = items(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        assertEquals(2, wavs.size());
        assertEquals(2, items(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        bytes = Files.readAllBytes(file(uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, wavs.get(1))).toPath());
        b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(18, b.getInt(16));
        assertEquals(3, b.getShort(20));
        assertEquals(32, b.getShort(34));
        assertEquals("fact", new String(bytes, 38, 4, "US-ASCII"));
        assertEquals((bytes.length - 58) / 8, b.getInt(46));
        assertEquals(bytes.length - 58, b.getInt(54));
        assertEquals(0.25f, b.getFloat(58), 0f);
        assertEquals(0.25f, b.getFloat(bytes.length - 4), 0f);
    }

    @Test
    public void theMovContainerRecordsTheTimecodeTheDesqueezeAndTheMetadataThroughTheSoftwareMuxer() throws Exception {
        choose(R.id.container, "MOV");
        choose(R.id.timecode, "On");
        // An anamorphic 1.33x desqueeze that goes into the metadata.
        choose(R.id.desqueeze, "1.33x");
        choose(R.id.meta_desqueeze, activity.getString(R.string.m_yes));
        Uri uri = record();

        assertEquals("video/quicktime", onlyItem(uri).getAsString(MediaStore.Video.Media.MIME_TYPE));
        File file = file(uri);
        assertEquals("qt  ", MP4Util.parseFullMovie(file).getFtyp().getMajorBrand());
        MovieBox movie = MP4Util.parseMovie(file);
        // About two seconds of the camera's 30 frames a second, from the encoder's parameter sets.
        TrakBox video = track(movie, "vide");
        VideoSampleEntry entry = (VideoSampleEntry) video.getSampleEntries()[0];
        assertEquals("avc1", entry.getFourcc());
        assertEquals(1920, entry.getWidth());
        assertEquals(1080, entry.getHeight());
        AvcCBox avcC = NodeBox.findFirst(entry, AvcCBox.class, "avcC");
        assertEquals(1, avcC.getSpsList().size());
        PixelAspectExt pasp = NodeBox.findFirst(entry, PixelAspectExt.class, "pasp");
        assertEquals(133, pasp.getRational().getNum());
        assertEquals(100, pasp.getRational().getDen());
        assertTrue(video.getStsz().getCount() > 30);
        TrakBox sound = track(movie, "soun");
        assertEquals("mp4a", sound.getSampleEntries()[0].getFourcc());
        assertTrue(sound.getStsz().getCount() > 0);
        // The timecode of the recording's start, one sample.
        TrakBox tmcd = track(movie, "tmcd");
        assertNotNull(tmcd);
        assertEquals(1, tmcd.getStsz().getCount());
        // The running settings by name.
        Map<String, MetaValue> meta = NodeBox.findFirst(movie, MetaBox.class, "meta").getKeyedMeta();
        assertEquals(Build.BRAND, meta.get("com.mcpro24fps.DeviceBrand").getString());
        assertEquals(30, meta.get("com.mcpro24fps.FPS").getInt());
        assertEquals("Auto", meta.get("com.mcpro24fps.WB").getString());
        assertEquals("Rec709", meta.get("com.mcpro24fps.Gamut").getString());
        assertEquals("Default", meta.get("com.mcpro24fps.Curve").getString());
        assertEquals("SDR", meta.get("com.mcpro24fps.DRModes").getString());
        // In auto exposure, the ISO and shutter the camera ran at (the stand-in's 1/100 s at ISO 200).
        assertEquals(200, meta.get("com.mcpro24fps.ISO").getInt());
        assertEquals("1/100", meta.get("com.mcpro24fps.Shutter").getString());
    }

    @Test
    public void anAacStepRecordsAtItsBitrateAndStepsBack() throws Exception {
        choose(R.id.audio_quality, "192 kbps");
        TrakBox sound = track(MP4Util.parseMovie(file(record())), "soun");
        // The stand-in's AAC is as long as its bitrate makes it.
        long bytes = 0;
        for (int size : sound.getStsz().getSizes()) bytes += size;
        assertEquals(192000 / 8, bytes / (sound.getMediaDuration() / (double) sound.getTimescale()), 192000 / 8 * 0.15);
        activity.findViewById(R.id.audio_quality_down).performClick();
        assertEquals("128 kbps", ((android.widget.TextView) activity.findViewById(R.id.audio_quality)).getText().toString());
        assertEquals(0, CameraController.wavBitrate);
        assertEquals(128000, CameraController.audioBitrate);
    }

    /** The clip's frame rate, from its shortest frame duration (a loaded host may drop frames, never add them). */
    static long frameRate(TrakBox video) {
        long shortest = Long.MAX_VALUE;
        for (TimeToSampleBox.TimeToSampleEntry e : video.getStts().getEntries()) shortest = Math.min(shortest, e.getSampleDuration());
        return Math.round(video.getTimescale() / (double) shortest);
    }

    @Test
    public void aRateTurnedOnTheWheelAloneHoldsAcrossRecordings() throws Exception {
        pickFrameRate("60");
        assertEquals(60, frameRate(track(MP4Util.parseMovie(file(record())), "vide")));
        // The camera restarts (the panel's apply) at the rate that the picker shows.
        host.click(R.id.fps_size_button);
        assertEquals("60", ((lv.brivirio.mcpro24fps.MCNumberPicker) activity.findViewById(R.id.camera_fps_picker)).getIDValue());
        host.click(R.id.fps_size_apply);
        assertEquals(60, frameRate(track(MP4Util.parseMovie(file(record())), "vide")));
    }

    @Test
    public void aSlowDownStretchesTheClipsTime() throws Exception {
        choose(R.id.slow_down, "2x");
        // The camera's 30 frames a second, played at half speed.
        assertEquals(15, frameRate(track(MP4Util.parseMovie(file(record())), "vide")));
    }
}
