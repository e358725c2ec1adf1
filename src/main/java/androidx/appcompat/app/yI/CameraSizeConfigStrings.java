/*
 * Holds string constants for camera sizing, GL drawing logs, database upgrades and device
 * matching, all set once by the static block when the class is first initialized. The fields are
 * declared without values, so each one is null until that block runs. They are public, static and
 * not final, so any caller can reassign one, and every later reader then sees the new value.
 */
package androidx.appcompat.app.yI;

/**
 * Has no instances or methods, so callers read the fields directly by class name.
 */
public class CameraSizeConfigStrings {
    public static String DRAW_TO_PREVIEW_BIND_TEXTURE_LOG;
    public static String ACCESS_NETWORK_STATE_PERMISSION;
    public static String SAMSUNG_S22_MODEL;
    public static String SHARP_BRAND;
    public static String NO_PACKAGE_PREFIX;
    public static String CAMERA_ID_52;
    public static String OBJECT_OBJECT_TEXT;
    public static String HK_KEY;
    public static String LETTER_R;
    public static String SONY_AVAILABLE_FUSION_MODES_KEY;
    public static String MVP_MATRIX_UNIFORM;
    public static String ADD_DAILY_REALTIME_EVENTS_COUNT_COLUMN_SQL;
    public static String CAMERA_VENDOR_URL;
    public static String RFHO;
    public static String OVERRIDES_FILE_NAME;
    public static String XIAOMI_APP_MODULE_KEY;
    public static String NO_NUMBER_FILTER_LONG_PARAM_MESSAGE;
    public static String AV1_CODEC;
    public static String FILTER_DEFINITION_LABEL;
    public static String TITLE_KEY;
    public static String CAMERA_ID_2;
    public static String SPANS_FLAGS_KEY;
    public static String WORKER_CTL_NAME;
    public static String TIMEOUT_STATUS;
    public static String DRAW_TO_VIDEO_BIND_TEXTURE_LOG;
    public static String APPS_TABLE;
    public static String SCG01_MODEL;
    public static String ICON_LABEL;
    public static String ALL_CAMERAS_KEY;
    public static String ROWID_SELECTION;
    public static String jInqlDTu;
    public static String INFINITY_TEXT;
    public static String SONY_REAL_FPS_FOR_60FPS_KEY;
    public static String INVALID_LAST_SESSION_NUMBER_MESSAGE;
    public static String REDMI_NOTE_5_PRO_MODEL;
    public static String NAL_UNSPEC62_NAME;
    public static String HUAWEI_QUICK_THUMBNAIL_RESOLUTION_KEY;
    public static String EH_KEY;
    public static String XIAOMI_MI_A3_MODEL;
    public static String MIN_ZOOM_LIMIT_LONG_KEY_PREFIX;
    public static String CRASHLYTICS_LOG_TAG;
    public static String qjCfvUbjhHNFe;
    public static String CLOSE_BRACE;
    public static String NULL_TEXT;
    public static String GET_UNCAUGHT_EXCEPTION_PRE_HANDLER_METHOD;
    public static String ONE_OVER_PREFIX;
    public static String NUMBER_35_PIPE_PREFIX;
    public static String ARRAY_INDEX_SCALE_METHOD;
    public static String QTI_MULTICAMERA_LOW_POWER_MODE_KEY;

    static {
        // Putting a number after this prefix forms a fraction label; for example, "1/" + 250 gives
        // "1/250".
        ONE_OVER_PREFIX = "1/";
        NULL_TEXT = "null";
        DRAW_TO_PREVIEW_BIND_TEXTURE_LOG = "drawToPreview: glBindTexture";
        ACCESS_NETWORK_STATE_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";
        // Model names are stored in the exact lower-case spelling they are compared against.
        // "samsungs22" drops its spaces while REDMI_NOTE_5_PRO_MODEL keeps them, so a match needs
        // the same form.
        SAMSUNG_S22_MODEL = "samsungs22";
        SHARP_BRAND = "sharp";
        NO_PACKAGE_PREFIX = "no pkg ";
        // Camera ids are held as text, so a comparison needs string equality with "52", not the
        // int 52.
        CAMERA_ID_52 = "52";
        OBJECT_OBJECT_TEXT = "[object Object]";
        HK_KEY = "hk";
        LETTER_R = "r";
        SONY_AVAILABLE_FUSION_MODES_KEY = "com.sonymobile.control.availableFusionModes";
        MVP_MATRIX_UNIFORM = "uMVPMatrix";
        // SQLite rejects ADD COLUMN when the column already exists, so this statement can succeed
        // only once per database.
        ADD_DAILY_REALTIME_EVENTS_COUNT_COLUMN_SQL = "ALTER TABLE apps ADD COLUMN daily_realtime_events_count INTEGER;";
        CAMERA_VENDOR_URL = "https://camera-vendor.example/";
        RFHO = "0000000001100";
        OVERRIDES_FILE_NAME = "overrides.txt";
        XIAOMI_APP_MODULE_KEY = "xiaomi.app.module";
        NO_NUMBER_FILTER_LONG_PARAM_MESSAGE = "No number filter for long param. event, param";
        AV1_CODEC = "av1";
        FILTER_DEFINITION_LABEL = "Filter definition";
        TITLE_KEY = "title";
        CAMERA_ID_2 = "2";
        SPANS_FLAGS_KEY = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_FLAGS_KEY";
        WORKER_CTL_NAME = "workerCtl";
        TIMEOUT_STATUS = "TIMEOUT";
        DRAW_TO_VIDEO_BIND_TEXTURE_LOG = "drawToVideo: glBindTexture";
        APPS_TABLE = "apps";
        SCG01_MODEL = "scg01";
        // Starts with a comma and a space so it can follow earlier fields in a concatenated
        // description.
        ICON_LABEL = ", mIcon=";
        ALL_CAMERAS_KEY = "all";
        // The single placeholder needs exactly one selection argument, the row id given as text.
        ROWID_SELECTION = "rowid=?";
        jInqlDTu = "011";
        // Matches what Double.toString returns for positive infinity, just as NULL_TEXT matches
        // String.valueOf of a null reference.
        INFINITY_TEXT = "Infinity";
        SONY_REAL_FPS_FOR_60FPS_KEY = "com.sonymobile.external.realSupportedFrameRateFor60fps";
        INVALID_LAST_SESSION_NUMBER_MESSAGE = "Retrieved last session number from database does not contain a valid (long) value";
        REDMI_NOTE_5_PRO_MODEL = "redmi note 5 pro";
        NAL_UNSPEC62_NAME = "UNSPEC62";
        // Holds the same text as AppStringConstants.hwQuickThumbnailResolutionKey, but the two
        // fields are separate, so changing one leaves the other as it was.
        HUAWEI_QUICK_THUMBNAIL_RESOLUTION_KEY = "com.huawei.capture.metadata.hwQuickThumbnailResolution";
        EH_KEY = "eh";
        XIAOMI_MI_A3_MODEL = "xiaomimia3";
        // Ends with an underscore so that a suffix can be appended; for example, adding
        // CAMERA_ID_2 gives "min_zoom_limit_long_2".
        MIN_ZOOM_LIMIT_LONG_KEY_PREFIX = "min_zoom_limit_long_";
        CRASHLYTICS_LOG_TAG = "FirebaseCrashlytics";
        qjCfvUbjhHNFe = "00000000100";
        // CameraPipelineStrings.CLOSE_BRACE holds the same text in a separate field.
        CLOSE_BRACE = "}";
        GET_UNCAUGHT_EXCEPTION_PRE_HANDLER_METHOD = "getUncaughtExceptionPreHandler";
        NUMBER_35_PIPE_PREFIX = "35|";
        ARRAY_INDEX_SCALE_METHOD = "arrayIndexScale";
        QTI_MULTICAMERA_LOW_POWER_MODE_KEY = "com.qti.chi.multicamerainfo.LowPowerMode";
    }
}
