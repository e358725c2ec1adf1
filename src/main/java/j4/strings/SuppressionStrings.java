/*
 * Holds unrelated string constants with no methods, among them model names, message text, map
 * keys, property names, prefixes, suffixes and a shader source. All fields are public, static and
 * not final, so code anywhere can reassign them.
 */
package j4.strings;

public class SuppressionStrings {
    /**
     * Ends with an equals sign so a value can be appended directly after it.
     */
    public static String PERSISTED_INSTALLATION_ENTRY = "PersistedInstallationEntry{firebaseInstallationId=";
    public static String ZZE_KEY = "zze";
    public static String LONG_BUTTON_ID = "longButtonID";
    public static String SM_S90_MODEL = "sm-s90";
    public static String GA_PREFIX = "ga_";
    public static String NR_PRESET_RADIUS = "nr_preset_nr_radius";
    public static String IMPORTANCE_SUFFIX = " importance";
    /**
     * Ends in a colon and a space, so a value appended after it reads as a label followed by its
     * value.
     */
    public static String VUI_VCL_HRD_PARAMS_PREFIX = "VUI: vclHRDParamsNotNull: ";
    public static String INVALID_COLOR_TAG_PREFIX = ": invalid color state list tag ";
    /**
     * GLSL ES 3.10 vertex shader that multiplies aPosition by uMVPMatrix for the clip-space
     * position. It passes the x and y of aTextureCoord times uTexMatrix to the next stage as
     * vTextureCoord. Code that binds attributes and uniforms must use these exact names, or the
     * location lookups fail and return -1.
     */
    public static String VERTEX_SHADER_SOURCE = "#version 310 es\nuniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nin vec4 aPosition;\nin vec4 aTextureCoord;\nout vec2 vTextureCoord;\nvoid main() {\n   gl_Position = uMVPMatrix * aPosition;\n   vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";
    public static String XD_KEY = "xd";
    public static String BINARY_FLAGS = "000000000001000";
    public static String CLOSE_BRACE = "}";
    public static String THREADS = "threads";
    public static String PARENT_DIR = "..";
    public static String MI_10T_PRO_MODEL = "mi 10t pro";
    public static String KOTLIN_SET_NAME = "kotlin.collections.Set";
    public static String AUTO = "auto";
    public static String EHRPD = "EHRPD";
    /**
     * The leading comma and space place it after an earlier field, and the trailing equals sign
     * comes just before the value.
     */
    public static String CUSTOM_ATTRIBUTES_PREFIX = ", customAttributes=";
    public static String THIS_MARKER = "<this>";
    public static String ONEPLUS_9PRO_MODEL = "oneplus9pro";
    public static String FUNCTION_6_NAME = "Function 6";
    public static String W_KEY = "w";
    public static String SIGN_IN_REQUIRED_MESSAGE = "The user must be signed in to make this API call.";
    /**
     * Starts with a space so it can be appended right after a value.
     */
    public static String X1_0_SUFFIX = " (x1.0)";
    public static String CONSTRAINT_SET_4_FLAG = "constraint_set_4_flag: ";
    public static String FLUTTER = "Flutter";
    public static String NULL_GENERATOR_MESSAGE = "Null generator";
    public static String OPPO_FIND_X3_PRO_MODEL = "oppofindx3pro";
    public static String SEVEN = "7";
    public static String AD_USER_DATA = "ad_user_data";
    public static String PO_SUFFIX = "_po";
    public static String PRO_VIDEO_LOG_ENABLED = "xiaomi.pro.video.log.enabled";
    public static String EMPTY = "";
    public static String PARCELABLE_LOAD_ERROR = "Failed to load parcelable from buffer";
    /**
     * The trailing space lets the index be appended directly; for example, 3 gives text ending in
     * index 3.
     */
    public static String EMPTY_LIST_INDEX_MESSAGE = "Empty list doesn't contain element at index ";
    public static String CHANGE_BOUNDS_PARENT = "android:changeBounds:parent";
    public static String XIAOMI_13_ULTRA_MODEL = "xiaomi13ultra";
    public static String INSTALL_REFERRER_NOT_INITIALIZED = "Attempting to use Install Referrer Service while it is not initialized";
    public static String BITS_PER_SECOND_SUFFIX = "bit/s";
    public static String ADDING = "ADDING";
    public static String ACTION_VIEW = "android.intent.action.VIEW";
    /**
     * Ends at appId with no separator, so any value appended directly runs into it.
     */
    public static String MULTIPLE_AGGREGATE_RECORDS_ERROR = "Got multiple records for event aggregates, expected one. appId";
    public static String OVERFLOW_AFTER = "overflowAfter";
    public static String BT_DEVICE = "bt_device";
    public static String USER_PROPERTY = "user property";
    public static String RESOURCES_FLUSHER = "ResourcesFlusher";
    public static String CRASHLYTICS_PACKAGE_SUFFIX = ".com.google.firebase.crashlytics";
    public static String EV_COMPENSATION_VALUE = "samsung.android.control.evCompensationValue";
    public static String CLOSE_PAREN = ")";
    public static String BLUETOOTH = "BLUETOOTH";
    public static String ITEM_ALREADY_OWNED = "ITEM_ALREADY_OWNED";
    public static String ICON_URI_ERROR = "Unable to get icon uri";
    public static String M2012K11G_MODEL = "m2012k11g";
    public static String TRACE_FILE = "traceFile";
    /**
     * Ends in an equals sign so the id number is appended right after it.
     */
    public static String INVALID_POINTER_ID = "Invalid pointerId=";
    public static String NULL_ROLLOUT_ASSIGNMENTS = "Null rolloutAssignments";
    public static String NOTIFICATION = "notification";
    /** Tag map key of a custom button's short-press function, beside longButtonID. */
    public static String SHORT_BUTTON_KEY = "shortButtonID";
}
