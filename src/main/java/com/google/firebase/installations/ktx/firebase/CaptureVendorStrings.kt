/*
 * Holds shared text values as mutable static fields exposed to Java through @JvmField: event and
 * category names, vendor capture keys, device model names, class names for reflection, separators
 * and message parts. Some values repeat ones in other tables, such as resumeBeforeInvokeError and
 * priorityKey. Each field is its own variable, so assigning one leaves the others unchanged.
 */
package com.google.firebase.installations.ktx.firebase

object CaptureVendorStrings {
    @JvmField var onAnyEventName: String = "ON_ANY"
    @JvmField var openableCategory: String = "android.intent.category.OPENABLE"
    @JvmField var HBsLvZXnHwuAc: String = "010"
    @JvmField var arrayCastErrorMessage: String = "null cannot be cast to non-null type kotlin.Array<kotlin.Any?>"
    @JvmField var tcfParamKey: String = "_tcf"
    @JvmField var writeFileMode: String = "w"
    @JvmField var huaweiMate30Model: String = "huaweimate30"
    @JvmField var OXwHXPn: String = "zze"
    @JvmField var resumeBeforeInvokeError: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var OYlHEBrIkBMdX: String = "app_store_subscription_cancel"
    @JvmField var readOnlyCollectionError: String = "Operation is not supported for read-only collection"
    @JvmField var duplicateScreenViewMessage: String = "Ignoring call to log screen view event with duplicate parameters."
    @JvmField var appInstanceIdFailureMessage: String = "Failed to get app instance id. appId"
    @JvmField var samsungCaptureHintKey: String = "samsung.android.control.captureHint"
    @JvmField var equalsSign: String = "="
    @JvmField var indexLabel: String = "Index:"
    @JvmField var acceptHeader: String = "Accept"
    @JvmField var consensusParamKey: String = "_consensus"
    @JvmField var xiaomiMi10tModel: String = "mi10t"
    @JvmField var optionsKey: String = "options"
    @JvmField var closingBrace: String = "}"
    /**
     * UTF-8 is one of the charsets every Java platform must support, so looking it up by this name
     * does not throw.
     */
    @JvmField var utf8CharsetName: String = "UTF-8"
    @JvmField var integerClassName: String = "java.lang.Integer"
    /**
     * A fully qualified name for reflection; Class.forName with it throws ClassNotFoundException
     * when that protobuf class is not on the classpath.
     */
    @JvmField var descriptorMessageInfoFactoryClassName: String = "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory"
    @JvmField var hasUnwantedGapAfterLabel: String = ", mHasUnwantedGapAfter="
    @JvmField var sharpAquosR3Model: String = "sharpaquosr3"
    /**
     * An ISO base media file format box type; box types are four characters, matched against the
     * four type bytes of a box header.
     */
    @JvmField var tfdtBoxType: String = "tfdt"
    @JvmField var vidhanceAutozoomMinimumScalingKey: String = "com.vidhance.autozoom.minimumscaling"
    @JvmField var boundsInParentLabel: String = "; boundsInParent: "
    @JvmField var sessionStartEventName: String = "_s"
    @JvmField var cctBackendName: String = "cct"
    @JvmField var commaSeparator: String = ", "
    @JvmField var googlePixel7aModel: String = "googlepixel7a"
    @JvmField var obUpDLZ: String = "001001"
    @JvmField var stateKeySuffix: String = "_state"
    @JvmField var putFloatMethodName: String = "putFloat"
    @JvmField var qcomSmileEnableKey: String = "org.codeaurora.qcamera3.facial_attr.smile_enable"
    @JvmField var cdmaNetworkType: String = "CDMA"
    @JvmField var textureUniformName: String = "sTexture"
    @JvmField var accessUnitDelimiterName: String = "ACC_UNIT_DELIM"
    @JvmField var crashlyticsHandlerThreadName: String = "Crashlytics Exception Handler"
    @JvmField var sourceKey: String = "source"
    @JvmField var hspapNetworkType: String = "HSPAP"
    /**
     * The first %s is the class that failed the check, and the second is the type it was expected
     * to be.
     */
    @JvmField var notInstanceOfFormat: String = "Class %s is not an instance of %s"
    @JvmField var expandedActionViewKey: String = "android:menu:expandedactionview"
    @JvmField var appsKey: String = "apps"
    @JvmField var priorityKey: String = "priority"
    @JvmField var windowServiceName: String = "window"
    /**
     * Ends with "start=" so the start offset is appended right after it.
     */
    @JvmField var invalidSizeReadMessage: String = "Size read is invalid start="
}
