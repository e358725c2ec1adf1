package variants.models;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DeviceNamesA {
    public static String VARIANT_MODEL = "asuszenfone10";
}
