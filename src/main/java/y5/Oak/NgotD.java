package y5.Oak;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class NgotD {
    /** Settings key of the audio channel count, kept with audioSampleRate and audioBitrate. */
    public static String rJoYJsdoSBZey = "audioChannels";
    /** Vendor key, listed between qtimer.timestamp and res_manager.enable. */
    public static String BYgBRPMsPUdsqU = "org.quic.camera.recording.endOfStream";
    /** Vendor key, listed after objectTrackingResults.TrackerScore. */
    public static String knQZua = "org.quic.camera2.objectTrackingResults.TrackerStatus";
}
