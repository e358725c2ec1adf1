package c4.er;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class XiaomiVendorKeyStrings {
    public static String SM_G981_MODEL = "sm-g981";
    /** Vendor key, listed after xiaomi.faceResult.result. */
    public static String XIAOMI_FACE_RESULT_SCORE_KEY = "xiaomi.faceResult.score";
    /** Vendor key, listed after xiaomi.hdr.hdrChecker.enabled. */
    public static String XIAOMI_HDR_CHECKER_SCENE_TYPE_KEY = "xiaomi.hdr.hdrChecker.sceneType";
    /** Vendor key, listed after xiaomi.smoothTransition.masterCameraId. */
    public static String XIAOMI_SMOOTH_TRANSITION_NEXT_CAMERA_ID_KEY = "xiaomi.smoothTransition.nextCameraId";
}
