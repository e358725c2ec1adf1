package c4.er;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DMdeN {
    public static String rFW = "sm-g981";
    /** Vendor key, listed after xiaomi.faceResult.result. */
    public static String QKMDRfviojfOC = "xiaomi.faceResult.score";
    /** Vendor key, listed after xiaomi.hdr.hdrChecker.enabled. */
    public static String bMqstZqDq = "xiaomi.hdr.hdrChecker.sceneType";
    /** Vendor key, listed after xiaomi.smoothTransition.masterCameraId. */
    public static String yrDrruUkueU = "xiaomi.smoothTransition.nextCameraId";
}
