package codes.device;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DeviceCodes {
    public static String cameraKey = "3";
    public static String proModelSecond = "in2023";
    public static String proModelThird = "in2025";
}
