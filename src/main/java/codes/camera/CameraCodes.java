package codes.camera;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraCodes {
    public static String secondaryCameraId = "2";
}
