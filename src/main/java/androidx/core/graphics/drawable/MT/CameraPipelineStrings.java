/*
 * Holds string constants for media codecs, camera vendor metadata keys, crash and analytics
 * records, EGL setup and database schema, all set together by the static block at class
 * initialization. Each field is null until that block runs. The fields are public, static and not
 * final, so a reassignment made anywhere is seen by every reader.
 */
package androidx.core.graphics.drawable.MT;

/**
 * Has no instances or methods, so callers read the fields directly by class name.
 */
public class CameraPipelineStrings {
    public static String CURRENT_PROCESS_DETAILS_KEY;
    public static String BATTERY_SERVICE_NAME;
    public static String LPCM_FORMAT;
    public static String ONEPLUS_DISTORTION_CORRECTION_LEVEL_KEY;
    public static String TOP_BLOCK_POSITION_KEY;
    public static String SM_S71_MODEL;
    public static String VIVO_BEAUTY_SKIN_COLOR_LEVEL_KEY;
    public static String XQ_BQ64_MODEL;
    public static String PREVIEW_HDMI_KEY;
    public static String XIAOMI_MI_10T_PRO_MODEL;
    public static String CREATE_TRANSPORT_CONTEXTS_TABLE_SQL;
    public static String SUPER_ON_ATTACH_NOT_CALLED_SUFFIX;
    public static String EMPTY_BRACES;
    public static String QCOM_SENSOR_IS_MONO_ONLY_KEY;
    public static String RESOLUTION_KEY;
    public static String SAMSUNG_CODEC_PREFIX;
    public static String NULL_PARAM_VALUE_MESSAGE;
    public static String FIREBASE_AUTH_TOKEN_KEY;
    public static String ITEM_DECORATION_DURING_SCROLL_ERROR;
    public static String NULL_BUILD_ID_MESSAGE;
    public static String RAM_KEY;
    public static String FAILED_WRITING_PREFIX;
    public static String EGL_DISPLAY_UNAVAILABLE_ERROR;
    public static String CONTENT_LABEL;
    public static String BEGIN_INDEX_TOO_LARGE_PREFIX;
    public static String ERROR_PARAM_KEY;
    public static String DEFERRED_DEEP_LINK_FAILURE_MESSAGE;
    public static String TOKEN_KEY;
    public static String ANY;
    public static String ACTION_DRAG_START_NAME;
    public static String CLOSE_BRACE;
    public static String EDGE_NETWORK_TYPE;
    public static String FIRST_PCM_BUFFER_LOG_PREFIX;
    public static String cPqvRnMROBW;
    public static String JPEG_FORMAT;
    public static String ITEM_KEY;
    public static String fhZnvBtHAiD;
    public static String DRAW_TO_VIDEO_USE_PROGRAM_LOG;
    public static String RESULTS_LABEL;
    public static String CAMERA_ID_3;
    public static String INSTALL_REFERRER_SERVICE_UNAVAILABLE_MESSAGE;
    public static String RESERVED1_LABEL;
    public static String QCOM_REAL_APERTURE_FNUMBER_KEY;
    public static String CRASHLYTICS_FILES_DIR_SUFFIX;
    public static String QTI_DUMMY_STITCH_FRAME_DIMENSION_KEY;
    public static String PIPE_SPLIT_REGEX;
    public static String SINGLETON_LIST_EXPRESSION;
    public static String AUTO;
    public static String DOLBY_CODEC;
    public static String QTI_AVC_ENCODER_NAME;
    public static String AUDIENCE_FILTER_VALUES_KEY;
    public static String SINT32_TYPE_NAME;
    public static String TIMESTAMP_KEY;
    public static String QUIC_IHIST_STATS_CONTROL_KEY;

    static {
        CURRENT_PROCESS_DETAILS_KEY = "currentProcessDetails";
        BATTERY_SERVICE_NAME = "batterymanager";
        LPCM_FORMAT = "lpcm";
        ONEPLUS_DISTORTION_CORRECTION_LEVEL_KEY = "org.oneplus.camera2.parameters.DistortionCorrectionLevel";
        TOP_BLOCK_POSITION_KEY = "top_block_position";
        // Model fragments such as this one and XQ_BQ64_MODEL keep their hyphen, while
        // XIAOMI_MI_10T_PRO_MODEL has no separators, so each must be compared in exactly its
        // stored form.
        SM_S71_MODEL = "sm-s71";
        VIVO_BEAUTY_SKIN_COLOR_LEVEL_KEY = "vivo.control.beauty_skin_color_level";
        XQ_BQ64_MODEL = "xq-bq64";
        PREVIEW_HDMI_KEY = "preview_hdmi";
        XIAOMI_MI_10T_PRO_MODEL = "xiaomimi10tpro";
        // Every NOT NULL column must get a value on insert. The statement has no IF NOT EXISTS, so
        // it fails if transport_contexts already exists.
        CREATE_TRANSPORT_CONTEXTS_TABLE_SQL = "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)";
        // Starts with a space so it reads cleanly when appended after a fragment's description.
        SUPER_ON_ATTACH_NOT_CALLED_SUFFIX = " did not call through to super.onAttach()";
        EMPTY_BRACES = "{}";
        QCOM_SENSOR_IS_MONO_ONLY_KEY = "org.codeaurora.qcamera3.sensor_meta_data.is_mono_only";
        RESOLUTION_KEY = "resolution";
        // This is a prefix, unlike QTI_AVC_ENCODER_NAME, which is one full codec name. A
        // startsWith test against it matches every codec whose name begins with "c2.sec.".
        SAMSUNG_CODEC_PREFIX = "c2.sec.";
        NULL_PARAM_VALUE_MESSAGE = "Param value can't be null";
        FIREBASE_AUTH_TOKEN_KEY = "firebaseAuthenticationToken";
        ITEM_DECORATION_DURING_SCROLL_ERROR = "Cannot add item decoration during a scroll  or layout";
        NULL_BUILD_ID_MESSAGE = "Null buildId";
        RAM_KEY = "ram";
        FAILED_WRITING_PREFIX = "Failed writing ";
        // EGL14 is the platform's EGL binding; this message describes a failure to obtain its
        // display.
        EGL_DISPLAY_UNAVAILABLE_ERROR = "unable to get EGL14 display";
        CONTENT_LABEL = " content=";
        // Ends with a space so an appended index reads as a separate word; for example, appending
        // 7 gives "...ending index: 7".
        BEGIN_INDEX_TOO_LARGE_PREFIX = "Beginning index larger than ending index: ";
        ERROR_PARAM_KEY = "_err";
        DEFERRED_DEEP_LINK_FAILURE_MESSAGE = "Network Request for Deferred Deep Link failed. response, exception";
        TOKEN_KEY = "token";
        ANY = "ANY";
        ACTION_DRAG_START_NAME = "ACTION_DRAG_START";
        // Holds the same text as CameraSizeConfigStrings.CLOSE_BRACE; the two fields are
        // independent of each other.
        CLOSE_BRACE = "}";
        EDGE_NETWORK_TYPE = "EDGE";
        FIRST_PCM_BUFFER_LOG_PREFIX = "1st PCM-Buffer: ";
        cPqvRnMROBW = "000000001";
        JPEG_FORMAT = "jpeg";
        ITEM_KEY = "item";
        fhZnvBtHAiD = "000000000001110";
        DRAW_TO_VIDEO_USE_PROGRAM_LOG = "drawToVideo: glUseProgram(rProgram)sdfsdf";
        RESULTS_LABEL = "results: ";
        // The camera id is held as text, so a comparison needs string equality with "3" rather
        // than the int 3.
        CAMERA_ID_3 = "3";
        INSTALL_REFERRER_SERVICE_UNAVAILABLE_MESSAGE = "Play Service for fetching Install Referrer is unavailable on device";
        // Begins with a comma, a space and a line break, so the value that follows it in built
        // text starts on a new line.
        RESERVED1_LABEL = ", \nreserved1 = ";
        QCOM_REAL_APERTURE_FNUMBER_KEY = "org.codeaurora.qcamera3.variable_aperture.real_aperture_fnumber";
        // Starts with a dot so it can be appended directly to a preceding name without adding a
        // separator.
        CRASHLYTICS_FILES_DIR_SUFFIX = ".com.google.firebase.crashlytics.files.v1";
        QTI_DUMMY_STITCH_FRAME_DIMENSION_KEY = "com.qti.node.dummystich.FrameDimension";
        // The bar is escaped because String.split takes a regular expression. An unescaped "|"
        // matches the empty string and would split between every character, while splitting "a|b"
        // with this pattern gives "a" and "b".
        PIPE_SPLIT_REGEX = "\\|";
        SINGLETON_LIST_EXPRESSION = "singletonList(element)";
        AUTO = "auto";
        DOLBY_CODEC = "dolby";
        QTI_AVC_ENCODER_NAME = "c2.qti.avc.encoder";
        AUDIENCE_FILTER_VALUES_KEY = "audience_filter_values";
        SINT32_TYPE_NAME = "SINT32";
        TIMESTAMP_KEY = "timestamp";
        QUIC_IHIST_STATS_CONTROL_KEY = "org.quic.camera2.statsconfigs.IHistStatsControl";
    }
}
