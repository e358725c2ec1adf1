package codes.device;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DeviceCodesA {
    public static String MODEL_NAME = "blackshark4";
    /** Huawei vendor key (byte). */
    public static String byteKeyName = "com.huawei.capture.metadata.dualCameraMode";
}
