package app.camera2.media;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.PersistableBundle;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.camera2.ExportHandler;
import constants.ConfigStrings;
import app.camera2.FrameTimingSender;
import lv.brivirio.mcpro24fps.MCJobService;
import media.SampleBuffer;
import muxer.VideoTrackWriter;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;

import org.jcodec.common.Codec;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post-processing job's rewrite of a platform muxer's file (the header, the metadata, the
 * timecode track from the timed-metadata track), scheduled and run by the host as the system runs
 * it. No recording reaches that branch here: Robolectric's MediaMuxer writes raw samples, not an
 * MP4, so the files are the software muxer's, given the platform muxer's tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class PostProcessingJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The output format that the device's encoder of this type gives for 64x64 at 30 fps, its parameter sets in the csd. */
    static MediaFormat encoderFormat(String mime) throws Exception {
        MediaCodec encoder = MediaCodec.createEncoderByType(mime);
        MediaFormat format = MediaFormat.createVideoFormat(mime, 64, 64);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return encoder.getOutputFormat();
    }

    static SampleBuffer hevcFrame(int i) {
        ByteBuffer frame = ByteBuffer.allocate(10);
        frame.putInt(1).put(new byte[] {i == 0 ? (byte) 0x26 : 0x02, 0x01, 1, 2, 3, 4}).flip();
        return new SampleBuffer(frame, i * 1001L, 30000, 1001L, i, i == 0 ? 1 : 2, null, i);
    }

    /** Five HEVC frames at 30000/1001 through the software muxer. */
    static void record(File out) throws Exception {
        ExportHandler handler = new ExportHandler();
        handler.outputPath = out.getPath();
        handler.containerFormat = "mp4";
        FrameTimingSender sender = new FrameTimingSender(handler);
        sender.sendStart();
        sender.sendFormat(encoderFormat("video/hevc"), 1.0f, 0, 0);
        for (int i = 0; i < 5; i++) sender.sendFrame(hevcFrame(i));
        handler.handleMessage(ExportHandler.createMessage(90));
    }

    /** The extras of a recording: 24 fps, PQ/BT.2020 colour, full range, 1.33x desqueeze, a LUT. */
    static PersistableBundle extras(String uri) {
        PersistableBundle b = new PersistableBundle();
        b.putString("uri", uri);
        b.putInt("mRemoveHDR10", 1);
        b.putInt("mFPS", 24);
        b.putString("mCodec", "hevc");
        b.putBoolean("checkBitrateHack", true);
        b.putInt("mRemoveHDR10r", 2);
        b.putInt("mColorRange", 2);
        b.putInt("META_DESQUEEZE_TYPE", 1);
        b.putDouble("mDesqueeze", 1.33);
        b.putInt("videosizeWidth", 85);
        b.putInt("videosizeHeight", 64);
        b.putBoolean("lut", true);
        b.putInt("lutsize", 3);
        b.putInt("LUT_POINTS_QTY", 16);
        b.putString("lutfilename", "film");
        b.putString("luttitle", "std");
        for (String key : new String[]{"metaDeviceBrand", "metaDeviceModel", "metaDeviceHardware", "metaVersion",
                "metaCamera", "metaCodec", "metaCurve", "metaWB", "metaGamut", "metaTemperature", "metaExposure",
                "metaShutter", "metaGPU", "metaGPUCurve", "metaGooglePlay", "mDynamicRangeString"}) {
            b.putString(key, "");
        }
        b.putString("metaDeviceBrand", "Brand");
        b.putString("metaCodec", "HEVC");
        return b;
    }

    /** The job scheduled as the app schedules it (id 7), run by the host's job runner until it ends. */
    static void runJob(PersistableBundle extras) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        scheduler.schedule(new JobInfo.Builder(7, new ComponentName(app, MCJobService.class)).setExtras(extras).setOverrideDeadline(0).build());
        for (int i = 0; i < 300 && !scheduler.getAllPendingJobs().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    static List<Intent> saveBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (ConfigStrings.METADATA_SAVE_ACTION.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    @Test
    public void theJobRewritesTheHeaderAddsMetadataAndTheLutAndPublishesThePath() throws Exception {
        File clip = new File(tmp.getRoot(), "clip.mp4");
        record(clip);
        runJob(extras(clip.getPath()));

        MovieBox movie = MP4Util.parseMovie(clip);
        TrakBox video = movie.getVideoTrack();
        assertEquals(5, video.getStsz().getCount());
        HvcCBox hvcC = NodeBox.findFirst((NodeBox) video.getSampleEntries()[0], HvcCBox.class, "hvcC");
        assertEquals(24 * hvcC.spsInfo.vui.vuiNumUnitsInTick, hvcC.spsInfo.vui.vuiTimeScale);
        assertEquals(9, hvcC.spsInfo.vui.colourPrimaries);
        assertEquals(16, hvcC.spsInfo.vui.transferCharacteristics);
        assertTrue(hvcC.spsInfo.vui.videoFullRange);
        assertEquals(133, video.getPAR().getNum());
        assertEquals(85, (int) video.getTrackHeader().getWidth());

        Map<String, MetaValue> keyed = NodeBox.findFirst(movie, MetaBox.class, "meta").getKeyedMeta();
        assertEquals("Brand", keyed.get("com.mcpro24fps.DeviceBrand").getString());
        assertEquals(24, keyed.get("com.mcpro24fps.FPS").getInt());
        assertEquals("HEVC", keyed.get("com.mcpro24fps.Codec").getString());
        assertEquals("film.cube", keyed.get("com.mcpro24fps.lutname").getString());
        String lut = new String(keyed.get("com.mcpro24fps.lut").getData(), StandardCharsets.UTF_8);
        assertTrue(lut, lut.contains("LUT_3D_SIZE 3\n"));
        assertEquals(3 + 27, lut.split("\n").length);

        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip.getPath()));
        List<Intent> broadcasts = saveBroadcasts();
        assertEquals(2, broadcasts.size());
        assertTrue(broadcasts.get(0).getBooleanExtra("show", false));
        assertEquals(false, broadcasts.get(1).getBooleanExtra("show", true));
        assertEquals(7, broadcasts.get(1).getIntExtra("id", 0));
    }

    /** A recording with a timed-metadata ("meta") track beside the video; its first sample ends in 7. */
    static int recordWithMetaTrack(File out) throws Exception {
        ExportHandler handler = new ExportHandler();
        handler.outputPath = out.getPath();
        handler.containerFormat = "mp4";
        FrameTimingSender sender = new FrameTimingSender(handler);
        sender.sendStart();
        sender.sendFormat(encoderFormat("video/hevc"), 1.0f, 0, 0);
        VideoTrackWriter meta = handler.muxer.addTrack(new VideoTrackWriter(handler.muxer.nextTrackId, MP4TrackType.DATA, Codec.RAW));
        meta.addSampleEntry(new SampleEntry(Header.createHeader("mebx", 0)));
        // One sample a frame, as a device's muxer writes it; its tables give the room in the movie
        // header (rewritten within its own size) that the timecode track takes over.
        for (int i = 0; i < 200; i++) {
            meta.addFrame(new SampleBuffer(ByteBuffer.wrap(new byte[]{0, 0, 0, 7, 0}, 0, 4 + i % 2), i * 1001L, 30000, 1001L, i, 1, null, 0));
        }
        for (int i = 0; i < 5; i++) sender.sendFrame(hevcFrame(i));
        handler.handleMessage(ExportHandler.createMessage(90));
        // The handler subtype of that track becomes "meta", as a device's muxer writes it.
        byte[] bytes = Files.readAllBytes(out.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("mhlrurl ");
        assertTrue(at > 0);
        System.arraycopy("meta".getBytes(StandardCharsets.ISO_8859_1), 0, bytes, at + 4, 4);
        Files.write(out.toPath(), bytes);
        return meta.getTrackId();
    }

    @Test
    public void aTimecodeTrackIsBuiltFromTheMetaTrack() throws Exception {
        File clip = new File(tmp.getRoot(), "clip.mp4");
        int metaId = recordWithMetaTrack(clip);
        PersistableBundle extras = extras(clip.getPath());
        extras.putBoolean("add_timecode", true);
        extras.putInt("timecodeId", metaId);
        extras.putLong("mStartTime", -1L);
        extras.putBoolean("timecode", true);
        extras.putInt("timecodeHours", 1);
        extras.putInt("timecodeFps", 24);
        runJob(extras);

        MovieBox movie = MP4Util.parseMovie(clip);
        TrakBox tmcd = null;
        for (TrakBox t : movie.getTracks()) {
            assertTrue(!"meta".equals(t.getHandlerType()));
            if ("tmcd".equals(t.getHandlerType())) tmcd = t;
        }
        assertEquals(metaId, tmcd.getTrackHeader().getTrackId());
        assertEquals(1, tmcd.getStsz().getCount());
        assertEquals(movie.getVideoTrack().getMediaDuration(), tmcd.getMediaDuration());
        long offset = tmcd.getStco() != null ? tmcd.getStco().getChunkOffsets()[0] : tmcd.getCo64().getChunkOffsets()[0];
        byte[] bytes = Files.readAllBytes(clip.toPath());
        assertEquals(7, bytes[(int) offset + 3]);
        assertTrue(movie.getVideoTrack().toString().contains("tref"));
    }
}
