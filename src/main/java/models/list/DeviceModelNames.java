package models.list;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DeviceModelNames {
    public static String modelName = "m1906f9si";
}
