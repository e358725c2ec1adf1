/*
 * Holds string values shared by other code: setting and bundle keys, log and error messages,
 * method and class names, device model names and strings of binary digits. Each member is a
 * @JvmField var, so Java callers use it as a plain static field with no getter, and an assignment
 * replaces the value for every later reader in the process.
 */
package androidx.appcompat.app.constants

/**
 * All fields are set when the class is first loaded, in the order declared.
 */
object Constants {
    @JvmField var audienceIdKey = "audience_id"
    /**
     * Kept as strings of '0' and '1' characters, not numbers; this one has nine digits and the
     * next two have five.
     */
    @JvmField var bitCodeLong = "000000101"
    @JvmField var bitCodeMedium = "00110"
    @JvmField var bitCodeZeros = "00000"
    @JvmField var c2SecPrefix = "c2.sec."
    @JvmField var cerEventSuffix = "_cer"
    @JvmField var changeNrMethod = "changeNR"
    @JvmField var crashlyticsTag = "FirebaseCrashlytics"
    @JvmField var drawToPreviewAttribPointerLog = "drawToPreview: glVertexAttribPointer 2"
    @JvmField var drawToPreviewDisableAttribLog = "drawToPreview: glDisableVertexAttribArray 2"
    @JvmField var existingInstanceIdentifierKey = "existing_instance_identifier"
    @JvmField var npaMetadataValueKey = "npa_metadata_value"
    /**
     * A double quote followed by a line feed, so appending it closes a quoted value and ends the
     * line.
     */
    @JvmField var quoteNewlineSuffix = "\"\n"
    @JvmField var savedStateHandlesVmClass = "androidx.lifecycle.internal.SavedStateHandlesVM"
    @JvmField var seEventSuffix = "_se"
    @JvmField var setEventNameMethod = "setEventName"
    @JvmField var spiKey = "spi"
    @JvmField var videoSegmentationBlurLevelKey = "samsung.android.unihal.videoSegmentationBlurLevel"
    @JvmField var vuiNumUnitsLogPrefix = "VUI: num_units_in_tick: "
    @JvmField var accountIdKey = "accountId"
    @JvmField var attributionCacheTtlKey = "measurement.sdk.attribution.cache.ttl"
    /**
     * The leading comma and space plus the trailing equals sign let it sit between an earlier
     * value and the build version.
     */
    @JvmField var appBuildVersionSeparator = ", appBuildVersion="
    @JvmField var billingFlowSavedStateLog = "Launching Play Store billing flow from savedInstanceState"
    @JvmField var consentParamsOnFxKey = "measurement.service.consent.params_on_fx"
    @JvmField var contentInfoClipPrefix = "ContentInfoCompat{clip="
    /**
     * Text of the Kotlin error for casting null to the non-null DispatchedContinuation type.
     */
    @JvmField var dispatchedContinuationCastMessage = "null cannot be cast to non-null type kotlinx.coroutines.internal.DispatchedContinuation<T of kotlinx.coroutines.DispatchedTaskKt.resume>"
    @JvmField var discardingUserPropertyLog = "Discarding data. Failed to set user property"
    @JvmField var emptyString = ""
    @JvmField var honorMagic3ProModel = "honormagic3pro"
    @JvmField var installReferrerPlayStoreMessage = "Play Store version 8.3.73 or higher required for Install Referrer"
    @JvmField var itemScopedCustomParamsClientKey = "measurement.item_scoped_custom_parameters.client"
    @JvmField var jsonFormat = "json"
    @JvmField var nameKey = "name"
    @JvmField var nonIdrSliceType = "NON_IDR_SLICE"
    @JvmField var nullDevelopmentPlatformMessage = "Null developmentPlatformProvider"
    @JvmField var pocoPhoneF2Model = "pocophonef2"
    @JvmField var selectedFunctionKey = "selectedFunction"
    @JvmField var updateDeviceStatsPermission = "android.permission.UPDATE_DEVICE_STATS"
    @JvmField var valueKey = "value"
    @JvmField var space = " "
    @JvmField var returnKeyword = "return"
    /**
     * The leading space lets it be appended straight after another word.
     */
    @JvmField var maxAllowedDelaySuffix = " maxAllowedDelay"
    @JvmField var dolbyModel = "dolby"
    @JvmField var measurementServiceInterface = "com.google.android.gms.measurement.internal.IMeasurementService"
    /**
     * Holds the same empty value as emptyString but in its own field, so reassigning one leaves
     * the other unchanged.
     */
    @JvmField var blankValue = ""
}
