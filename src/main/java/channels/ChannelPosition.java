package channels;

/**
 * Speaker positions of the AAC channel configurations (jcodec's ChannelLabel, the values used here).
 */
public enum ChannelPosition {
    MONO, STEREO_LEFT, STEREO_RIGHT, CENTER, FRONT_LEFT, FRONT_RIGHT, REAR_CENTER, REAR_LEFT, REAR_RIGHT,
    SIDE_LEFT, SIDE_RIGHT, LFE
}
