package m.YLPs;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class RecordingDeviceMiscStrings {
    public static String CAMERA_ID_7 = "7";
    public static String SAMSUNG_S23_ULTRA_DEVICE_NAME = "samsungs23ultra";
    public static String RECORDING_BUFFER_MEMORY_ERROR = "Not enough memory for the recording buffers";
    /** JSON key of the refresh token in the persisted installation entry. */
    public static String REFRESH_TOKEN_KEY = "RefreshToken";
    /** Vendor key, listed between sensor_mode_info and targetFPS. */
    public static String SENSOR_META_DATA_SENSOR_POSITION_KEY = "org.codeaurora.qcamera3.sensor_meta_data.sensor_position";
    /** Device model that also gets the extra focus key, with lgv35, lgv40 and lgg7. */
    public static String LG_V30_MODEL = "lgv30";
}
