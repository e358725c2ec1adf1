package models.extra;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ExtraModelNames {
    public static String modelName = "mi9 pro";
}
