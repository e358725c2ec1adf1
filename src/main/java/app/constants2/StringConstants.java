/*
 * Holds string values shared across the program as public static fields: message texts, property
 * and key names, device model names, format strings and query fragments. No method is defined, and
 * callers read the fields directly. The fields are not final, so the compiler does not inline them
 * into other classes. Each read therefore fetches the current value at run time, and a change here
 * takes effect without recompiling callers.
 */
package app.constants2;

public class StringConstants {
    public static String uriSourcesTimestampMismatchMessage = "Uri sources and timestamps do not match";
    public static String metadataOwnerClassName = "com.qti.chi.metadataOwnerInfo.MetadataOwner";
    public static String utf8Charset = "UTF-8";
    public static String stringListTypeName = "STRING_LIST";
    public static String sensorKey = "sensor";
    public static String sessionIdKey = "session_id";
    public static String sdkLevel21 = "21";
    public static String xiaomiSessionClientNameKey = "com.xiaomi.sessionparams.clientName";
    public static String coroutinesSegmentSizeKey = "kotlinx.coroutines.bufferedChannel.segmentSize";
    public static String pocoFoneX3ProModel = "pocofonex3pro";
    public static String oneplus5Model = "oneplus5";
    public static String previousDataKey = "previous_data";
    public static String eventInterceptorAlreadySetMessage = "EventInterceptor already set.";
    public static String dmaConsentInlineOnWorkerFlag = "measurement.dma_consent.set_consent_inline_on_worker";
    /**
     * Ends with a colon and a space so the index can be appended directly.
     */
    public static String outOfBoundsIndexMessage = "Out of bounds index: ";
    /**
     * Read by the capture-key initializer as the name of an Integer-typed request key.
     */
    public static String deflickerKey = "vivo.control.deflicker";
    public static String mp4Extension = "mp4";
    public static String internalTagKey = "zzd";
    public static String protobufEndGroupTagMessage = "Protocol message end-group tag did not match expected tag.";
    public static String motorolaEdgePlusModel = "motorola edge plus";
    /**
     * Ends with an equals sign after an open brace, so the value and a closing brace must be
     * appended after it.
     */
    public static String deviceDataArchPrefix = "DeviceData{arch=";
    public static String sessionsRestartTimeoutKey = "firebase_sessions_restart_timeout";
    public static String asusZenfone6Model = "asuszenfone6";
    /**
     * Takes three integer arguments in the order position, limit, length; for example, formatting
     * with 5, 10 and 3 gives "Pos: 5, limit: 10, len: 3".
     */
    public static String positionLimitLengthFormat = "Pos: %d, limit: %d, len: %d";
    public static String widthKey = "width";
    public static String timezoneOffsetKey = "tz-offset";
    public static String closingBrace = "}";
    public static String versionedParcelInvocationError = "VersionedParcel encountered InvocationTargetException";
    public static String heightPrefix = "height_";
    public static String sonyPrepareBurstTriggerAction = "com.sonymobile.control.prepareBurstTrigger";
    public static String v2Version = "v2";
    public static String remoteConfigFetchErrorMessage = "Error failing to fetch the remote configs: ";
    public static String oneplus10Model = "oneplus10";
    public static String qcameraMultiafStatePeripheralKey = "org.codeaurora.qcamera3.multiaf.statePeripheral";
    public static String certificatesArrayPrefix = "mCertificatesArray: ";
    /**
     * The Java literal holds two characters, a backslash and the letter r, not a carriage return
     * character.
     */
    public static String carriageReturnEscape = "\\r";
    public static String xiaomi13UltraModel = "xiaomi13ultra";
    public static String currentProcessDetailsSeparator = ", currentProcessDetails=";
    /**
     * The two ? placeholders are bound in order, first the app id, then the name.
     */
    public static String appIdAndNameWhereClause = "app_id=? and name=?";
    public static String monitoringSamplePeriodKey = "measurement.monitoring.sample_period_millis";;
    public static String metaDeviceHardwareKey = "metaDeviceHardware";;
    public static String realmeX2001Model = "rmx2001";
    public static String closeBrace = "}";
    public static String databaseUrlKey = "databaseUrl";
    public static String api29DeprecatedMessage = "Do not use this function in API 29 or later.";
    public static String sm8450Chipset = "sm8450";
    public static String adClickEvent = "ad_click";
    public static String uint64TypeName = "UINT64";
    public static String serviceUnavailableStatus = "SERVICE_UNAVAILABLE";
    public static String userQueryKey = "user_query";
    public static String defaultSizesModel = "cph1877";
}
