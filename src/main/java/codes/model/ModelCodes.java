package codes.model;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelCodes {
    public static String hdModelLast = "hd1907";
}
