package com.google.android.gms.measurement.components

/**
 * All fields are mutable public statics. Writing any of them from Java or Kotlin changes what
 * every later reader sees.
 */
object JimS {
    /**
     * As a String the six leading zeros are preserved. An integer parse would reduce it to 1.
     */
    @JvmField var AFUaEq: String = "0000001"
    /**
     * The literal holds two characters, a backslash and a pipe. As a regular expression it matches
     * one literal "|" instead of acting as alternation.
     */
    @JvmField var AqXo: String = "\\|"
    @JvmField var BBtZpTQFwPjbMz: String = "v2056a"
    @JvmField var ENLXHaiBo: String = "uniform float mBottomLimit;\n"
    @JvmField var ESlwW: String = "oppofindx2"
    @JvmField var EWhVcbVRwYL: String = "postfix"
    @JvmField var GXtaEZyyMlhQpbt: String = "tgts("
    @JvmField var HYQYKCndfHJN: String = "getParamValue"
    @JvmField var IPDh: String = "_fx"
    @JvmField var IdlL: String = "trigger_uris"
    @JvmField var IxjB: String = "notification"
    @JvmField var PgehKuYBZZCpUjT: String = ", Size:"
    @JvmField var PlSDbCOka: String = "Arrays already allocated"
    @JvmField var QVpbva: String = "lut_preset_brightness_recover"
    @JvmField var SnEdzN: String = "execution"
    @JvmField var UvQja: String = "vivo"
    @JvmField var VNZYwmbHnhiUaY: String = "GRANTED"
    @JvmField var WLQyR: String = "wb_saturation_"
    @JvmField var XdFxgQ: String = "triggered_event"
    @JvmField var YgnHAPe: String = "auto"
    @JvmField var ZCcp: String = "video"
    @JvmField var aAwZg: String = "clx"
    @JvmField var bLvILAHpy: String = "Components are not allowed to depend on interfaces they themselves provide."
    @JvmField var cNrWu: String = "timecodeSeconds"
    @JvmField var fFAsDKjsPu: String = "zzp"
    @JvmField var fcMQDfSJkQRC: String = "Event{code=null, payload="
    @JvmField var gPJdMJvOO: String = "vivo.control.trackRegion"
    @JvmField var hOD: String = "drawToPreview: glEnableVertexAttribArray 1"
    @JvmField var htbSJMlKyHUCWhU: String = "androidx.activity.result.contract.extra.PERMISSIONS"
    @JvmField var iSjyYbKsHlYd: String = "store"
    @JvmField var oDpiIBWMoedo: String = "stop_by"
    @JvmField var oZO: String = "PRESET_BOTTOM_LIMIT"
    @JvmField var oZkAbHQWcOZkLC: String = "av1"
    @JvmField var pKhiQZdoAfnycu: String = "sog12"
    @JvmField var pigiPiA: String = "mPopDirection="
    @JvmField var rvujycFmzvtgsQ: String = "Receiver is not registered."
    /**
     * Formatting needs three arguments to fill the %s placeholders in order. With fewer,
     * String.format throws MissingFormatArgumentException.
     */
    @JvmField var uDXEM: String = "Build id for %s on %s: %s"
    @JvmField var vLftTOjqlp: String = "Restarter must be created only during owner's initialization stage"
    @JvmField var xlo: String = "DynamiteModule"
    @JvmField var ykagKDjNFaIvJ: String = "os"
    @JvmField var zMmjPp: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var zdirjuR: String = "com.oplus.eis.record.state"
    /**
     * The escaped dollar stops Kotlin from reading "$ChangeWatcher" as a string template. The
     * stored text keeps the "$" that separates a nested class in its binary name.
     */
    @JvmField var zqUUrX: String = "android.text.DynamicLayout\$ChangeWatcher"
}
