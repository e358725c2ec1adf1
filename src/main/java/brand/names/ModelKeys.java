package brand.names;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelKeys {
    public static String ALTERNATE_MODEL = "asuszenfone8";
}
