package com.google.firebase.installations.ktx.firebase

/**
 * Fields are mutable public statics with no accessors. Reassignment from any caller is visible to
 * all subsequent reads.
 */
object rUunWRe {
    @JvmField var CViKlsjFiFaEd: String = "ON_ANY"
    @JvmField var DWBGzAxdLNLkem: String = "android.intent.category.OPENABLE"
    @JvmField var HBsLvZXnHwuAc: String = "010"
    @JvmField var KaICASQAETd: String = "null cannot be cast to non-null type kotlin.Array<kotlin.Any?>"
    @JvmField var KmivtozIpYt: String = "_tcf"
    @JvmField var MTjwEP: String = "w"
    @JvmField var OHpRcrt: String = "huaweimate30"
    @JvmField var OXwHXPn: String = "zze"
    @JvmField var OYWfRZrp: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var OYlHEBrIkBMdX: String = "app_store_subscription_cancel"
    @JvmField var SCroxsTEBGjEFhG: String = "Operation is not supported for read-only collection"
    @JvmField var SYuY: String = "Ignoring call to log screen view event with duplicate parameters."
    @JvmField var TNBbkEcbYtKMevg: String = "Failed to get app instance id. appId"
    @JvmField var Toxp: String = "samsung.android.control.captureHint"
    @JvmField var UzTFXcagPU: String = "="
    @JvmField var WPlAqy: String = "Index:"
    @JvmField var XENOnaBRRTo: String = "Accept"
    @JvmField var XGoqsQpJUrbHEuW: String = "_consensus"
    @JvmField var YowdQvPU: String = "mi10t"
    @JvmField var ZVTY: String = "options"
    @JvmField var ZvlflXjWUsfE: String = "}"
    /**
     * "UTF-8" is a charset name that every Java platform is required to support, so
     * Charset.forName accepts it everywhere.
     */
    @JvmField var aDxlLjfwop: String = "UTF-8"
    @JvmField var bWMuJ: String = "java.lang.Integer"
    @JvmField var eyHcBav: String = "androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory"
    @JvmField var hKJwIQbmL: String = ", mHasUnwantedGapAfter="
    @JvmField var hlChSjKV: String = "sharpaquosr3"
    @JvmField var iOtPStTh: String = "tfdt"
    @JvmField var iQBcKTCz: String = "com.vidhance.autozoom.minimumscaling"
    @JvmField var jvXcpPOsjeaEf: String = "; boundsInParent: "
    @JvmField var kGiqVOFDxa: String = "_s"
    @JvmField var mIXu: String = "cct"
    /**
     * Same text as TygEkPdIrHfC.GmxInUfESEV, but a separate field, so changing one does not change
     * the other.
     */
    @JvmField var mVypilVDZMNY: String = ", "
    @JvmField var nullnVE: String = "googlepixel7a"
    @JvmField var obUpDLZ: String = "001001"
    @JvmField var pBuAmVZuwOHyOL: String = "_state"
    @JvmField var pWCXzKx: String = "putFloat"
    @JvmField var sBeBVXWe: String = "org.codeaurora.qcamera3.facial_attr.smile_enable"
    @JvmField var sOPVul: String = "CDMA"
    @JvmField var sRbyTrVIYrjPrG: String = "sTexture"
    @JvmField var uWNOZQMdlxpGPZE: String = "ACC_UNIT_DELIM"
    @JvmField var uyE: String = "Crashlytics Exception Handler"
    @JvmField var vaTFMlXUQx: String = "source"
    @JvmField var vyNLFqjBmi: String = "HSPAP"
    /**
     * Two %s placeholders are filled in order by the format arguments. Fewer than two arguments
     * makes String.format throw.
     */
    @JvmField var xlzD: String = "Class %s is not an instance of %s"
    @JvmField var xxZIClg: String = "android:menu:expandedactionview"
    @JvmField var ykXBCfvMXypHos: String = "apps"
    @JvmField var zPNlE: String = "priority"
    @JvmField var zgSYRqefBMzUTd: String = "window"
    /**
     * The text ends at "=" with no trailing space, so an appended value follows the equals sign
     * directly.
     */
    @JvmField var znvP: String = "Size read is invalid start="
}
