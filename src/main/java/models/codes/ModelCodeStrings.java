package models.codes;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelCodeStrings {
    public static String cameraId = "3";
    public static String modelName = "mi10";
}
