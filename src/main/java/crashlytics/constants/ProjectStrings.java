/*
 * Holds more string constants as public static fields with no behavior. These are resource and
 * metadata keys, device model names, SQL and shader fragments, and message text. None of them is
 * final, so each can be reassigned at run time.
 */
package crashlytics.constants;

public class ProjectStrings {
    public static String statusBarHeightKey = "status_bar_height";
    /**
     * Opens a parenthesis, so text built from it needs a closing ")", such as closeParen below.
     */
    public static String sessionInfoPrefix = "SessionInfo(sessionId=";
    /**
     * The embedded newline starts the listed values on their own line.
     */
    public static String nalUnitTypeArrayPrefix = "Array {\nnal_unit_type=";
    /**
     * A hardware feature name in Android's dotted form.
     */
    public static String automotiveFeature = "android.hardware.type.automotive";
    public static String idleState = "IDLE";
    public static String previewModeNotEnabledMessage = "Preview Mode was not enabled.";
    public static String urlPrefix = "url ";
    public static String triggerEventNameKey = "trigger_event_name";
    public static String boolType = "BOOL";
    /**
     * An SQL selection with one "?" placeholder, so exactly one selection argument must be bound
     * with it.
     */
    public static String appIdWhereClause = "app_id=?";
    public static String seamlessInsensorStateKey = "com.qti.insensor_control.seamless_insensor_state";
    public static String filesSuffix = " files";
    public static String qcameraPrivateProperty = "org.codeaurora.qcamera3.internal_private.private_property";
    public static String nullWindowCallbackMessage = "Window callback may not be null";
    public static String depsSeparator = ", deps=";
    /**
     * Model strings in this class are lowercase with spaces removed.
     */
    public static String vivoDeviceModel = "vivox100spro";
    /**
     * The message text states the rule it reports: pool size must be greater than zero.
     */
    public static String maxPoolSizeMessage = "The max pool size must be > 0";
    public static String dailyRealtimeEventsCountKey = "daily_realtime_events_count";
    public static String fileIdKey = "file_id";
    public static String closeBrace = "}";
    public static String samsungStreamTypeKey = "samsung.android.sensor.streamType";
    public static String uptimeMsKey = "uptime_ms";
    public static String xiaomiDeviceModel = "xiaomimi11tpro";
    public static String closeParen = ")";
    /**
     * Has the same value as Messages.dashText.
     */
    public static String dashSeparator = "-";
    public static String samsungVideoStabilizationKey = "samsung.android.control.dynamicSwVideoStabilization";
    public static String lowercaseL = "l";
    public static String dependenciesKey = "dependencies";
    public static String placeholderTag = "zzg";
    public static String protobufRuntimeMessage = "Protobuf runtime is not correctly loaded.";
    public static String nullApplicationContextMessage = "Null applicationContext";
    public static String adCampaignInfoKey = "ad_campaign_info";
    public static String startMsKey = "startMs";
    public static String missingPropertiesMessage = "Missing required properties:";
    public static String consentSendFailedMessage = "Failed to send consent settings to the service";
    public static String vivoTripodOnKey = "vivo.control.is_tripod_on";
    public static String commaSpace = ", ";
    public static String openParenSpace = " (";
    public static String depPrefix = "dep";
    public static String vp8MimeType = "video/x-vnd.on2.vp8";
    public static String twoString = "2";
    public static String drawToVideoGlDrawElementsError = "drawToVideo: glDrawElements";
    public static String fragmentPrefix = "Fragment ";
    public static String showInfoCurveKey = "show_info_curve";
    public static String previewStartFailedMessage = "Preview start failed";
    public static String drawToVideoGlClearColorError = "drawToVideo: GLES30.glClearColor";
    public static String comma = ",";
    public static String huaweiDeviceModel = "huaweip40pro";
    /**
     * Ends with a newline and a closing brace, so it must come last when a shader body is
     * assembled.
     */
    public static String outColorShaderSnippet = "   outColor = color;\n}";
    /**
     * A partial model string, shorter than the other model names here.
     */
    public static String samsungDeviceModelSmG98 = "sm-g98";
}
