package audio;

import org.jcodec.common.AudioFormat;

/**
 * A signed audio format that also tells whether its samples are floats.
 */
public class AudioConfig extends AudioFormat {
    public final boolean isFloat;

    public AudioConfig(int sampleRate, int channelCount) {
        this(sampleRate, 16, channelCount, false, false);
    }

    public AudioConfig(int sampleRate, int sampleSizeInBits, int channelCount, boolean bigEndian, boolean isFloat) {
        super(sampleRate, sampleSizeInBits, channelCount, true, bigEndian);
        this.isFloat = isFloat;
    }
}
