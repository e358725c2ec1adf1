package standin;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.write.CAVLCWriter;
import org.jcodec.common.io.BitWriter;
import org.jcodec.common.model.Size;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's encoders, on Robolectric's codec (which passes input buffers through).
 * What it adds is what a device's codec does: its name; an input surface that takes the camera's
 * frames (StandInSession) and encodes each into a NAL unit at the frame's time, an IDR every
 * I-frame interval, on request-sync, and none while suspended (drop-input-frames); output formats
 * whose AVC, HEVC and AAC parameter sets a muxer can read; and callbacks when the callback is set
 * after configure, which Robolectric's codec ignores (it fixes its mode at configure).
 */
@Implements(MediaCodec.class)
public class StandInCodec extends ShadowMediaCodec {
    private static final Map<Surface, StandInCodec> INPUTS = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private MediaCodec codec;
    private String name;
    private ByteBuffer[] parameterSets;
    private volatile boolean started;
    private volatile boolean suspended;
    private volatile boolean syncRequested;
    private boolean inputEnded;
    private int frames;
    private volatile int starts;

    @Implementation
    @Override
    protected void __constructor__(String nameOrType, boolean nameIsType, boolean encoder) {
        super.__constructor__(nameOrType, nameIsType, encoder);
        name = nameOrType;
        // Created by type: the first listed codec of that type.
        for (MediaCodecInfo info : nameIsType ? new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos() : new MediaCodecInfo[0]) {
            if (info.isEncoder() == encoder && java.util.Arrays.asList(info.getSupportedTypes()).contains(nameOrType) && name.equals(nameOrType)) {
                name = info.getName();
            }
        }
    }

    @Implementation
    protected String getCanonicalName() {
        return name;
    }

    @Implementation
    @Override
    protected void native_setCallback(MediaCodec.Callback callback) {
        super.native_setCallback(callback);
        if (ReflectionHelpers.getField(this, "inputFormat") != null) {
            ReflectionHelpers.setField(ShadowMediaCodec.class, this, "isAsync", callback != null);
        }
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        INPUTS.put(surface, this);
        return surface;
    }

    @Implementation
    @Override
    protected void native_start() {
        // The parameter sets come anew from the format configured for this start (another size after a
        // reconfigure); cleared first, as the base start posts the output format change that reads them.
        parameterSets = null;
        super.native_start();
        started = true;
        starts++;
        inputEnded = false;
        frames = 0;
    }

    /** An audio encoder's output is as long as its bitrate makes it (the first bytes of the PCM). */
    @Implementation
    @Override
    protected void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        inputEnded |= (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        MediaFormat format = getInputFormat();
        if (format != null && format.containsKey(MediaFormat.KEY_SAMPLE_RATE) && format.containsKey(MediaFormat.KEY_BIT_RATE) && size > 0) {
            long pcmBitrate = 16L * format.getInteger(MediaFormat.KEY_SAMPLE_RATE) * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            size = (int) Math.max(1, (long) size * format.getInteger(MediaFormat.KEY_BIT_RATE) / pcmBitrate);
        }
        super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    /**
     * A released output comes back as an input a millisecond later (Robolectric's codec hands it
     * back at once, so the callbacks would keep the handler's looper busy without end), unless the
     * codec was stopped or started again meanwhile (its buffers then belong to the new run); after
     * the end of stream the codec asks for no more input.
     */
    @Implementation
    @Override
    protected void releaseOutputBuffer(int index, boolean render) {
        if (inputEnded) return;
        Handler handler = ReflectionHelpers.getField(codec, "mCallbackHandler");
        int run = starts;
        if (handler == null) super.releaseOutputBuffer(index, render);
        else handler.postDelayed(() -> {
            if (started && run == starts) super.releaseOutputBuffer(index, render);
        }, 1);
    }

    @Implementation
    protected void native_stop() {
        started = false;
    }

    @Implementation
    protected void native_release() {
        started = false;
    }

    /** drop-input-frames suspends the surface input, request-sync makes the next frame an IDR. */
    @Implementation
    protected void setParameters(String[] keys, Object[] values) {
        for (int i = 0; i < keys.length; i++) {
            if (MediaCodec.PARAMETER_KEY_SUSPEND.equals(keys[i])) suspended = !Integer.valueOf(0).equals(values[i]);
            if (MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME.equals(keys[i])) syncRequested = true;
        }
    }

    /** The configured format with the codec's parameter sets in csd-0 (and csd-1 for AVC). */
    @Implementation
    @Override
    protected MediaFormat getOutputFormat() {
        MediaFormat format = new MediaFormat(super.getOutputFormat());
        ByteBuffer[] csd = parameterSets(getInputFormat());
        for (int i = 0; i < 2; i++) {
            if (csd != null && i < csd.length) format.setByteBuffer("csd-" + i, csd[i].duplicate());
            else if (csd != null) format.removeKey("csd-" + i);
        }
        return format;
    }

    /** The camera wrote a frame (timestamp in ns) into this surface: the encoder it feeds takes it. */
    static void frame(Surface surface, long timestampNs) {
        StandInCodec encoder = INPUTS.get(surface);
        Handler handler = encoder == null ? null : ReflectionHelpers.getField(encoder.codec, "mCallbackHandler");
        if (encoder != null && handler != null && encoder.started && !encoder.suspended) {
            handler.post(() -> encoder.encode(timestampNs / 1000));
        }
    }

    /** One access unit into a free input buffer; with none free (the app holds its output), the frame is dropped. */
    private void encode(long ptsUs) {
        MediaFormat format = getInputFormat();
        boolean hevc = MediaFormat.MIMETYPE_VIDEO_HEVC.equals(format.getString(MediaFormat.KEY_MIME));
        float interval = format.getNumber(MediaFormat.KEY_FRAME_RATE, 30).floatValue() * format.getNumber(MediaFormat.KEY_I_FRAME_INTERVAL, 1).floatValue();
        List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        if (!started || free.isEmpty()) return;
        int index = free.get(0);
        ByteBuffer in = codec.getInputBuffer(index);
        boolean key = syncRequested || frames % Math.max(1, Math.round(interval)) == 0;
        syncRequested = false;
        in.clear();
        in.put(new byte[] {0, 0, 0, 1});
        if (hevc) in.put((byte) (key ? 19 << 1 : 1 << 1)).put((byte) 1);
        else in.put((byte) (key ? 0x65 : 0x41));
        for (int k = 0; k < 32; k++) in.put((byte) (0x80 | (frames + k) & 0x7f));
        codec.queueInputBuffer(index, 0, in.position(), ptsUs, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        frames++;
    }

    private ByteBuffer[] parameterSets(MediaFormat format) {
        if (parameterSets == null && format != null) {
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime)) {
                H264Encoder encoder = H264Encoder.createH264Encoder();
                Size size = new Size(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                ByteBuffer sps = ByteBuffer.allocate(256), pps = ByteBuffer.allocate(64);
                encoder.initSPS(size).write(sps);
                encoder.initPPS().write(pps);
                parameterSets = new ByteBuffer[] {nal(new byte[] {0x67}, (ByteBuffer) sps.flip()), nal(new byte[] {0x68}, (ByteBuffer) pps.flip())};
            } else if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                parameterSets = new ByteBuffer[] {hevcParameterSets(format)};
            } else if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime)) {
                // AudioSpecificConfig: AAC LC, the sampling frequency index, the channel configuration.
                int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
                int index = 4;
                for (int i = 0; i < rates.length; i++) if (rates[i] == format.getInteger(MediaFormat.KEY_SAMPLE_RATE)) index = i;
                int config = 2 << 11 | index << 7 | format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) << 3;
                parameterSets = new ByteBuffer[] {ByteBuffer.wrap(new byte[] {(byte) (config >> 8), (byte) config})};
            }
        }
        return parameterSets;
    }

    /** A start code, the NAL header and the escaped payload. */
    private static ByteBuffer nal(byte[] header, ByteBuffer rbsp) {
        ByteBuffer out = ByteBuffer.allocate(4 + header.length + rbsp.remaining() * 3 / 2 + 4);
        out.putInt(1).put(header);
        H264Utils.escapeNAL(rbsp, out);
        out.flip();
        return out;
    }

    /** HEVC VPS, SPS and PPS (Main profile, 4:2:0, 8 bits, BT.709 and the frame rate in the VUI). */
    private static ByteBuffer hevcParameterSets(MediaFormat format) {
        int width = format.getInteger(MediaFormat.KEY_WIDTH), height = format.getInteger(MediaFormat.KEY_HEIGHT);
        int rate = format.getNumber(MediaFormat.KEY_FRAME_RATE, 30).intValue();
        BitWriter vps = new BitWriter(ByteBuffer.allocate(64));
        vps.writeNBit(0, 4);
        vps.writeNBit(3, 2); // base layer internal and available
        vps.writeNBit(0, 6 + 3);
        vps.write1Bit(1);
        vps.writeNBit(0xffff, 16);
        profileTierLevel(vps);
        vps.write1Bit(1);
        ue(vps, 1, 0, 0);
        vps.writeNBit(0, 6);
        ue(vps, 0);
        vps.writeNBit(0, 2); // no timing info, no extension

        BitWriter sps = new BitWriter(ByteBuffer.allocate(128));
        sps.writeNBit(0, 4 + 3);
        sps.write1Bit(1);
        profileTierLevel(sps);
        int codedWidth = (width + 7) & ~7, codedHeight = (height + 7) & ~7;
        ue(sps, 0, 1, codedWidth, codedHeight);
        boolean crop = codedWidth != width || codedHeight != height;
        sps.write1Bit(crop ? 1 : 0);
        if (crop) ue(sps, 0, (codedWidth - width) / 2, 0, (codedHeight - height) / 2);
        ue(sps, 0, 0, 4);
        sps.write1Bit(1);
        ue(sps, 1, 0, 0, 0, 3, 0, 3, 0, 0);
        sps.writeNBit(0, 4); // no scaling lists, AMP, SAO or PCM
        ue(sps, 0);
        sps.writeNBit(0, 3); // no long-term refs, temporal MVP or strong intra smoothing
        sps.write1Bit(1); // VUI
        sps.writeNBit(0, 2);
        sps.write1Bit(1);
        sps.writeNBit(5, 3);
        sps.writeNBit(0, 1);
        sps.write1Bit(1);
        sps.writeNBit(0x010101, 24); // BT.709 primaries, transfer and matrix
        sps.writeNBit(0, 5);
        sps.write1Bit(1);
        sps.writeNBit(1000, 32);
        sps.writeNBit(rate * 1000, 32);
        sps.writeNBit(0, 3 + 1); // no POC proportionality, HRD or restrictions; no SPS extension

        BitWriter pps = new BitWriter(ByteBuffer.allocate(32));
        ue(pps, 0, 0);
        pps.writeNBit(0, 7);
        ue(pps, 0, 0);
        CAVLCWriter.writeSE(pps, 0);
        pps.writeNBit(0, 3);
        CAVLCWriter.writeSE(pps, 0);
        CAVLCWriter.writeSE(pps, 0);
        pps.writeNBit(0, 10);
        ue(pps, 0);
        pps.writeNBit(0, 2);

        ByteBuffer out = ByteBuffer.allocate(512);
        BitWriter[] sets = {vps, sps, pps};
        for (int i = 0; i < 3; i++) {
            CAVLCWriter.writeTrailingBits(sets[i]);
            ByteBuffer rbsp = sets[i].getBuffer();
            rbsp.flip();
            out.put(nal(new byte[] {(byte) ((32 + i) << 1), 1}, rbsp));
        }
        out.flip();
        return out;
    }

    /** General profile Main (compatible with Main 10), progressive frames, level 5.1. */
    private static void profileTierLevel(BitWriter w) {
        w.writeNBit(1, 8);
        w.writeNBit(0x6000, 16);
        w.writeNBit(0, 16);
        w.writeNBit(0x9, 4);
        w.writeNBit(0, 22);
        w.writeNBit(0, 22);
        w.writeNBit(153, 8);
    }

    private static void ue(BitWriter w, int... values) {
        for (int v : values) CAVLCWriter.writeUE(w, v);
    }
}
