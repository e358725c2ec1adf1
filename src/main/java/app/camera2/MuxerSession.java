/*
 * Holds one MediaMuxer output with its destination uri and path, the track index for each kind of
 * track, and timing and frame counters. Each add method registers a format with the muxer only
 * when a muxer is present and stores the returned index; video and audio also set their added
 * flags. Track indexes start at -1 so an unregistered track is distinct from index 0.
 */
package app.camera2;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import media.FrameSink;

public final class MuxerSession {
    public FrameSink sink;
    public MediaMuxer muxer;
    public int videoTrackIndex;
    public int captionTrackIndex;
    public int subtitleTrackIndex;
    public int audioTrackIndex;
    public int dataTrackIndex;
    public final Uri outputUri;
    public final String outputPath;
    public long totalDurationUs;
    public long firstPtsUs;
    public long lastPtsUs;
    public long startTimeUs;
    public long endTimeUs;
    public long pauseTimeUs;
    public long averageDurationUs;
    public boolean videoAdded;
    public boolean audioAdded;
    public boolean firstFrame;
    public int frameCount;
    public int droppedFrames;

    public MuxerSession(MediaMuxer muxerParam, Uri uriParam, String pathParam) {
        videoTrackIndex = -1;
        captionTrackIndex = -1;
        subtitleTrackIndex = -1;
        audioTrackIndex = -1;
        dataTrackIndex = -1;
        totalDurationUs = 0L;
        firstPtsUs = 0L;
        lastPtsUs = 0L;
        startTimeUs = 0L;
        endTimeUs = 0L;
        pauseTimeUs = 0L;
        averageDurationUs = 0L;
        videoAdded = false;
        audioAdded = false;
        firstFrame = true;
        frameCount = 0;
        droppedFrames = 0;
        muxer = muxerParam;
        outputUri = uriParam;
        outputPath = pathParam;
    }

    public final void addSecondaryTrack(MediaFormat format) {
        if (muxer != null) {
            dataTrackIndex = muxer.addTrack(format);
        }
    }

    public final void addAudioTrack(MediaFormat format) {
        if (muxer != null) {
            audioTrackIndex = muxer.addTrack(format);
            audioAdded = true;
        }
    }

    /**
     * The average moves halfway toward each positive duration: an average of 40,000 with a
     * duration of 20,000 becomes 30,000. While the average is 0 or less the duration is taken
     * as-is, even if zero or negative; totalDurationUs always grows by the raw duration.
     */
    public final void recordFrameDuration(long duration) {
        long avg = averageDurationUs;
        if (avg <= 0L) {
            averageDurationUs = duration;
        } else if (duration > 0L) {
            averageDurationUs = (avg + duration) / 2L;
        }
        totalDurationUs += duration;
    }

    public final void addSubtitleTrack(MediaFormat format) {
        if (muxer != null) {
            subtitleTrackIndex = muxer.addTrack(format);
        }
    }

    public final void addVideoTrack(MediaFormat format) {
        if (muxer != null) {
            videoTrackIndex = muxer.addTrack(format);
            videoAdded = true;
        }
    }
}
