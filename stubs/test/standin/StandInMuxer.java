/*
 * Builds the file as samples arrive. addTrack makes a Track and its sample entry, writeSampleData
 * copies each sample into its track, where it waits for the next one's time, and stop flushes the
 * held samples, sets the rotation and has jcodec write the movie header.
 */
package standin;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.mpeg4.mp4.EsdsBox;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.HandlerBox;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's MediaMuxer (Robolectric's writes the raw samples): writes an MP4 with
 * jcodec's muxer as a device's does. AVC and HEVC tracks get their parameter sets from csd-0/csd-1
 * (avcC, hvcC) and length-prefixed samples, AAC its csd-0 in an esds, and an "application/*" format
 * a timed-metadata track (handler "meta", a "mebx" entry keyed by the mime type). Each track's
 * times start at its first sample; a sample lasts until the next one.
 */
@Implements(MediaMuxer.class)
public class StandInMuxer {
    private FileOutputStream stream;
    private boolean ownStream;
    private MP4Muxer mp4;
    private final List<Track> tracks = new ArrayList<>();
    private int degrees;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        // The format argument is ignored: the output is always MP4, where MediaMuxer also writes
        // WebM, 3GPP and the other formats it names.
        open(new FileOutputStream(path), true);
    }

    /** The descriptor stays the caller's to close. */
    @Implementation
    protected void __constructor__(FileDescriptor fd, int format) throws IOException {
        open(new FileOutputStream(fd), false);
    }

    private void open(FileOutputStream out, boolean own) throws IOException {
        stream = out;
        ownStream = own;
        mp4 = MP4Muxer.createMP4MuxerToChannel(new FileChannelWrapper(out.getChannel()));
    }

    @Implementation
    protected void setOrientationHint(int degrees) {
        // Any angle is kept and turned into the track matrix at stop, where MediaMuxer accepts
        // only 0, 90, 180 or 270 and throws IllegalArgumentException on others.
        this.degrees = degrees;
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        SampleEntry entry;
        Track track;
        if (mime.startsWith("video/")) {
            ByteBuffer csd = format.getByteBuffer("csd-0").duplicate();
            List<ByteBuffer> sets = H264Utils.splitFrame(csd);
            if (format.containsKey("csd-1")) sets.addAll(H264Utils.splitFrame(format.getByteBuffer("csd-1").duplicate()));
            if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime)) {
                for (ByteBuffer set : sets) set.get(); // avcC takes them without their NAL header
                entry = H264Utils.createMOVSampleEntryFromSpsPpsList(sets.subList(0, 1), sets.subList(1, sets.size()), 4);
            } else {
                entry = VideoSampleEntry.videoSampleEntry("hvc1", new Size(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT)), "StandInMuxer");
                entry.add(Box.createLeafBox(Header.createHeader("hvcC", 0), hvcC(sets)));
            }
            track = new Track(mp4.getNextTrackId(), MP4TrackType.VIDEO, null, 90000);
        } else if (mime.startsWith("audio/")) {
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            entry = AudioSampleEntry.compressedAudioSampleEntry("mp4a", 1, 16, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT), rate, 0, 0, 0);
            entry.add(EsdsBox.createEsdsBox(format.getByteBuffer("csd-0").duplicate(), 0x40, 0, 0, 0, mp4.getNextTrackId()));
            track = new Track(mp4.getNextTrackId(), MP4TrackType.SOUND, null, rate);
        } else {
            // keys: one key, local id 1, in the mdta namespace
            byte[] name = mime.getBytes();
            ByteBuffer keys = ByteBuffer.allocate(28 + name.length);
            keys.putInt(0).putInt(1).putInt(20 + name.length).putInt(1).putInt(12 + name.length).put("keydmdta".getBytes()).put(name).flip();
            entry = new SampleEntry(Header.createHeader("mebx", 0));
            entry.add(Box.createLeafBox(Header.createHeader("keys", 0), keys));
            track = new Track(mp4.getNextTrackId(), MP4TrackType.DATA, "meta", 90000);
        }
        entry.setDrefInd((short) 1);
        mp4.addTrack(track).addSampleEntry(entry);
        tracks.add(track);
        return tracks.size() - 1;
    }

    /** The HEVC decoder configuration record of the VPS, SPS and PPS (profile, tier and level from the SPS). */
    private static ByteBuffer hvcC(List<ByteBuffer> sets) {
        ByteBuffer out = ByteBuffer.allocate(64 + sets.stream().mapToInt(b -> b.remaining() + 5).sum());
        ByteBuffer profile = sets.get(1).duplicate();
        profile.position(profile.position() + 3).limit(profile.position() + 12);
        out.put((byte) 1).put(profile);
        out.putShort((short) 0xF000).put((byte) 0xFC).put((byte) 0xFD).put((byte) 0xF8).put((byte) 0xF8).putShort((short) 0);
        out.put((byte) 0x0F).put((byte) sets.size());
        for (ByteBuffer set : sets) {
            out.put((byte) (0x80 | (set.get(set.position()) >> 1 & 0x3F))).putShort((short) 1).putShort((short) set.remaining()).put(set.duplicate());
        }
        out.flip();
        return out;
    }

    /**
     * Does nothing and checks nothing: tracks can be added and samples written before or after it,
     * where MediaMuxer throws IllegalStateException for samples before start and for tracks after
     * it.
     */
    @Implementation
    protected void start() {
    }

    @Implementation
    protected void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo info) throws IOException {
        ByteBuffer data = byteBuf.duplicate();
        data.limit(info.offset + info.size).position(info.offset);
        ByteBuffer copy = ByteBuffer.allocate(info.size).put(data);
        copy.flip();
        Track track = tracks.get(trackIndex);
        track.write(track.getType() == MP4TrackType.VIDEO ? H264Utils.encodeMOVPacket(copy) : copy, info.presentationTimeUs,
                (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 || track.getType() != MP4TrackType.VIDEO);
    }

    /** Ends each track's last sample and writes the movie header. */
    @Implementation
    protected void stop() throws IOException {
        for (Track track : tracks) {
            track.flush();
            if (track.getType() == MP4TrackType.VIDEO) track.degrees = degrees;
        }
        mp4.finish();
    }

    @Implementation
    protected void release() throws IOException {
        if (ownStream) stream.close();
    }

    /** A track whose samples wait for the next one's time (their duration), with a device's handler and rotation. */
    static final class Track extends MP4MuxerTrack {
        final String handler;
        final int timescale;
        long firstUs = -1;
        long frames;
        Packet held;
        int degrees;

        Track(int id, MP4TrackType type, String handler, int timescale) {
            super(id, type);
            this.handler = handler;
            this.timescale = timescale;
        }

        void write(ByteBuffer data, long ptsUs, boolean key) throws IOException {
            if (firstUs < 0) firstUs = ptsUs;
            long pts = (ptsUs - firstUs) * timescale / 1000000L;
            long last = held != null ? Math.max(0, pts - held.pts) : 0;
            flushWith(last);
            held = Packet.createPacket(data, pts, timescale, last, frames++, key ? Packet.FrameType.KEY : Packet.FrameType.INTER, null);
        }

        void flush() throws IOException {
            if (held != null) flushWith(held.duration);
        }

        private void flushWith(long duration) throws IOException {
            if (held == null) return;
            held.setDuration(duration);
            addFrame(held);
            held = null;
        }

        @Override
        protected Box finish(MovieHeaderBox mvhd) throws IOException {
            TrakBox trak = (TrakBox) super.finish(mvhd);
            if (handler != null) trak.getMdia().replaceBox(HandlerBox.createHandlerBox("mhlr", handler, "appl", 0, 0));
            int[] matrix = trak.getTrackHeader().getMatrix();
            double r = Math.toRadians(degrees);
            matrix[0] = matrix[4] = (int) Math.round(Math.cos(r) * 65536);
            matrix[1] = (int) Math.round(Math.sin(r) * 65536);
            matrix[3] = -matrix[1];
            return trak;
        }
    }
}
