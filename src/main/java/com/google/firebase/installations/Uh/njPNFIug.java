package com.google.firebase.installations.Uh;

/**
 * Shared string constants. The fields are public static and not final, so any code can reassign
 * them at runtime.
 */
public class njPNFIug {

    public static String EIFSeVxWe = "Attempting to request an undeclared dependency Deferred<%s>.";

    public static String EWB = "CameraBackgroundThread";

    public static String FaUaecX = "dates";

    /**
     * Starts with a comma and space so it can be concatenated after a preceding field in a string.
     */
    public static String FjiUiBpEARLtuF = ", uptimeMillis=";

    public static String HcQhSQMl = "platform";

    public static String HlyLmtkxtPqD = "01001";

    public static String KTOHfaGsSdwu = "_data";

    public static String KjBix = "Not completed";

    public static String LaYwTqozXgX = "version";

    public static String MPllOkwpiqQLvO = "audience_id";

    public static String MzPIVpltzxstL = "VIDEO_GPU";

    public static String NuMsdjlRu = ", firebaseInstallationId=";

    public static String NzTVqPt = "xiaomimi9";

    public static String PrUnlcBX = "https://short.example/appDesktopLink";

    /**
     * The leading space lets this be appended straight after an existing WHERE condition.
     * 2147483647 is Integer.MAX_VALUE, so rows whose retry_count has reached that value are
     * excluded, and rows with no count yet stay in.
     */
    public static String QDCQZyVocHDSw = " AND (retry_count IS NULL OR retry_count < 2147483647)";

    public static String RmACEsxXvf = "vivov20";

    public static String SCzMgrydDPyYAbX = "lgvelvetg4";

    public static String SfelfMvPUKrwQQh = "Null rolloutId";

    public static String ZmGbTJepykdfgI = ".mp2";

    /**
     * Holds the same value as NzTVqPt. Changing one does not change the other.
     */
    public static String agWt = "xiaomimi9";

    public static String cvowxBRqVdCT = "target_os_version";

    public static String ewWQlfu = "clipping_bugfix";

    public static String fFxgqfgeroopg = "";

    public static String fbPn = "Not initialized";

    public static String hJfDPlTLxWRLb = "priority";

    public static String hytYyd = "com.oplus.original.zoomRatio";

    public static String iojmMKrNsMtWNnF = "honormagic6pro";

    public static String jYsuoUMrV = "000110";

    public static String jdOOkDBYZqZLkqO = "com.android.vending";

    /**
     * Holds the same value as MPllOkwpiqQLvO.
     */
    public static String kPFkjISy = "audience_id";

    public static String sLe = "jl";

    public static String tIWzXKvLdd = "";

    public static String uAsmgzdk = "androidx.activity.result.contract.extra.PERMISSIONS";

    public static String uHVAldwMgngP = "kt";

    public static String uKkKe = "Calling this from your main thread can lead to deadlock";

    public static String vmyhBGengWgPgW = "_";

    public static String wPPAqQvbhxwDyQ = "drawToPreview: glEnableVertexAttribArray 2";

    public static String yBSf = "xq-cq74";

    public static String zcHqQmaWBJHoi = "_pfo";
}
