/*
 * Writes a compressed track through jcodec's MP4 track: H.264 and HEVC frames arrive in Annex B
 * form and are rewritten with 4-byte length prefixes before storage, while AAC frames pass through
 * unchanged. The static builders make the sample entry the muxer attaches: avc1 or hvc1 with a
 * config box derived from the codec private data, or mp4a with an esds. At finish the standard
 * trak is patched with a rotation matrix from orientation and, when a timecode track is linked, a
 * tref pointing at it.
 */
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.mpeg4.mp4.EsdsBox;
import org.jcodec.common.Codec;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.PixelAspectExt;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import app.codec.h264.H264NalUtils;
import audio.AudioConfig;
import boxes.SampleEntry;
import lv.brivirio.mcpro24fps.jcodec.common.Codecs;
import media.hevc.HevcDecoderConfigRecord;

/**
 * A track of compressed samples: H.264 or HEVC access units in Annex B form (stored with 4-byte
 * lengths), or raw AAC frames. A linked timecode track is referenced from the video track.
 */
public class VideoTrackWriter extends MP4MuxerTrack {
    public final Codec codec;
    /**
     * Must be set before finish for the tref to be written.
     */
    public TimecodeTrackWriter timecodeTrack;
    /**
     * Rotation in degrees, turned into the track matrix at finish.
     */
    public int orientation;

    public VideoTrackWriter(int trackId, MP4TrackType type, Codec codec) {
        super(trackId, type);
        this.codec = codec;
    }

    @Override
    public void addFrame(Packet packet) throws IOException {
        // Only these two codecs are converted; the 4-byte lengths match lengthSizeMinusOne 3 in
        // the hvcC.
        if (codec == Codec.H264 || codec == Codecs.H265) {
            packet = Packet.createPacketWithData(packet, H264Utils.encodeMOVPacket(packet.getData()));
        }
        super.addFrame(packet);
    }

    @Override
    protected Box finish(MovieHeaderBox mvhd) throws IOException {
        TrakBox trak = (TrakBox) super.finish(mvhd);
        // Normalised into 0 to 359, even for negative input: -90 gives 270 and 450 gives 90.
        int degrees = ((orientation % 360) + 360) % 360;
        if (degrees != 0) {
            int one = 0x10000;
            // 90 and 180 get their own matrices; any other nonzero value, such as 270, takes the
            // third.
            int[] matrix = degrees == 90 ? new int[]{0, one, 0, -one, 0, 0, 0, 0, 0x40000000}
                    : degrees == 180 ? new int[]{-one, 0, 0, 0, -one, 0, 0, 0, 0x40000000}
                    : new int[]{0, -one, 0, one, 0, 0, 0, 0, 0x40000000};
            TrackHeaderBox old = trak.getTrackHeader();
            // Rebuilt with every field copied from the old header except the matrix, then swapped
            // in.
            TrackHeaderBox tkhd = TrackHeaderBox.createTrackHeaderBox(old.getTrackId(), old.getDuration(),
                    old.getWidth(), old.getHeight(), old.getCreated(), old.getModified(), old.getVolume(),
                    old.getLayer(), old.getAltGroup(), matrix);
            tkhd.setFlags(0xf);
            trak.replaceBox(tkhd);
        }
        if (timecodeTrack != null) {
            // tref/tmcd points the video track at its timecode track.
            ByteBuffer tmcd = ByteBuffer.allocate(12);
            // 12-byte payload of inner box size, tmcd type and referenced track id; with the
            // 8-byte header the tref is 20 bytes.
            tmcd.putInt(12).put(new byte[]{'t', 'm', 'c', 'd'}).putInt(timecodeTrack.getTrackId()).flip();
            trak.add(Box.createLeafBox(Header.createHeader("tref", 20), tmcd));
        }
        return trak;
    }

    /**
     * avc1 or hvc1 sample entry with its avcC or hvcC box from the Annex B parameter sets.
     */
    public static VideoSampleEntry videoSampleEntry(Codec codec, SampleEntry meta, ByteBuffer codecPrivate, int interlaceMode) {
        // Only Codecs.H265 counts as HEVC; every other codec gets an avc1 entry.
        boolean hevc = codec == Codecs.H265;
        VideoSampleEntry se = VideoSampleEntry.videoSampleEntry(hevc ? "hvc1" : "avc1", meta.dimensions, "");
        if (hevc) {
            // Duplicated so reading the parameter sets leaves the caller's buffer position
            // untouched.
            se.add(hevcConfig(codecPrivate.duplicate()));
        } else {
            se.add(H264Utils.createAvcCFromBytes(codecPrivate.duplicate()));
        }
        if (meta.pixelAspectRatio != null) {
            se.add(PixelAspectExt.createPixelAspectExt(meta.pixelAspectRatio));
        }
        // Values 0 and 1 add no fiel box; 2 selects 9 and any higher value 14.
        if (interlaceMode > 1) {
            // fiel: two fields, 9 = interleaved top field first, 14 = interleaved bottom field first.
            se.add(Box.createLeafBox(Header.createHeader("fiel", 10),
                    ByteBuffer.wrap(new byte[]{2, (byte) (interlaceMode == 2 ? 9 : 14)})));
        }
        return se;
    }

    static HevcDecoderConfigRecord hevcConfig(ByteBuffer annexB) {
        HevcDecoderConfigRecord config = new HevcDecoderConfigRecord(new Header("hvcC"));
        config.configurationVersion = 1;
        config.chromaFormatIdc = 1;
        config.lengthSizeMinusOne = 3;
        List<ByteBuffer> nals = H264Utils.splitFrame(annexB);
        for (ByteBuffer nal : nals) {
            byte[] bytes = new byte[nal.remaining()];
            nal.duplicate().get(bytes);
            // An HEVC NAL header is two bytes, so shorter units are skipped.
            if (bytes.length < 2) {
                continue;
            }
            // Type sits in bits 1 to 6 of the first byte: 0x40 gives 32 (VPS), 0x42 gives 33
            // (SPS), 0x44 gives 34 (PPS).
            int type = (bytes[0] >> 1) & 0x3f;
            if (type == 32) {
                config.vpsNals.add(ByteBuffer.wrap(bytes));
            } else if (type == 34) {
                config.ppsNals.add(ByteBuffer.wrap(bytes));
            } else if (type == 33) {
                config.spsNals.add(ByteBuffer.wrap(bytes));
                // A copy is stripped, so the stored SPS keeps its emulation-prevention bytes.
                ByteBuffer rbsp = ByteBuffer.wrap(bytes.clone());
                H264NalUtils.stripEmulationBytes(rbsp);
                if (rbsp.remaining() >= 15) {
                    // profile_tier_level follows the 2-byte header and the vps id / sub-layer byte.
                    int layers = rbsp.get(2) & 0xff;
                    // Byte 2 holds max_sub_layers_minus1 in bits 1 to 3 and the nesting flag in
                    // bit 0: 0x01 gives one layer, nested.
                    config.numTemporalLayers = ((layers >> 1) & 7) + 1;
                    config.temporalIdNested = (layers & 1) != 0;
                    int profile = rbsp.get(3) & 0xff;
                    config.generalProfileSpace = profile >> 6;
                    config.generalTierFlag = (profile & 0x20) != 0;
                    // Profile space in the top two bits, tier in bit 5, profile idc in the low
                    // five: 0x01 is Main, 0x02 Main 10.
                    config.generalProfileIdc = profile & 0x1f;
                    config.generalProfileCompatibilityFlags = rbsp.getInt(4) & 0xffffffffL;
                    long constraints = 0;
                    for (int i = 8; i < 14; i++) {
                        constraints = (constraints << 8) | (rbsp.get(i) & 0xff);
                    }
                    config.generalConstraintIndicatorFlags = constraints;
                    config.generalLevelIdc = rbsp.get(14) & 0xff;
                    // Main 10 implies 10-bit luma and chroma, stored as 8 + 2.
                    if (config.generalProfileIdc == 2) {
                        config.bitDepthLumaMinus8 = 2;
                        config.bitDepthChromaMinus8 = 2;
                    }
                }
            }
        }
        return config;
    }

    /**
     * mp4a sample entry with an esds box carrying the AudioSpecificConfig.
     */
    public static AudioSampleEntry audioSampleEntry(AudioConfig format, int bitrate, ByteBuffer codecPrivate, int trackId) {
        AudioSampleEntry ase = AudioSampleEntry.compressedAudioSampleEntry("mp4a", 1, 16, format.getChannels(),
                format.getSampleRate(), 0, 0, 0);
        // 0x40 is the MPEG-4 Audio object type; the bitrate fills both the maximum and average
        // fields.
        ase.add(EsdsBox.createEsdsBox(codecPrivate, 0x40, 0, bitrate, bitrate, trackId));
        return ase;
    }
}
