package app.camera2.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;

import app.camera2.ExportHandler;
import app.camera2.FrameTimingSender;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import media.FrameSink;
import media.SampleBuffer;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.PixelAspectExt;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The software muxer (FrameTimingSender -> ExportHandler) writes files that jcodec reads back. */
@RunWith(RobolectricTestRunner.class)
public class SoftwareMuxerTest {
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

    /** An access unit: a start code, the NAL header, a few bytes. */
    static ByteBuffer nal(byte... header) {
        ByteBuffer frame = ByteBuffer.allocate(header.length + 8);
        frame.putInt(1).put(header).put(new byte[] {1, 2, 3, 4}).flip();
        return frame;
    }

    static SampleBuffer hevcFrame(int i) {
        return new SampleBuffer(nal(i == 0 ? (byte) 0x26 : 0x02, (byte) 0x01), i * 1001L, 30000, 1001L, i, i == 0 ? 1 : 2, null, i);
    }

    static Message message(int what, Object obj) {
        Message m = ExportHandler.createMessage(what);
        m.obj = obj;
        return m;
    }

    static TrakBox track(MovieBox movie, String handler) {
        for (TrakBox t : movie.getTracks()) {
            if (handler.equals(t.getHandlerType())) return t;
        }
        return null;
    }

    @Test
    public void h264AacTimecodeAndMetadataMakeAnMp4ThatJcodecReadsBack() throws Exception {
        File out = new File(tmp.getRoot(), "clip.mp4");
        ExportHandler handler = new ExportHandler();
        handler.outputPath = out.getPath();
        handler.containerFormat = "mp4";
        FrameTimingSender sender = new FrameTimingSender(handler);
        sender.sendStart();

        sender.sendFormat(encoderFormat("video/avc"), 1.0f, 90, 0);
        assertTrue(sender.isRunning());

        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2);
        audio.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{0x11, (byte) 0x90}));
        audio.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        handler.handleMessage(message(6, audio));
        assertTrue(sender.isReady());
        sender.sendFlush();

        Message meta = ExportHandler.createMessage(10);
        Bundle data = new Bundle();
        HashMap<String, MetaValue> keyed = new HashMap<>();
        keyed.put("com.test.key", MetaValue.createString("v1"));
        data.putSerializable("keyedMeta", keyed);
        data.putSerializable("itunesMeta", new HashMap<Integer, MetaValue>());
        meta.setData(data);
        handler.handleMessage(meta);

        for (int i = 0; i < 10; i++) {
            sender.sendFrame(new SampleBuffer(nal(i == 0 ? (byte) 0x65 : 0x41), i * 1000L, 30000, 1000L, i, i == 0 ? 1 : 2, null, i));
            handler.handleMessage(message(16, new SampleBuffer(ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5}), i * 1024L, 48000, 1024L, i, 1, null, 0)));
        }
        Message timecode = message(18, new FrameSink((short) 1, (byte) 2, (byte) 3, (byte) 4, false, 30));
        Bundle tc = new Bundle();
        tc.putByteArray("timecodeBuffer", new byte[4]);
        timecode.setData(tc);
        handler.handleMessage(timecode);
        handler.handleMessage(ExportHandler.createMessage(90));

        MovieBox movie = MP4Util.parseMovie(out);
        assertEquals("isom", MP4Util.parseFullMovie(out).getFtyp().getMajorBrand());
        TrakBox vide = track(movie, "vide");
        assertEquals("avc1", vide.getSampleEntries()[0].getFourcc());
        assertEquals(10, vide.getStsz().getCount());
        assertEquals(10 * 1000L, vide.getMediaDuration() * 30000 / vide.getTimescale());
        assertTrue(vide.getTrackHeader().isOrientation90());
        TrakBox soun = track(movie, "soun");
        assertEquals("mp4a", soun.getSampleEntries()[0].getFourcc());
        assertEquals(10, soun.getStsz().getCount());
        TrakBox tmcd = track(movie, "tmcd");
        assertNotNull(tmcd);
        assertEquals(1, tmcd.getStsz().getCount());
        MetaBox keyedBox = NodeBox.findFirst(movie, MetaBox.class, "meta");
        assertEquals("v1", keyedBox.getKeyedMeta().get("com.test.key").getString());
    }

    @Test
    public void hevcAndPcmGoToAQuickTimeFile() throws Exception {
        // A plain path, as openMuxer gives below API 29. The media-store route (a
        // ParcelFileDescriptor) needs ParcelFileDescriptor.getFd, which this host JVM refuses.
        File out = new File(tmp.getRoot(), "clip.mov");
        ExportHandler handler = new ExportHandler();
        handler.outputPath = out.getPath();
        handler.containerFormat = "mov";
        FrameTimingSender sender = new FrameTimingSender(handler);
        sender.sendStart();
        sender.sendFormat(encoderFormat("video/hevc"), 1.33f, 0, 1);
        AudioFormat pcm = new AudioFormat.Builder().setSampleRate(48000)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
        handler.handleMessage(message(7, pcm));
        for (int i = 0; i < 5; i++) {
            sender.sendFrame(hevcFrame(i));
            handler.handleMessage(message(17, new SampleBuffer(ByteBuffer.allocate(4 * 1600), 0, 48000, 1600, 0, 1, null, 0)));
        }
        handler.handleMessage(ExportHandler.createMessage(90));
        assertEquals("qt  ", MP4Util.parseFullMovie(out).getFtyp().getMajorBrand());
        MovieBox movie = MP4Util.parseMovie(out);
        TrakBox vide = track(movie, "vide");
        assertEquals("hvc1", vide.getSampleEntries()[0].getFourcc());
        assertEquals(5, vide.getStsz().getCount());
        HvcCBox hvcC = NodeBox.findFirst((NodeBox) vide.getSampleEntries()[0], HvcCBox.class, "hvcC");
        assertEquals(64, hvcC.spsInfo.picWidth);
        assertEquals(30000, hvcC.spsInfo.vui.vuiTimeScale);
        PixelAspectExt pasp = NodeBox.findFirst((NodeBox) vide.getSampleEntries()[0], PixelAspectExt.class, "pasp");
        assertEquals(133, pasp.getRational().getNum());
        assertEquals(100, pasp.getRational().getDen());
        TrakBox soun = track(movie, "soun");
        assertEquals(5 * 1600L, soun.getMediaDuration() * 48000 / soun.getTimescale());
    }

    @Test
    public void messagesOutOfOrderAreDroppedAndNothingIsWrittenAfterTheFinish() throws Exception {
        File out = new File(tmp.getRoot(), "early.mp4");
        ExportHandler handler = new ExportHandler();
        handler.outputPath = out.getPath();
        handler.containerFormat = "MOV";
        FrameTimingSender sender = new FrameTimingSender(handler);
        sender.sendStart();
        // A frame before its track, a timecode track without a video track, a format without csd.
        sender.sendFrame(hevcFrame(0));
        sender.sendFlush();
        assertNotNull(handler.timecodeWriter);
        sender.sendFormat(MediaFormat.createVideoFormat("video/hevc", 64, 64), 1.0f, 0, 0);
        assertFalse(sender.isRunning());
        sender.sendFormat(encoderFormat("video/hevc"), 1.0f, 0, 0);
        sender.sendFrame(hevcFrame(0));
        handler.handleMessage(ExportHandler.createMessage(90));
        long length = out.length();
        sender.sendFrame(hevcFrame(1));
        handler.handleMessage(ExportHandler.createMessage(90));
        assertEquals(length, out.length());

        MovieBox movie = MP4Util.parseMovie(out);
        assertEquals("qt  ", MP4Util.parseFullMovie(out).getFtyp().getMajorBrand());
        assertEquals(1, track(movie, "vide").getStsz().getCount());
    }
}
