package j4.QPyQ;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class FoldModelCameraIdStrings {
    public static String SM_F94_MODEL = "sm-f94";
    public static String CAMERA_ID_7 = "7";
}
