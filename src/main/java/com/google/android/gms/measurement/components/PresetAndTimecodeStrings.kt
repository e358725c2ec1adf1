/*
 * Holds shared text values as mutable static fields: vendor request keys, device model names,
 * message texts, map keys and a shader line. Each field is a var exposed through @JvmField, so
 * Java sees a plain static field with no getter, and any assignment changes the value for every
 * later reader.
 */
package com.google.android.gms.measurement.components

object PresetAndTimecodeStrings {
    @JvmField var AFUaEq: String = "0000001"
    /**
     * In Kotlin source the doubled backslash leaves a backslash plus a pipe, which is a regex for
     * a literal pipe. Splitting "a|b" on it gives "a" and "b", whereas a bare pipe is an empty
     * alternation that matches between every character.
     */
    @JvmField var pipeSplitRegex: String = "\\|"
    @JvmField var vivoV2056aModel: String = "v2056a"
    /**
     * Ends in a newline so the declaration can be joined into GLSL shader source with the next
     * line starting fresh.
     */
    @JvmField var bottomLimitUniformDecl: String = "uniform float mBottomLimit;\n"
    @JvmField var oppoFindX2Model: String = "oppofindx2"
    @JvmField var postfixKey: String = "postfix"
    @JvmField var targetsPrefix: String = "tgts("
    @JvmField var getParamValueMethod: String = "getParamValue"
    @JvmField var fxSuffix: String = "_fx"
    @JvmField var triggerUrisKey: String = "trigger_uris"
    @JvmField var notificationKey: String = "notification"
    @JvmField var sizeLabel: String = ", Size:"
    @JvmField var arraysAlreadyAllocatedMessage: String = "Arrays already allocated"
    @JvmField var lutPresetBrightnessRecoverKey: String = "lut_preset_brightness_recover"
    @JvmField var executionKey: String = "execution"
    @JvmField var vivoBrand: String = "vivo"
    @JvmField var grantedStatus: String = "GRANTED"
    @JvmField var wbSaturationKeyPrefix: String = "wb_saturation_"
    @JvmField var triggeredEventKey: String = "triggered_event"
    @JvmField var autoValue: String = "auto"
    @JvmField var videoKey: String = "video"
    @JvmField var crashlyticsOrigin: String = "clx"
    @JvmField var selfDependencyError: String = "Components are not allowed to depend on interfaces they themselves provide."
    @JvmField var timecodeSecondsKey: String = "timecodeSeconds"
    @JvmField var fFAsDKjsPu: String = "zzp"
    @JvmField var eventToStringPrefix: String = "Event{code=null, payload="
    @JvmField var vivoTrackRegionKey: String = "vivo.control.trackRegion"
    @JvmField var drawToPreviewEnableAttribLog: String = "drawToPreview: glEnableVertexAttribArray 1"
    @JvmField var permissionsExtra: String = "androidx.activity.result.contract.extra.PERMISSIONS"
    @JvmField var storeKey: String = "store"
    @JvmField var stopByKey: String = "stop_by"
    @JvmField var presetBottomLimitKey: String = "PRESET_BOTTOM_LIMIT"
    @JvmField var av1Codec: String = "av1"
    @JvmField var sog12Model: String = "sog12"
    @JvmField var popDirectionLabel: String = "mPopDirection="
    @JvmField var receiverNotRegisteredMessage: String = "Receiver is not registered."
    /**
     * The three %s are filled in order, and String.format given fewer than three arguments throws
     * MissingFormatArgumentException.
     */
    @JvmField var buildIdFormat: String = "Build id for %s on %s: %s"
    @JvmField var restarterInitStageError: String = "Restarter must be created only during owner's initialization stage"
    @JvmField var dynamiteModuleTag: String = "DynamiteModule"
    @JvmField var osKey: String = "os"
    @JvmField var resumeBeforeInvokeError: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var oplusEisRecordStateKey: String = "com.oplus.eis.record.state"
    /**
     * The backslash keeps Kotlin from reading $ChangeWatcher as a string template, so the value
     * holds the literal $ of the nested-class binary name that Class.forName expects.
     */
    @JvmField var changeWatcherClassName: String = "android.text.DynamicLayout\$ChangeWatcher"
}
