package keys.camera;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraKeys {
    public static String extraLensId = "2";
    public static String mainLensId = "4";
}
