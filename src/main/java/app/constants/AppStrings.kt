/*
 * Holds shared string literals as fields of one object: settings and bundle keys, device names,
 * MP4 box type codes, error messages and format patterns. @JvmField exposes each value to Java as
 * a static field with no getter, and because every field is a var, any caller can reassign it at
 * runtime. Every later reader of that field then sees the new value.
 */
package app.constants

object AppStrings {
    @JvmField var samsungLightConditionKey = "samsung.android.control.lightCondition"
    @JvmField var deviceCodenameLaurel = "laurel"
    @JvmField var analyticsMissingMessage = "Disabling data collection. Found google_app_id in strings.xml but Google Analytics for Firebase is missing. Remove this value or add Google Analytics for Firebase to resume data collection."
    @JvmField var signInCallbacksError = "Expecting a valid ISignInCallbacks"
    @JvmField var healthMonitorValueKey = "health_monitor:value"
    @JvmField var superStateNullMessage = "superState must be null"
    @JvmField var wildcard = "*"
    @JvmField var debugMessageKey = "DEBUG_MESSAGE"
    /**
     * Standard algorithm name, spelled with the hyphen that Java security providers expect.
     */
    @JvmField var sha1Algorithm = "SHA-1"
    @JvmField var longType = "LONG"
    @JvmField var xiaomi11tDevice = "xiaomimi11t"
    @JvmField var redmiK30ProDevice = "redmi k30 pro zoom edition"
    @JvmField var tooLateToCancelStatus = "TOO_LATE_TO_CANCEL"
    @JvmField var paramsKey = "params"
    @JvmField var value120 = "120"
    @JvmField var audienceFilterValuesKey = "audience_filter_values"
    @JvmField var cancelledStatus = "CANCELLED"
    @JvmField var lastDeepLinkReferrerKey = "measurement.id.sdk.collection.last_deep_link_referrer2"
    @JvmField var tableQueryError = "Error querying for table"
    @JvmField var redfinDevice = "redfin"
    @JvmField var tilde = "~"
    @JvmField var toStringMethod = "toString"
    @JvmField var fragmentPrefix = "Fragment "
    /**
     * Four-character box types from the ISO base media (MP4) file format; a box type is matched by
     * these exact lowercase characters.
     */
    @JvmField var stblBox = "stbl"
    @JvmField var metaBox = "meta"
    /**
     * Same text as coroutineResumeMessageSecond and coroutineResumeMessageThird, but in separate
     * fields, so reassigning one leaves the other two unchanged.
     */
    @JvmField var coroutineResumeMessageFirst = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var coroutineResumeMessageSecond = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var value3 = "3"
    @JvmField var videoSizeHeightKey = "videosizeHeight"
    @JvmField var lutPresetShadowsRecoverLevelKey = "LUT_PRESET_SHADOWS_RECOVER_LEVEL"
    @JvmField var actionBarOverlayModeMessage = "Action bar must be in overlay mode (Window.FEATURE_OVERLAY_ACTION_BAR) to enable hide on content scroll"
    /**
     * The leading comma and space let this be appended straight after an earlier value, e.g.
     * "id=4" + this + "2" gives "id=4, position=2".
     */
    @JvmField var positionSeparator = ", position="
    @JvmField var mp4Extension = ".mp4"
    @JvmField var googlePixel6ProDevice = "googlepixel6pro"
    @JvmField var appInstanceIdRedactionTtlKey = "measurement.redaction.app_instance_id.ttl"
    @JvmField var mi10Device = "mi10"
    @JvmField var coroutineResumeMessageThird = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var originKey = "origin"
    @JvmField var titleKey = "title"
    @JvmField var heightKey = "height"
    /**
     * Pads to two uppercase hex digits, so formatting 10 gives "0A" and 255 gives "FF".
     */
    @JvmField var hexByteFormat = "%02X"
    @JvmField var soundMediaHeaderBox = "smhd"
    @JvmField var value3Second = "3"
    @JvmField var value1 = "1"
    @JvmField var vp9Codec = "vp9"
    @JvmField var commaSeparator = ","
    /** Label before the correlated colour temperature in the info line. */
    @JvmField var cctPrefix = "CCT "
}
