/*
 * Holds shared text values as public static, non-final String fields: map and column keys, device
 * model names, message parts, a SQL fragment and format strings. None is final, so none is a
 * compile-time constant; readers get the current value, and any assignment changes it for all of
 * them.
 */
package com.google.firebase.installations.Uh;

public class CameraMiscStrings {

    /**
     * The single %s takes the dependency's type name, which is printed inside Deferred<...>.
     */
    public static String UNDECLARED_DEFERRED_DEPENDENCY_FORMAT = "Attempting to request an undeclared dependency Deferred<%s>.";

    public static String CAMERA_BACKGROUND_THREAD_NAME = "CameraBackgroundThread";

    public static String DATES_KEY = "dates";

    /**
     * Starts with a comma and ends with "=", so appending it and then a value extends a
     * comma-separated key=value list.
     */
    public static String UPTIME_MILLIS_LABEL = ", uptimeMillis=";

    public static String PLATFORM_KEY = "platform";

    public static String HlyLmtkxtPqD = "01001";

    /**
     * Same text as the MediaStore data column name.
     */
    public static String DATA_COLUMN = "_data";

    public static String NOT_COMPLETED_MESSAGE = "Not completed";

    public static String VERSION_KEY = "version";

    public static String AUDIENCE_ID_KEY = "audience_id";

    public static String VIDEO_GPU_MODE = "VIDEO_GPU";

    public static String FIREBASE_INSTALLATION_ID_LABEL = ", firebaseInstallationId=";

    public static String XIAOMI_MI9_BRAND = "xiaomimi9";

    public static String APP_DESKTOP_LINK_URL = "https://short.example/appDesktopLink";

    /**
     * The leading space and AND let it be appended to an existing WHERE condition. The IS NULL
     * test keeps rows that were never retried, because in SQL NULL < 2147483647 is unknown and
     * would drop them. The bound is Integer.MAX_VALUE.
     */
    public static String RETRY_COUNT_BELOW_MAX_CLAUSE = " AND (retry_count IS NULL OR retry_count < 2147483647)";

    public static String VIVO_V20_MODEL = "vivov20";

    public static String LG_VELVET_G4_MODEL = "lgvelvetg4";

    public static String NULL_ROLLOUT_ID_MESSAGE = "Null rolloutId";

    /**
     * Includes the dot, so it is appended straight to a base name: "clip" + ".mp2" gives
     * "clip.mp2".
     */
    public static String MP2_EXTENSION = ".mp2";

    /**
     * Holds the same value as XIAOMI_MI9_BRAND. Changing one does not change the other.
     */
    public static String XIAOMI_MI9_MODEL = "xiaomimi9";

    public static String TARGET_OS_VERSION_KEY = "target_os_version";

    public static String CLIPPING_BUGFIX_KEY = "clipping_bugfix";

    public static String EMPTY_STRING = "";

    public static String NOT_INITIALIZED_MESSAGE = "Not initialized";

    public static String PRIORITY_KEY = "priority";

    public static String OPLUS_ORIGINAL_ZOOM_RATIO_KEY = "com.oplus.original.zoomRatio";

    public static String HONOR_MAGIC6_PRO_MODEL = "honormagic6pro";

    public static String jYsuoUMrV = "000110";

    public static String jdOOkDBYZqZLkqO = "com.android.vending";

    /**
     * Holds the same value as AUDIENCE_ID_KEY.
     */
    public static String AUDIENCE_ID_PARAM = "audience_id";

    public static String sLe = "jl";

    public static String EMPTY_FOCUS_MODE = "";

    public static String PERMISSIONS_EXTRA = "androidx.activity.result.contract.extra.PERMISSIONS";

    public static String uHVAldwMgngP = "kt";

    public static String MAIN_THREAD_DEADLOCK_WARNING = "Calling this from your main thread can lead to deadlock";

    public static String UNDERSCORE = "_";

    public static String DRAW_PREVIEW_ENABLE_ATTRIB_ARRAY_2_STEP = "drawToPreview: glEnableVertexAttribArray 2";

    public static String SONY_XQ_CQ74_MODEL = "xq-cq74";

    public static String PFO_PARAM_KEY = "_pfo";
}
