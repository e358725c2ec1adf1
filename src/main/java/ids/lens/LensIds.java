package ids.lens;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class LensIds {
    public static String CAMERA_ID = "1";
}
