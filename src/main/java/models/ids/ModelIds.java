package models.ids;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelIds {
    public static String modelId = "m2102k1c";
}
