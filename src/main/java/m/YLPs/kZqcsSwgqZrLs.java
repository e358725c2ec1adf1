package m.YLPs;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class kZqcsSwgqZrLs {
    public static String xutpSFpDirHUm = "7";
    public static String yAzONrbYyUiAfq = "samsungs23ultra";
    public static String RtUse = "Not enough memory for the recording buffers";
    /** JSON key of the refresh token in the persisted installation entry. */
    public static String KMIREh = "RefreshToken";
    /** Vendor key, listed between sensor_mode_info and targetFPS. */
    public static String kzcPzDLMO = "org.codeaurora.qcamera3.sensor_meta_data.sensor_position";
    /** Device model that also gets the extra focus key, with lgv35, lgv40 and lgg7. */
    public static String wkjKbgEGTuQwQ = "lgv30";
}
