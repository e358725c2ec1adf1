/*
 * Holds shared string constants: preference and extra keys, intent action names, device model and
 * brand identifiers, log and error messages, and small formatting fragments. Every field is public
 * and static but not final, so any class can read a value directly and could also reassign it,
 * which would change what every other reader sees. The class has no methods and no instance state;
 * it is only a place to look values up by field name.
 */
package app.settings;

public class StringConstants {
    public static String vivoStyleParams = "vivo.control.style_params";

    public static String dmaConsentServicesKey = "measurement.dma_consent.services_database_update_fix";

    public static String oneplus6Model = "oneplus6";

    public static String changePreviewSizeAction = "changePreviewSize";

    public static String languageEn = "en";

    public static String originValue = "origin";

    public static String settingsCacheCloseError = "Error while closing settings cache file.";

    public static String supportedFeatureClass = "com.mi.node.realtimebokeh.SupportedFeature";

    /**
     * Ends with an underscore, so it is used as the front part of a key that a caller completes by
     * appending a suffix.
     */
    public static String gridProportionsPrefix = "grid_proportions_";

    /**
     * Ends with a colon and a space, so a value can be appended directly to form a readable label.
     */
    public static String frameCropRightPrefix = "frame_crop_right_offset: ";

    public static String cph2451Model = "cph2451";

    public static String g8342Model = "g8342";

    public static String topValue = "top";

    public static String durPrefix = "dur(";

    public static String ellipsis = "...";

    public static String bitsPerSecondUnit = "bit/s";

    public static String serviceConnectionKey = "serviceConnection";

    public static String emptyArrayDequeError = "ArrayDeque is empty.";

    public static String emptyString = "";

    public static String bitPatternA = "0000000101";

    public static String googleCertificatesKey = "GoogleCertificates";

    public static String triggersAvailableAction = "com.google.android.gms.measurement.TRIGGERS_AVAILABLE";

    public static String hd1907Model = "hd1907";

    public static String googleValue = "google";

    public static String pendingState = "PENDING";

    public static String entryKey = "entry";

    public static String build2201122c = "2201122c";

    public static String sideRightValue = "SIDE_RIGHT";

    public static String leftMenuButtonsHideKey = "left_menu_buttons_hide";

    public static String faceSelectTriggerAction = "com.sonymobile.statistics.faceSelectTrigger";

    public static String serviceDisconnectedLogTag = "MeasurementServiceConnection.onServiceDisconnected";

    public static String confirmationIntentKey = "confirmation_intent";

    public static String davinciModel = "davinci";

    /**
     * The leading comma lets this be appended straight after a preceding value when building a
     * combined text.
     */
    public static String nameSeparator = ",name=";

    public static String bitPatternB = "000000100";

    public static String contentKey = "content";

    public static String rootCauseKey = "_rootCause";

    public static String audioSendBuffersKey = "mAudioSendedBuffers";

    public static String hmdGlobalBrand = "hmd global";

    public static String retryCountLabel = " retryCount";

    public static String zoomStylePrefix = "zoom_style_";

    public static String presetBrightnessKey = "mPresetBrightness";

    public static String eesProgramsMessage = "EES programs found";

    public static String lastSampledEventIdKey = "last_sampled_complex_event_id";

    public static String kotlinCloneableName = "kotlin.Cloneable";

    /**
     * The backslash escapes the pipe, which is the alternation operator in a regular expression,
     * so String.split with this pattern splits on a literal '|' character. In Java source the
     * backslash has to be written twice.
     */
    public static String pipeSplitRegex = "\\|";
}
