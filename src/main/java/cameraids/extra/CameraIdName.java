package cameraids.extra;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraIdName {
    public static String extraCameraId = "4";
}
