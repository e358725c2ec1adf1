package constants;

public class MiscStrings {
    public static String CODE_1001 = "1001";
    public static String DEVICE_H8116 = "h8116";
    /**
     * A full sentence that is logged as it is, without any arguments.
     */
    public static String MAX_USER_PROPERTIES_MESSAGE = "Read more than the max allowed user properties, ignoring excess";
    public static String MEASUREMENT_MANAGER_DISABLED_KEY = "measurement_manager_disabled";
    public static String DYNAMITE_LOADER_INTERFACE = "com.google.android.gms.dynamite.IDynamiteLoader";
    public static String DEVICE_REDMI_NOTE_7 = "redmi note 7";
    /**
     * Ends with the word "Type" and no trailing separator, so whatever is appended sits right
     * after it.
     */
    public static String NAME_REQUIRED_MESSAGE = "Name is required and can't be null. Type";
    /**
     * Colon and space, placed between a label and its value.
     */
    public static String COLON_SPACE = ": ";
    public static String GENERATOR_TYPE_KEY = "generatorType";
    public static String ZZF = "zzf";
    public static String KG = "kg";
    public static String AUTOZOOM_APPLY_IN_PREVIEW_PACKAGE = "com.vidhance.autozoom.applyinpreview";
    public static String PRESET_BLUE = "preset_blue";
    public static String AAC_MIME_TYPE = "audio/mp4a-latm";
    public static String GMP_APP_ID_KEY = "gmp_app_id";
    public static String DEVICE_XIAOMI13TPRO = "xiaomi13tpro";
    public static String FIXED32_LIST_TYPE = "FIXED32_LIST";
    public static String OMX_GOOGLE_PREFIX = "omx.google.";
    public static String PREV_SUFFIX = "_prev";
    /**
     * A DecimalFormat pattern that always prints two fraction digits and at least one integer
     * digit. For example, 3.14159 gives "3.14" and 0.5 gives "0.50".
     */
    public static String DECIMAL_FORMAT_PATTERN = "##0.00";
    public static String SESSION_EVENT_ENCODER_CALL = "SessionEvents.SESSION_EVENT_ENCODER.encode(value)";
    public static String CURRENT_MODE_CLASS = "com.mi.node.hdr.CurrentMode";
    public static String DEVICE_ASUS_ZENFONE8 = "asuszenfone8";
    /**
     * Takes one integer through %d. For example, String.format with 3 gives "arch_disk_io_3".
     */
    public static String ARCH_DISK_IO_FORMAT = "arch_disk_io_%d";
    /**
     * Starts by closing a previous brace group and then opens a new one with an mFinalState label.
     */
    public static String FINAL_STATE_FORMAT = "} {mFinalState = ";
    public static String CRASHLYTICS_LABEL = ", crashlytics=";
    /**
     * The pipe ends the prefix, so a value appended next sits straight after it.
     */
    public static String PIPE_56 = "56|";
    public static String CLOSE_BRACE = "}";
    public static String DISPLAY_OUTPUT_DIMENSION_KEY = "org.quic.camera.snapshotOutputDimension.DisplayOutputDimension";
    public static String SONY_TARGET_BURST_FRAME_RATE = "com.sonymobile.control.targetBurstFrameRate";
    public static String FAILED_TO_OPEN_PREFIX = "Failed to open ";
    public static String PLAY_SOUNDS_KEY = "play_sounds";
    public static String HUAWEI_DMAP_FORMAT = "com.huawei.capture.metadata.hwDmapFormat";
    public static String DENIED = "denied";
    public static String BACK_STACK_LABEL = "Back Stack:";
    public static String LAIR_SUFFIX = "_lair";
    public static String LOG_EVENT_DROPPED = "logEventDropped";
    public static String KOTLIN_COMPARABLE = "kotlin.Comparable";
    public static String SAMSUNG_MULTI_AF_MODE = "samsung.android.control.multiAfMode";
    public static String PLATFORM = "platform";
    public static String DEVICE_PIXEL4 = "googlepixel4";
    public static String IFRAME = "iframe";
    public static String PREVIEW_LUT_TYPE_KEY = "mPreviewLUTType";
    public static String DEVICE_XQ_BQ44 = "xq-bq44";
    /**
     * A standard charset name that Charset.forName accepts.
     */
    public static String ISO_8859_1 = "ISO-8859-1";
    public static String USER_PROPERTIES_QUERY_ERROR = "Error querying user properties. appId";
    /**
     * As a regular expression this matches one literal pipe, so String.split with it splits on "|"
     * and not on every position.
     */
    public static String PIPE_ESCAPED = "\\|";
    public static String ID_SUFFIX = "_id";
    /**
     * One space, placed between bytes when they are written out as text.
     */
    public static String byteSeparator = " ";
    
    /** Sony vendor key (int), listed between snapshotPrepare and targetBurstFrameRate. */
    public static String EXTRA_KEY = "com.sonymobile.control.stillHdrMode";
    /** Logged when no install referrer service is available. */
    public static String referrerMissingMessage = "Install Referrer Service implementation was not found";
}
