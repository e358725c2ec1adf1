package muxer;

import java.io.IOException;

import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.muxer.TimecodeMP4MuxerTrack;

/**
 * jcodec's timecode (tmcd) track; each sample packet carries its tape timecode.
 */
public class TimecodeTrackWriter extends TimecodeMP4MuxerTrack {

    public TimecodeTrackWriter(int trackId) {
        super(trackId);
    }

    public void addSample(Packet packet) throws IOException {
        addTimecode(packet);
    }
}
