/*
 * Reads the leading fields of an AAC AudioSpecificConfig from a codec-specific buffer and turns
 * them into an audio format. The audio object type is consumed and discarded, the sampling
 * frequency index is resolved through CompatUtils.SAMPLE_RATES or an explicit 24-bit value, and
 * the channel configuration selects a row of CHANNEL_LAYOUTS. Any index outside the supported
 * tables makes the parse return null instead of a result.
 */
package app.compat;

import app.measurement.CallbackWrapper;

import audio.AudioConfig;

import zenvarix.BitBuffer;

import channels.ChannelPosition;

import java.nio.ByteBuffer;

public abstract class AacChannelLayouts {

    /**
     * Indexed directly by the 4-bit channel configuration, so the table has 8 rows and slot 0 is
     * null; configuration 0 is rejected before lookup, so that slot is never read. Rows 1 to 6
     * hold 1 to 6 positions, while row 7 holds 8 positions (front, side, rear pairs plus centre
     * and LFE).
     */
    public static final ChannelPosition[][] CHANNEL_LAYOUTS = {
            null, new ChannelPosition[]{ChannelPosition.MONO},
            new ChannelPosition[]{
                    ChannelPosition.STEREO_LEFT,
                    ChannelPosition.STEREO_RIGHT
            },
            new ChannelPosition[]{
                    ChannelPosition.CENTER,
                    ChannelPosition.FRONT_LEFT,
                    ChannelPosition.FRONT_RIGHT
            },
            new ChannelPosition[]{
                    ChannelPosition.CENTER,
                    ChannelPosition.FRONT_LEFT,
                    ChannelPosition.FRONT_RIGHT,
                    ChannelPosition.REAR_CENTER
            },
            new ChannelPosition[]{
                    ChannelPosition.CENTER,
                    ChannelPosition.FRONT_LEFT,
                    ChannelPosition.FRONT_RIGHT,
                    ChannelPosition.REAR_LEFT,
                    ChannelPosition.REAR_RIGHT
            },
            new ChannelPosition[]{
                    ChannelPosition.CENTER,
                    ChannelPosition.FRONT_LEFT,
                    ChannelPosition.FRONT_RIGHT,
                    ChannelPosition.REAR_LEFT,
                    ChannelPosition.REAR_RIGHT,
                    ChannelPosition.LFE
            },
            new ChannelPosition[]{
                    ChannelPosition.CENTER,
                    ChannelPosition.FRONT_LEFT,
                    ChannelPosition.FRONT_RIGHT,
                    ChannelPosition.SIDE_LEFT,
                    ChannelPosition.SIDE_RIGHT,
                    ChannelPosition.REAR_LEFT,
                    ChannelPosition.REAR_RIGHT,
                    ChannelPosition.LFE
            }
    };

    /**
     * Fields are read in stream order, so skipping the object type, including its escape
     * extension, is needed before the frequency bits line up; returns null for a reserved
     * frequency index or an unsupported channel configuration.
     */
    public static CallbackWrapper parseAudioSpecificConfig(ByteBuffer codecSpecificBuffer) {
        BitBuffer bitBuffer = BitBuffer.wrap(codecSpecificBuffer);
        // audio object type; the escape value 31 is followed by a 6-bit extension that is skipped
        if (bitBuffer.readBits(5) == 31) {
            bitBuffer.readBits(6);
        }
        int samplingFrequencyIndex = bitBuffer.readBits(4);
        // SAMPLE_RATES has 13 entries (indices 0 to 12), so indices 13 and 14 are rejected, while
        // 15 is allowed because it is resolved from the stream instead of the table.
        if (samplingFrequencyIndex != 15 && samplingFrequencyIndex >= CompatUtils.SAMPLE_RATES.length) {
            return null;
        }
        // For example, index 4 gives 44100 Hz and index 11 gives 8000 Hz; index 15 reads the rate
        // itself as the next 24 bits.
        int frequency = samplingFrequencyIndex == 15
                ? bitBuffer.readBits(24)
                : CompatUtils.SAMPLE_RATES[samplingFrequencyIndex];
        int channelConfiguration = bitBuffer.readBits(4);
        // Values 0 and 8 to 15 have no row in CHANNEL_LAYOUTS and yield null.
        if (channelConfiguration == 0 || channelConfiguration >= CHANNEL_LAYOUTS.length) {
            return null;
        }
        ChannelPosition[] channelPositions = CHANNEL_LAYOUTS[channelConfiguration];
        // The channel count comes from the layout length, so configuration 7 gives 8 channels and
        // configuration 6 gives 6.
        AudioConfig audioConfig = new AudioConfig(frequency, channelPositions.length);
        return new CallbackWrapper(audioConfig, channelPositions, 18);
    }

}
