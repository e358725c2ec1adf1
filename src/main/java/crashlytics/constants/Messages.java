/*
 * Holds string constants as public static fields with no behavior. They cover device model names,
 * vendor camera metadata keys, codec names, class names and fragments of log and error messages.
 * The fields are not final, so any code can reassign them, and readers then see the new value.
 */
package crashlytics.constants;

public class Messages {
    /**
     * A four-character box type, compared by exact string value.
     */
    public static String esdsBoxType = "esds";
    /**
     * Model strings here are lowercase, but spacing varies: this one keeps its space, while the
     * next one has none, so a comparison must use the same form.
     */
    public static String pocophoneX3Model = "pocophone x3";
    public static String xiaomiMi10Model = "xiaomimi10";
    public static String serviceTimeoutMessage = "Timeout communicating with service.";
    /**
     * Starts with a comma and space and ends with "=", so a value appended to it reads as one more
     * key=value pair.
     */
    public static String generatorTypeSeparator = ", generatorType=";
    public static String getLongMethodName = "getLong";
    public static String vp8Codec = "vp8";
    public static String manualMode = "manual";
    public static String fieldFetchErrorMessage = "Exception while fetching field values";
    public static String dolbyTag = "dolby";
    public static String traceFileKey = "traceFile";
    /**
     * A fully qualified class name in dotted form, not a file path.
     */
    public static String streamMapClassName = "com.qti.camera.streamMapMeta.StreamMap";
    public static String preferencesSuffix = "_preferences";
    public static String xString = "x";
    public static String dashText = "-";
    public static String httpGetMethod = "GET";
    public static String faString = "fa";
    public static String checkLutAllowedMethodName = "checkLUTAllowed";
    /**
     * A dotted configuration key, matched as the whole string.
     */
    public static String uploadWindowIntervalKey = "measurement.upload.window_interval";
    public static String numIfesUsedKey = "org.quic.camera.ISPConfigData.numIFEsUsed";
    public static String perspectiveGridTransformClassName = "com.qti.node.eisv3.PerspectiveGridTransform";
    public static String unknownStatusCodePrefix = "unknown status code: ";
    public static String viewPrefix = "View ";
    public static String beautySlimFaceRatioKey = "com.xiaomi.algo.beautySlimFaceRatio";
    public static String cannotCreateFragmentMessage = "Cannot create fragment ";
    /**
     * The embedded newline puts the appended value on a new line.
     */
    public static String generalProfileIdcSeparator = ", \ngeneral_profile_idc = ";
    public static String laurelSproutDeviceModel = "laurel_sprout";
    public static String placeholderTag2 = "zzal";
    public static String videoCodecThreadName = "VideoCodecThread";
    public static String vivoEngineerKey = "vivo.control.engineer";
    public static String mhString = "mh";
    public static String zeroOneOne = "011";
    public static String temperatureClassName = "com.mcpro24fps.Temperature";
    public static String measurementDatabaseName = "google_app_measurement.db";
    public static String dv5nString = "dv5n";
    /**
     * Opens with a brace that this prefix itself never closes.
     */
    public static String logContentPrefix = "Log{content=";
    public static String selectedKelvinsField = "mSelectedKelvins";
    public static String cancelHandlerSeparator = ", cancelHandler=";
    public static String initialValueParseError = "Failed to parse initial value";
    /**
     * Has the same value as ProjectStrings.closeParen.
     */
    public static String closeParen2 = ")";
    public static String rustoreStore = "rustore";
    public static String osVersionKey = "os_version";
    public static String colon = ":";
    public static String availableState = "available";
    public static String unsupportedVersionMessage = "Unsupported version";
    /**
     * Has the same value as ProjectStrings.commaSpace.
     */
    public static String commaSpace2 = ", ";
    public static String binary111010 = "111010";
    public static String adUserDataKey = "ad_user_data";
    public static String corruptionExceptionMessage = "CorruptionException in settings DataStore in ";
    public static String clientTelemetryApiName = "ClientTelemetry.API";
    public static String pixel6aModel = "pixel 6a";
    public static String motoG7PlusModel = "moto g(7) plus";
    public static String wbListButton0Key = "wb_list_button_0";
    public static String drawToPreviewEnableVertexAttribError = "drawToPreview: glEnableVertexAttribArray 2";
}
