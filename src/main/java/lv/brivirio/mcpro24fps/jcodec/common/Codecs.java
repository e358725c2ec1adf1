package lv.brivirio.mcpro24fps.jcodec.common;

import org.jcodec.common.Codec;
import org.jcodec.common.TrackType;

/**
 * The codec that jcodec's Codec lacks: HEVC.
 */
public final class Codecs {
    public static final Codec H265 = new Codec("H265", TrackType.VIDEO);

    private Codecs() {
    }
}
