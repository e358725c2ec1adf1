package media;

import org.jcodec.common.model.TapeTimecode;

/**
 * A tape timecode (hours, minutes, seconds, frames, drop frame, tape frame rate).
 */
public class FrameSink extends TapeTimecode {

    public FrameSink(short hour, byte minute, byte second, byte frame, boolean dropFrame, int tapeFps) {
        super(hour, minute, second, frame, dropFrame, tapeFps);
    }
}
