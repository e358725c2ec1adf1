/*
 * Public static String values shared across the app: tags, preference and metadata keys, device
 * model identifiers, message fragments, and class or field names. None is final, so any code can
 * reassign any of them at run time.
 */
package app.coroutine.strings;

public class AppStrings {
    public static String JvTag = "jv";
    public static String TargetStateKey = "android:target_state";
    public static String BitPatternLong = "0000000000111";
    /**
     * Device model identifiers in this class are written in lower case, so any input matched
     * against them must be lower-cased too.
     */
    public static String DeviceModelLgG71 = "lg-g71";
    /**
     * Suffixes begin with an underscore so they can be appended directly to an existing key.
     */
    public static String ScSuffix = "_sc";
    public static String SgtmUploadQueueKey = "measurement.sgtm.upload_queue";
    /**
     * Message prefixes end in a space or colon-space, so the value is appended straight after
     * them.
     */
    public static String InvalidItemPositionMessage = "Invalid item position ";
    public static String PresetBlackField = "mPresetBlack";
    public static String ApiKeyName = "apiKey";
    public static String BufferSizeError = "bufferSize must be >= 0";
    public static String EmptyString = "";
    public static String EngagementParamsMessage = "Params already contained engagement";
    public static String EndIndexPrefix = "End index: ";
    public static String CrashlyticsTag = "FirebaseCrashlytics";
    public static String CloseHandlerName = "closeHandler";
    public static String ConfigKeyA = "zzbk";
    public static String DeviceModelLmQ85 = "lm-q85";
    public static String IdrSliceName = "IDR_SLICE";
    public static String FirstOpenTimeKey = "first_open_time";
    public static String DeviceModelRedmiK70 = "redmik70";
    public static String UnsafeUtilClassName = "com.google.protobuf.UnsafeUtil";
    public static String SmartZoomModeKey = "com.huawei.capture.metadata.smartZoomMode";
    public static String DelayedSuffix = "_delayed";
    public static String NetworkUnmeteredName = "NETWORK_UNMETERED";
    public static String PropertyFiltersKey = "property_filters";
    public static String ExternalPrimaryName = "external_primary";
    public static String DeviceModelXiaomi12x = "xiaomi12x";
    public static String ReportFullyDrawnMessage = "reportFullyDrawn() for ComponentActivity";
    public static String IdColumn = "_id";
    public static String ExponentPlus = "e+";
    public static String DeviceModelPocoF2 = "pocophone f2";
    public static String LedPulseWidthKey = "samsung.android.led.pulseWidth";
    public static String ConfigKeyB = "zzbj";
    public static String ObjectTrackingRoiKey = "org.quic.camera2.objectTrackingConfig.RegisterROI";
    public static String ArtMetadataKey = "android.media.metadata.ART";
    public static String DeviceModelNubiaZ50Ultra = "nubiaz50ultra";
    public static String ReflectionFailureMessage = "Couldn't use Java reflection to implement protocol message reflection.";
    public static String StringCompanionName = "kotlin.String.Companion";
    public static String ThisMapLabel = "(this Map)";
    public static String BitPatternShort = "0000000111";
    public static String OriginName = "origin";
    public static String AutoName = "auto";
    public static String ViewModelStoreMessage = "Calling getViewModelStore() before a Fragment reaches onCreate() when using setMaxLifecycle(INITIALIZED) is not supported";
    public static String LenientFormatPrefix = "Exception during lenientFormat for ";
    /**
     * Begins with a space because it follows a value rather than starting a message.
     */
    public static String PidSuffix = " pid";
    /**
     * Relative folder path using a forward-slash separator.
     */
    public static String MusicFolderPath = "Music/camapp";
    public static String DeviceModelCode2308 = "2308cpxd0g";
}
