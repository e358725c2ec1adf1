package keys.ids;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraIdKeys {
    public static String cameraId = "2";
}
