/*
 * Gathers unrelated string constants with no methods, among them model names, feature and property
 * keys, log and exception messages, and separators. The fields are public, static and not final,
 * so any code can reassign them, and later reads see the newest value.
 */
package app.trace.strings;

public class TraceStrings {
    /**
     * Matches the Android system feature name that identifies watch devices.
     */
    public static String WATCH_FEATURE = "android.hardware.type.watch";
    public static String ONEPLUS_9RT_MODEL = "oneplus9rt";
    public static String SUBS = "subs";
    public static String LONG_TEST_FLAG_VALUE = "long test flag value";
    public static String BYPASS_CAMERA_ID = "com.qti.node.gpu.BypassCameraId";
    /**
     * The leading comma and the trailing equals sign fit it between fields of key=value text, with
     * the value appended after it.
     */
    public static String MONOTONIC_CLOCK_SEPARATOR = ", monotonicClock=";
    public static String PATH_SEPARATOR = "/";
    public static String ZERO = "0";
    public static String S_TEXTURE = "sTexture";
    public static String IA = "ia";
    /**
     * Text of the error raised when a value is requested from an empty optional.
     */
    public static String OPTIONAL_ABSENT_MESSAGE = "Optional.get() cannot be called on an absent value";
    public static String SCREEN_MODE_PREFIX = "screen_mode_";
    public static String CONTENT_ENCODING = "Content-Encoding";
    public static String SCROLL_VIEW_MAX_HEIGHT = "ScrollViewWithMaxHeight";
    public static String IN_SUFFIX = "_in";
    public static String GOOGLE_API_AVAILABILITY = "GoogleApiAvailability";
    public static String ACTIVITY = "activity";
    public static String DEFERRED_LINK_ALREADY_RETRIEVED = "Deferred Deep Link already retrieved. Not fetching again.";
    public static String SHARP_AQUOS_R3 = "sharpaquosr3";
    public static String EMPTY = "";
    public static String PARAMS = "params";
    public static String REMOVE_HDR10 = "mRemoveHDR10";
    public static String FRMA = "frma";
    public static String NONGRANTED_VIDEO_REQUEST_COUNT = "nongranted_video_request_count";
    public static String ACTIVE_OBJECTS = "com.vidhance.autozoom.active_objects";
    public static String CRASHLYTICS_INIT_FAILED = "Crashlytics was not started due to an exception during initialization";
    public static String LAST_UPLOAD = "last_upload";
    public static String THEME_UTILS = "ThemeUtils";
    public static String VS_SUFFIX = "_vs";
    public static String SPACE = " ";
    public static String CONTINUATION_COMPLETE = "This continuation is already complete";
    public static String MICRO_SWAP = "micro_swap";
    public static String ZZF_KEY = "zzf";
    public static String SM8250_AC = "sm8250-ac";
    public static String TRIGGERED_EVENT = "triggered_event";
    public static String A_PREFIX = "$A$:";
    /**
     * Holds the same text as the close-brace field in SuppressionStrings, but the two are separate
     * fields and can differ once either is reassigned.
     */
    public static String CLOSE_BRACE = "}";
}
