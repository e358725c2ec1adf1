package media;

import java.nio.ByteBuffer;

import org.jcodec.common.model.Packet;
import org.jcodec.common.model.TapeTimecode;

/**
 * A jcodec packet whose frame type is given as a number: 0 none, 1 key, 2 inter, 3 unknown.
 */
public class SampleBuffer extends Packet {

    public SampleBuffer(ByteBuffer data, long pts, int timescale, long duration, long frameNo, int frameType,
            TapeTimecode tapeTimecode, int displayOrder) {
        super(data, pts, timescale, duration, frameNo,
                frameType > 0 ? FrameType.values()[frameType - 1] : null, tapeTimecode, displayOrder);
    }
}
