package crashlytics.constants;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ResolutionModelIdStrings {
    public static String CAMERA_ID_2 = "2";
    public static String SCG02_MODEL = "scg02";
}
