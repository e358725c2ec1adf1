/*
 * Extends jcodec's MP4 muxer so callers can add H.264 or HEVC video, AAC and PCM tracks and attach
 * movie-level metadata. Each add method takes the next id from nextTrackId and routes through
 * addTrack, which moves both this counter and jcodec's private one past every id handed out. At
 * finalizeHeader the standard moov is built first, then the stored metadata is split into a keyed
 * meta box and an iTunes meta box under udta.
 */
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.jcodec.common.Codec;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.FileTypeBox;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.UdtaBox;
import org.jcodec.containers.mp4.muxer.AbstractMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import audio.AudioConfig;
import boxes.SampleEntry;
import lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4.HvcCBox;

/**
 * jcodec's MP4 muxer with HEVC and AAC tracks built from codec private data, a PCM track the
 * caller feeds chunk by chunk, and a movie-level meta box.
 */
public class Mp4Muxer extends MP4Muxer {
    /**
     * Next id to hand a new track; starts at 1 and is raised by each add.
     */
    public int nextTrackId = 1;
    /**
     * Must be set before finalizeHeader for its keyed and iTunes items to be written; null writes
     * no metadata.
     */
    public MetaBox metaBox;

    static {
        // Runs once when the class loads, before any muxer exists.
        HvcCBox.register();
    }

    public Mp4Muxer(SeekableByteChannel output, FileTypeBox fileType) throws IOException {
        super(output, fileType);
    }

    public VideoTrackWriter addVideoTrack(Codec codec, SampleEntry meta, ByteBuffer codecPrivate, int[] trackIds,
            int trackIndex, int orientation, int trackCount, int interlaceMode) {
        // Post-increment: the track gets the current id, and addTrack then lifts the counter past
        // it.
        VideoTrackWriter track = addTrack(new VideoTrackWriter(nextTrackId++, MP4TrackType.VIDEO, codec));
        track.orientation = orientation;
        track.addSampleEntry(VideoTrackWriter.videoSampleEntry(codec, meta, codecPrivate, interlaceMode));
        return track;
    }

    public VideoTrackWriter addCompressedAudioTrack(Codec codec, AudioConfig format, int bitrate, ByteBuffer codecPrivate) {
        VideoTrackWriter track = addTrack(new VideoTrackWriter(nextTrackId++, MP4TrackType.SOUND, codec));
        track.addSampleEntry(VideoTrackWriter.audioSampleEntry(format, bitrate, codecPrivate, track.getTrackId()));
        return track;
    }

    public PcmTrackWriter addPcmAudioTrack(AudioConfig format) {
        return addTrack(new PcmTrackWriter(nextTrackId++, format));
    }

    /**
     * Adds a track under its own id; the id counter (jcodec's and nextTrackId) moves past it.
     */
    @Override
    public <T extends AbstractMP4MuxerTrack> T addTrack(T track) {
        // Raises jcodec's private track-id counter to at least this track's id through reflection,
        // so jcodec's own counter does not fall behind ids given here; a missing field surfaces as
        // an IllegalStateException.
        try {
            java.lang.reflect.Field next = MP4Muxer.class.getDeclaredField("nextTrackId");
            next.setAccessible(true);
            next.setInt(this, Math.max(next.getInt(this), track.getTrackId()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        T added = super.addTrack(track);
        // Example: adding track 3 when nextTrackId is 2 leaves it at 4.
        nextTrackId = Math.max(nextTrackId, track.getTrackId() + 1);
        return added;
    }

    @Override
    public MovieBox finalizeHeader() throws IOException {
        MovieBox movie = super.finalizeHeader();
        if (metaBox != null) {
            // Keyed (mdta) metadata goes in moov/meta, the iTunes items in moov/udta/meta.
            MetaBox keyed = MetaBox.createMetaBox();
            keyed.setKeyedMeta(metaBox.getKeyedMeta());
            // Skipped when empty, so a file with only iTunes items gets no empty meta box.
            if (!keyed.getKeyedMeta().isEmpty()) {
                movie.add(keyed);
            }
            if (!metaBox.getItunesMeta().isEmpty()) {
                // Reuses an existing udta so the movie keeps a single one.
                UdtaBox udta = NodeBox.findFirst(movie, UdtaBox.class, "udta");
                if (udta == null) {
                    udta = UdtaBox.createUdtaBox();
                    movie.add(udta);
                }
                org.jcodec.containers.mp4.boxes.UdtaMetaBox itunes = org.jcodec.containers.mp4.boxes.UdtaMetaBox.createUdtaMetaBox();
                itunes.setItunesMeta(metaBox.getItunesMeta());
                udta.add(itunes);
            }
        }
        return movie;
    }
}
