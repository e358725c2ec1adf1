package devices.names;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DeviceNames {
    public static String deviceName = "xiaomi13pro";
}
