/*
 * Writes an uncompressed audio track in which every sample is one audio frame of frameSize bytes.
 * addFrame queues each buffer into jcodec's current-chunk list and counts its frames; once the
 * queued audio reaches half a second, outChunk writes the buffers out, records the chunk offset
 * and updates the sample-to-chunk runs. finish flushes the last chunk and builds the trak with a
 * fixed sample size, one time-to-sample entry and 64-bit chunk offsets.
 */
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.List;

import org.jcodec.common.LongArrayList;
import org.jcodec.common.model.Size;
import org.jcodec.common.model.Unit;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.ChunkOffsets64Box;
import org.jcodec.containers.mp4.boxes.HandlerBox;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MediaBox;
import org.jcodec.containers.mp4.boxes.MediaHeaderBox;
import org.jcodec.containers.mp4.boxes.MediaInfoBox;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.SampleDescriptionBox;
import org.jcodec.containers.mp4.boxes.SampleSizesBox;
import org.jcodec.containers.mp4.boxes.SampleToChunkBox;
import org.jcodec.containers.mp4.boxes.TimeToSampleBox;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.muxer.AbstractMP4MuxerTrack;

import audio.AudioConfig;
import media.TimeScale;

/**
 * Uncompressed audio track, one sample per audio frame. The caller adds buffers to the current
 * chunk, keeps the counters and calls outChunk when the chunk is full (cut mode 1: frames,
 * 2: seconds, against chunkLimit).
 */
public class PcmTrackWriter extends AbstractMP4MuxerTrack {
    /**
     * Same list object as jcodec's curChunk, so the superclass sees the queued buffers.
     */
    public final List buffers;
    public final int frameSize;
    /**
     * One tick per frame; with the sample rate as timescale, durations equal frame counts.
     */
    public final int frameDuration = 1;
    public final int timescale;
    public final int cutMode = 2;
    /**
     * Half a second: a chunk is cut once the queued audio reaches 1/2 s.
     */
    public final TimeScale chunkLimit = new TimeScale(1, 2);
    public int totalFrames;
    public int framesInChunk;
    public long chunkDuration;
    public final LongArrayList chunkOffsets = LongArrayList.createLongArrayList();

    public PcmTrackWriter(int trackId, AudioConfig format) {
        super(trackId, MP4TrackType.SOUND);
        buffers = curChunk;
        frameSize = format.getFrameSize();
        timescale = format.getSampleRate();
        // Makes the superclass use the sample rate as this track's timescale too.
        _timescale = timescale;
        setTgtChunkDuration(chunkLimit, Unit.SEC);
        // Float samples get fl32; 16-bit integer samples get twos when big-endian and sowt when
        // little-endian; any other format is looked up by jcodec.
        String fourcc = format.isFloat ? "fl32" : format.getSampleSizeInBits() == 16
                ? (format.isBigEndian() ? "twos" : "sowt") : AudioSampleEntry.lookupFourcc(format);
        addSampleEntry(AudioSampleEntry.audioSampleEntry(fourcc, 1, format.getSampleSizeInBits() / 8,
                format.getChannels(), format.getSampleRate(),
                format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public void addFrame(org.jcodec.common.model.Packet packet) throws IOException {
        ByteBuffer data = packet.getData();
        buffers.add(data);
        // Integer division: a 4096-byte buffer with 4-byte frames counts 1024 frames.
        int frames = data.remaining() / frameSize;
        totalFrames += frames;
        framesInChunk += frames;
        chunkDuration += (long) frames * frameDuration;
        // Cross-multiplied form of chunkDuration / timescale >= 1/2, avoiding division: at 48000
        // Hz, 24000 queued frames give 48000 >= 48000 and flush the chunk.
        if (chunkDuration * chunkLimit.denominator >= (long) chunkLimit.numerator * timescale) {
            outChunk();
        }
    }

    public void outChunk() throws IOException {
        // Nothing queued means nothing to write, so the flush in finish after a full chunk adds no
        // empty chunk.
        if (framesInChunk == 0) {
            return;
        }
        // Taken before writing, so the offset points at the chunk's first byte.
        chunkOffsets.add(out.position());
        for (Object buffer : buffers) {
            out.write((ByteBuffer) buffer);
        }
        buffers.clear();
        // Sample-to-chunk entries are runs: a new one starts only when the count changes, with -1
        // meaning no chunk yet. Chunks of 24000, 24000 and 12000 frames give entries (1, 24000)
        // and (3, 12000); chunkNo + 1 because chunk numbers start at 1.
        if (samplesInLastChunk == -1 || framesInChunk != samplesInLastChunk) {
            samplesInChunks.add(new SampleToChunkBox.SampleToChunkEntry(chunkNo + 1, framesInChunk, 1));
        }
        samplesInLastChunk = framesInChunk;
        chunkNo++;
        framesInChunk = 0;
        chunkDuration = 0;
    }

    @Override
    protected Box finish(MovieHeaderBox mvhd) throws IOException {
        outChunk();
        finished = true;
        // Track length in sample-rate ticks, equal to the total frame count.
        long duration = (long) totalFrames * frameDuration;
        TrakBox trak = TrakBox.createTrakBox();
        Size size = getDisplayDimensions();
        long now = new Date().getTime();
        // Rescaled to the movie timescale, multiplying first to keep precision: 96000 frames at
        // 48000 Hz with a 1000 movie timescale give 2000.
        TrackHeaderBox tkhd = TrackHeaderBox.createTrackHeaderBox(trackId, mvhd.getTimescale() * duration / timescale,
                size.getWidth(), size.getHeight(), now, now, 1.0f, (short) 0, 0,
                new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000});
        tkhd.setFlags(0xf);
        trak.add(tkhd);
        tapt(trak);
        MediaBox media = MediaBox.createMediaBox();
        trak.add(media);
        media.add(MediaHeaderBox.createMediaHeaderBox(timescale, duration, 0, now, now, 0));
        media.add(HandlerBox.createHandlerBox("mhlr", type.getHandler(), "appl", 0, 0));
        MediaInfoBox minf = MediaInfoBox.createMediaInfoBox();
        media.add(minf);
        mediaHeader(minf, type);
        minf.add(HandlerBox.createHandlerBox("dhlr", "url ", "appl", 0, 0));
        addDref(minf);
        NodeBox stbl = new NodeBox(new Header("stbl"));
        minf.add(stbl);
        putEdits(trak);
        putName(trak);
        stbl.add(SampleDescriptionBox.createSampleDescriptionBox(sampleEntries.toArray(new org.jcodec.containers.mp4.boxes.SampleEntry[0])));
        stbl.add(SampleToChunkBox.createSampleToChunkBox(samplesInChunks.toArray(new SampleToChunkBox.SampleToChunkEntry[0])));
        // Every sample has the same size, so one value and a count replace a size table.
        stbl.add(SampleSizesBox.createSampleSizesBox(frameSize, totalFrames));
        stbl.add(TimeToSampleBox.createTimeToSampleBox(new TimeToSampleBox.TimeToSampleEntry[]{
                new TimeToSampleBox.TimeToSampleEntry(totalFrames, frameDuration)}));
        stbl.add(ChunkOffsets64Box.createChunkOffsets64Box(chunkOffsets.toArray()));
        return trak;
    }

    @Override
    public long getTrackTotalDuration() {
        return (long) totalFrames * frameDuration;
    }
}
