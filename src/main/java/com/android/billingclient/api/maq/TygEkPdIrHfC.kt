/*
 * Holds a pool of string values as mutable fields on one object, so other code can fetch text by
 * field name. @JvmField makes each a plain static field with no getter or setter. Each is a var,
 * so any caller may reassign it and later readers see the new text.
 */
package com.android.billingclient.api.maq

object TygEkPdIrHfC {
    @JvmField var AXNbY: String = "show_real_fps"
    @JvmField var BSb: String = "accessibility"
    /**
     * Starts with a comma and holds an embedded newline, so it reads correctly only when appended
     * after earlier text.
     */
    @JvmField var CAY: String = ", \nnumTemporalLayers = "
    @JvmField var EhDh: String = "rmx2202"
    /**
     * Holds the four-letter text "null", not a Kotlin null reference. It has the same text as
     * PieUaydveujlMvG.
     */
    @JvmField var FNJlZKONs: String = "null"
    @JvmField var GmxInUfESEV: String = ", "
    @JvmField var HBlnPujSYIKexv: String = "PlayCore"
    @JvmField var HJwZpYlnh: String = "measurement.disable_npa_for_dasher_and_unicorn"
    @JvmField var LGmyThMkTNm: String = "ViewParentCompat"
    @JvmField var NXnXpPtEpHAp: String = "limitedQuantityInfo"
    @JvmField var NsL: String = "2112123c"
    @JvmField var OvHAPJWqfZ: String = "attribution_eligibility_status"
    @JvmField var PieUaydveujlMvG: String = "null"
    @JvmField var PtTAcJZkwkM: String = " tint="
    @JvmField var QaPfXWpMyff: String = "all"
    /**
     * Begins with a separator, so splitting on "|" yields an empty first element followed by
     * thirteen numeric pieces.
     */
    @JvmField var SNPYvSwHhfKnr: String = "|1.0|1.0|0.435|0.45|1.0|0.5|0.5|0.5|0.0|0.0|0.0|0.0|0.5"
    @JvmField var TVgI: String = ", file="
    @JvmField var VktO: String = "ContentValues"
    @JvmField var VuOuiy: String = "minf"
    @JvmField var WmoaHFIvACMSTNR: String = "0001111"
    @JvmField var YsUpGtaISDYJnUx: String = "sm-f93"
    @JvmField var brVfFNS: String = "..."
    @JvmField var cSm: String = "com.sonymobile.control.aeAvailableModes"
    @JvmField var cxtnAFnN: String = "modelClass"
    @JvmField var fvxNZhZsdD: String = "REL"
    @JvmField var guHLxIUWVuY: String = "org.codeaurora.qcamera3.sharpness.strength_ex"
    @JvmField var oIxJpAGfY: String = "trak"
    @JvmField var qZmCYyqreM: String = "end should be < than charSequence length"
    @JvmField var rSoxAR: String = "http://="
    @JvmField var sfdEoAyMTTie: String = "["
    @JvmField var twfdpgVOtnoerLA: String = "notification_foreground"
    @JvmField var tygNueIJCLmC: String = "application_language"
    @JvmField var uEXFnYU: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var vRqWUqVZqnLZSq: String = "No available text sizes to choose from."
    @JvmField var wGU: String = "hidePause"
    @JvmField var xRiegAxEFwaG: String = "onRebind called. action"
    @JvmField var xrLp: String = "n"
}
