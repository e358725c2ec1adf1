package models.names;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelNames {
    public static String altModelName = "m2102k1ac";
    public static String cameraId = "7";
    public static String modelName = "mi9pro";
}
