package com.google.firebase.sessions.pbPb;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class CameraTaskStrings {
    public static String CAMERA_ID_4 = "4";
    public static String MODEL_HD1903 = "hd1903";
    public static String CAMERA_ID_54 = "54";
    /** Name of state 2, between IDLE and QUEUED. */
    public static String PENDING_STATE_NAME = "PENDING";
    /** Suffix of the HLG label from API 34 on (none), and the separator that parsePair is given. */
    public static String EMPTY_STRING = "";
    /** Settings key of the GPU output height, saved after "gpu_width". */
    public static String GPU_HEIGHT_KEY = "gpu_height";
    /** Focus mode, and capture request tag, of a tap-to-focus whose AF state is followed. */
    public static String TOUCH_FOCUS_MODE = "touch";
    /** Middle of the message when an android:onClick method is not found. */
    public static String ON_CLICK_METHOD_NOT_FOUND_MIDDLE = "(View) in a parent or ancestor Context for android:onClick attribute defined on view ";
}
