package com.google.firebase.sessions.pbPb;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class WERBRfUYC {
    public static String aPoghCuwiDyDiE = "4";
    public static String eWEXwxgxVAkp = "hd1903";
    public static String hOnsNVTDUqA = "54";
    /** Name of state 2, between IDLE and QUEUED. */
    public static String GGgHzNvDrt = "PENDING";
    /** Suffix of the HLG label from API 34 on (none), and the separator that parsePair is given. */
    public static String HMWt = "";
    /** Settings key of the GPU output height, saved after "gpu_width". */
    public static String MKY = "gpu_height";
    /** Focus mode, and capture request tag, of a tap-to-focus whose AF state is followed. */
    public static String UVjKXmgmAvud = "touch";
    /** Middle of the message when an android:onClick method is not found. */
    public static String YvGhKOLefeJv = "(View) in a parent or ancestor Context for android:onClick attribute defined on view ";
}
