package lgnames.release;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class LgReleaseName {
    public static String releaseType = "lgv60";
}
