/*
 * Holds shared string constants: labels, message fragments, format patterns, map keys, class and
 * package names, and device model names. Every field is public, static and not final, so any code
 * can reassign it at runtime, and every reader sees the new value. Some pairs hold equal text:
 * NEWLINE and NEWLINE_ALT, and FRAGMENT_PREFIX and FRAGMENT_PREFIX_ALT.
 */
package constants;

public class ConfigStrings {
    public static String NEWLINE = "\n";
    public static String INPUT_METHOD = "input_method";
    public static String PROTOBUF_EXTENSION_CLASS = "androidx.datastore.preferences.protobuf.Extension";
    /**
     * The text opens with a closing parenthesis and ends with an opening one, so it goes between
     * two values that are each wrapped in parentheses.
     */
    public static String CHILD_NON_CONFIG_SEPARATOR = ") Child Non Config (";
    public static String GA_TRACKING_ID = "ga_trackingId";
    /**
     * Ends with a space so that a number can be appended straight after it.
     */
    public static String ITEM_LIMIT_MESSAGE = "Item can't contain more than ";
    public static String QUEUE_SUFFIX = "_queue";
    /**
     * Takes three %s arguments in this order: priority, name, destination. For example,
     * String.format with 1, "open", "app" gives "Storing event with priority=1, name=open for
     * destination app".
     */
    public static String STORING_EVENT_FORMAT = "Storing event with priority=%s, name=%s for destination %s";
    public static String SU_BINARY_PATH = "/system/xbin/su";
    public static String TASK_INCOMPLETE_MESSAGE = "Task is not yet complete";
    public static String NETWORK_HSUPA = "HSUPA";
    /**
     * Starts with a comma and a space, so it is appended after other text.
     */
    public static String SIZE_33_SUFFIX = ", size 33";
    /**
     * The leading space keeps the label apart from the text before it.
     */
    public static String BUILD_ID_LABEL = " buildId";
    public static String CAMERA_EXPOSURE_TABLE_KEY = "org.codeaurora.qcamera3.exposuretable.expTimeKneeEntries";
    public static String TWO_DIGITS = "02";
    public static String CONTEXT_KEY = "context";
    public static String BINARY_CODE_0001001 = "0001001";
    public static String METADATA_SAVE_ACTION = "com.example.camapp.fragment.metadata.save";
    public static String NEWLINE_ALT = "\n";
    public static String SUPPORTED_FEATURE_CLASS = "com.xiaomi.node.mifilter.SupportedFeature";
    public static String GMS_MEASUREMENT_PACKAGE = "com.google.android.gms.measurement";
    public static String DEVICE_HUAWEI_MATE20PRO = "huaweimate20pro";
    public static String PRODUCT_DETAILS_REQUIRED = "Details of the products must be provided.";
    public static String FIELD_MWB = "mWB";
    public static String COLON = ":";
    public static String SET_EXCLUSIVE_CHECKABLE = "setExclusiveCheckable";
    public static String FIREBASE_PREVIOUS_CLASS = "firebase_previous_class";
    public static String EVENTS = "events";
    public static String UNDERSCORE = "_";
    /**
     * Starts with ", " so it can be appended after a field that is already written, with the code
     * value following the "=".
     */
    public static String RESPONSE_CODE_LABEL = ", responseCode=";
    /**
     * Starts with "()" so it can be added right after a method name.
     */
    public static String METHOD_SUFFIX = "() method";
    public static String ILST_ATOM = "ilst";
    public static String DOCUMENT_FILE = "DocumentFile";
    public static String MANUAL = "manual";
    public static String TRIGGER_TIMEOUT_KEY = "trigger_timeout";
    public static String REMOTE_SERVICE_DIED = "Remote service probably died when signIn is called";
    public static String APCO = "apco";
    public static String STORAGE = "STORAGE";
    public static String PRIMARY = "primary";
    public static String EMPTY = "";
    public static String ANDROID_PACKAGE_HEADER = "X-Android-Package";
    public static String GMS_CLIENT = "GmsClient";
    public static String DEVICE_XT2201_6 = "xt2201-6";
    public static String DEVICE_XIAOMI13ULTRA = "xiaomi13ultra";
    public static String LETTER_N = "N";
    public static String ZZI = "zzi";
    public static String FRAGMENT_PREFIX_ALT = "Fragment ";
    public static String DEVICE_MODEL_2312DRA50G = "2312dra50g";
    public static String OPG03 = "opg03";
    public static String PURCHASE = "purchase";
    /**
     * The Java literal is two backslash characters; used as a regular expression it matches one
     * literal backslash.
     */
    public static String DOUBLE_BACKSLASH = "\\\\";
    /**
     * Ends with a colon and no space, so any value written after it sits right against it.
     */
    public static String SRC_LABEL = "Src:";
    public static String INTENT_SENDER_REQUEST_EXTRA = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";
    public static String FRAGMENT_PREFIX = "Fragment ";

    /** The input mode other than "touch". */
    public static String ALTERNATE_INPUT_MODE = "swipe";
    /** Label before the colour temperature in the info line. */
    public static String TEMPERATURE_PREFIX = "WB ";
}
