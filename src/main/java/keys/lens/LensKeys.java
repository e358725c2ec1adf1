package keys.lens;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class LensKeys {
    public static String cameraId = "21";
}
