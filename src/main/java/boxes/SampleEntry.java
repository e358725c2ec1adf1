package boxes;

import java.nio.ByteBuffer;

import org.jcodec.common.VideoCodecMeta;

import media.Dimensions;
import media.TimeScale;

/**
 * What a video track's sample entry is built from: codec private data, picture size, pixel aspect
 * ratio and field order.
 */
public class SampleEntry extends VideoCodecMeta {
    public Dimensions dimensions;
    public TimeScale pixelAspectRatio;
    public boolean interlaced;
    public boolean topFieldFirst;

    public SampleEntry(String fourcc, ByteBuffer codecPrivate) {
        super(fourcc, codecPrivate);
    }
}
