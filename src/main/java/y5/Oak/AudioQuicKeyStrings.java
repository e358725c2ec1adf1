package y5.Oak;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class AudioQuicKeyStrings {
    /** Settings key of the audio channel count, kept with audioSampleRate and audioBitrate. */
    public static String AUDIO_CHANNELS_KEY = "audioChannels";
    /** Vendor key, listed between qtimer.timestamp and res_manager.enable. */
    public static String QUIC_RECORDING_END_OF_STREAM_KEY = "org.quic.camera.recording.endOfStream";
    /** Vendor key, listed after objectTrackingResults.TrackerScore. */
    public static String QUIC_OBJECT_TRACKING_TRACKER_STATUS_KEY = "org.quic.camera2.objectTrackingResults.TrackerStatus";
}
