package app.camera2.media;

import android.media.AudioFormat;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.camera2.ExportHandler;
import app.camera2.FrameTimingSender;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;
import media.FrameSink;
import media.SampleBuffer;
import parsing.NalParser;
import zenvarix.BitBuffer;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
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

    /** Encoded H.264 frames of a grey picture; spsPps gets csd-0 and csd-1 as MediaCodec gives them. */
    static List<ByteBuffer> h264Frames(int count, ByteBuffer[] spsPps) {
        H264Encoder encoder = H264Encoder.createH264Encoder();
        Picture picture = Picture.create(64, 64, ColorSpace.YUV420J);
        List<ByteBuffer> sps = new ArrayList<>(), pps = new ArrayList<>(), frames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ByteBuffer frame = encoder.encodeFrame(picture, ByteBuffer.allocate(100000)).getData();
            H264Utils.wipePSinplace(frame, sps, pps);
            frames.add(frame);
        }
        spsPps[0] = startCoded((byte) 0x67, sps.get(0));
        spsPps[1] = startCoded((byte) 0x68, pps.get(0));
        return frames;
    }

    static ByteBuffer startCoded(byte header, ByteBuffer body) {
        ByteBuffer out = ByteBuffer.allocate(5 + body.remaining());
        out.putInt(1).put(header).put(body.duplicate()).flip();
        return out;
    }

    /** An HEVC SPS (64x64, 4:2:0, VUI with BT.709 colour and 30000/1001 timing). */
    static byte[] hevcSps() {
        ByteBuffer b = ByteBuffer.allocate(200);
        BitBuffer w = new BitBuffer(1, b);
        NalParser.putBits(w, 0, 4); NalParser.putBits(w, 0, 3); w.writeBit(1);
        NalParser.putBits(w, 0, 2); w.writeBit(0); NalParser.putBits(w, 1, 5);
        for (int j = 0; j < 32; j++) w.writeBit(j == 1 || j == 2 ? 1 : 0);
        w.writeBit(1); w.writeBit(0); w.writeBit(0); w.writeBit(1);
        NalParser.putBits(w, 0, 24); NalParser.putBits(w, 0, 19); w.writeBit(0); NalParser.putBits(w, 93, 8);
        NalParser.putUe(w, 0); NalParser.putUe(w, 1); NalParser.putUe(w, 64); NalParser.putUe(w, 64); w.writeBit(0);
        NalParser.putUe(w, 0); NalParser.putUe(w, 0); NalParser.putUe(w, 4); w.writeBit(1); NalParser.putUe(w, 1); NalParser.putUe(w, 0); NalParser.putUe(w, 0);
        NalParser.putUe(w, 0); NalParser.putUe(w, 2); NalParser.putUe(w, 0); NalParser.putUe(w, 3); NalParser.putUe(w, 0); NalParser.putUe(w, 0);
        w.writeBit(0); w.writeBit(1); w.writeBit(1); w.writeBit(0); NalParser.putUe(w, 1); NalParser.putUe(w, 1); NalParser.putUe(w, 0); NalParser.putUe(w, 0); w.writeBit(1); w.writeBit(0);
        w.writeBit(1); w.writeBit(1); w.writeBit(1);
        w.writeBit(0); w.writeBit(0); w.writeBit(1); NalParser.putBits(w, 5, 3); w.writeBit(0); w.writeBit(1); NalParser.putBits(w, 1, 8); NalParser.putBits(w, 1, 8); NalParser.putBits(w, 1, 8);
        w.writeBit(0); w.writeBit(0); w.writeBit(0); w.writeBit(0); w.writeBit(0); w.writeBit(1); NalParser.putBits(w, 1001, 32); NalParser.putBits(w, 30000, 32); w.writeBit(0); w.writeBit(0); w.writeBit(0);
        w.writeBit(0); w.writeBit(1); w.flush(); b.flip();
        byte[] out = new byte[b.remaining() + 2];
        out[0] = 0x42; out[1] = 0x01;
        b.get(out, 2, b.remaining());
        return out;
    }

    /** csd-0 of an HEVC encoder: VPS, SPS and PPS, each after a start code. */
    static MediaFormat hevcFormat() {
        byte[] vps = {0x40, 0x01, 0x0c, 0x01}, pps = {0x44, 0x01, (byte) 0xc1}, sps = hevcSps();
        ByteBuffer csd = ByteBuffer.allocate(12 + vps.length + sps.length + pps.length);
        csd.putInt(1).put(vps).putInt(1).put(sps).putInt(1).put(pps).flip();
        MediaFormat format = MediaFormat.createVideoFormat("video/hevc", 64, 64);
        format.setByteBuffer("csd-0", csd);
        return format;
    }

    static SampleBuffer hevcFrame(int i) {
        ByteBuffer frame = ByteBuffer.allocate(10);
        frame.putInt(1).put(new byte[]{0x26, 0x01, 1, 2, 3, 4}).flip();
        return new SampleBuffer(frame, i * 1001L, 30000, 1001L, i, i == 0 ? 1 : 2, null, i);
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

        ByteBuffer[] csd = new ByteBuffer[2];
        List<ByteBuffer> frames = h264Frames(10, csd);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 64);
        video.setByteBuffer("csd-0", csd[0]);
        video.setByteBuffer("csd-1", csd[1]);
        sender.sendFormat(video, 1.0f, 90, 0);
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

        for (int i = 0; i < frames.size(); i++) {
            sender.sendFrame(new SampleBuffer(frames.get(i), i * 1000L, 30000, 1000L, i, i == 0 ? 1 : 2, null, i));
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
        sender.sendFormat(hevcFormat(), 1.33f, 0, 1);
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
        sender.sendFormat(hevcFormat(), 1.0f, 0, 0);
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
