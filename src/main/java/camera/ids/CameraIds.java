package camera.ids;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraIds {
    public static String DEFAULT_ID = "2";
}
