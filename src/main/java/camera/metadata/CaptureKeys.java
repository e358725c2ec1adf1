/*
 * Creates camera2 CaptureRequest keys for vendor-defined metadata names when the class is
 * initialized, and publishes fourteen of them as static fields. The static block calls createKey
 * once per name, in textual order. createKey builds each Key by reflection and returns null
 * instead of throwing, so one failed key does not stop the rest and any field may end up null.
 * Callers read the fields after class initialization has finished, and nothing reassigns them.
 */
package camera.metadata;

import broadcast.actions.BroadcastActions;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import androidx.appcompat.app.constants.AppStringConstants;


import codes.device.DeviceCodesA;

import app.coroutine.strings.AppStrings;

import panorama.strings.PanoramaStrings;

import constants.MiscStrings;

import camera.keys.CameraKeyStrings;

import capture.arrays.CaptureArrayKeys;

/**
 * Declared abstract and has no instance members, so it cannot be instantiated directly; all use
 * goes through the static fields and createKey.
 */
public abstract class CaptureKeys {

    /**
     * Each field is final and assigned exactly once in the static block. It holds null if
     * createKey failed for its name, and its Key type argument is only as reliable as the
     * unchecked cast in createKey.
     */
    public static final CaptureRequest.Key<Byte> contrastValueKey;
    public static final CaptureRequest.Key<Byte> saturationValueKey;
    public static final CaptureRequest.Key<Byte> brightnessValueKey;
    /**
     * Shares its name and int type with videoFpsKey, yet the two fields come from separate
     * createKey calls and hold distinct objects unless both are null.
     */
    public static final CaptureRequest.Key<Integer> hwVideoFpsKey;
    /**
     * The same name and type are created again near the end of the block without assignment, so
     * this field keeps the earlier object.
     */
    public static final CaptureRequest.Key<Integer> hwVideo4kModeKey;
    public static final CaptureRequest.Key<Byte> sensorHdrMode;
    public static final CaptureRequest.Key<Byte> videoHdrMode;
    public static final CaptureRequest.Key<Integer> hwVideoDynamicFpsModeKey;
    public static final CaptureRequest.Key<Integer> mtkEisMode;
    public static final CaptureRequest.Key<Integer> slowMotionMode;
    public static final CaptureRequest.Key<Integer> videoFpsKey;
    public static final CaptureRequest.Key<Integer> hwAlgoFpsKey;
    public static final CaptureRequest.Key<Integer> cuvaStateVideoModeKey;
    public static final CaptureRequest.Key<Integer> cuvaMetadataGenKey;

    // Every vendor key is created in order; only some of them are kept in fields.
    static {
        // Integer.TYPE and int.class are the same Class object, so this key and the int.class keys
        // below receive identical type arguments.
        createKey(Integer.TYPE, "com.huawei.capture.metadata.faceBeautyLevel");
        createKey(int.class, "com.huawei.capture.metadata.lcdCompensateMode");
        createKey(byte.class, "com.huawei.capture.metadata.colorEffectMode");

        createKey(int.class, "com.huawei.capture.metadata.colorEffectLevel");
        // The first key kept in a field; a null result here stays null, because the final field
        // cannot be reassigned.
        contrastValueKey = createKey(byte.class, "com.huawei.capture.metadata.constrastValue");
        saturationValueKey = createKey(byte.class, "com.huawei.capture.metadata.saturationValue");
        brightnessValueKey = createKey(byte.class, "com.huawei.capture.metadata.brightnessValue");
        createKey(byte.class, "com.huawei.capture.metadata.sharpnessValue");
        createKey(byte.class, "com.huawei.capture.metadata.meteringMode");
        createKey(byte.class, "com.huawei.capture.metadata.burstSnapshotMode");
        createKey(int.class, "com.huawei.capture.metadata.burstCount");
        // The name comes from a constant in another class whose value is not fixed here; the same
        // holds for every other non-literal name in this block.
        createKey(byte.class, BroadcastActions.keyAfterBurstCount);
        createKey(int.class, "com.huawei.capture.metadata.faceOrientation");
        createKey(byte.class, "com.huawei.capture.metadata.smileDetectionMode");
        createKey(byte.class, "com.huawei.capture.metadata.blinkDetectionMode");
        createKey(byte.class, "com.huawei.capture.metadata.faceMeiwoMode");
        createKey(byte.class, "com.huawei.capture.metadata.niceFoodMode");
        createKey(byte.class, "com.huawei.capture.metadata.hwCamera2Flag");
        createKey(byte.class, "com.huawei.capture.metadata.manualFlashMode");
        createKey(byte.class, "com.huawei.capture.metadata.imagePostProcessMode");
        createKey(byte.class, "com.huawei.capture.metadata.scopeMode");
        createKey(byte.class, "com.huawei.capture.metadata.bestShotMode");
        createKey(byte.class, "com.huawei.capture.metadata.hdrMovieMode");
        createKey(byte.class, "com.huawei.capture.metadata.panoramaMode");
        createKey(byte.class, PanoramaStrings.byteKeyName);
        createKey(int.class, "com.huawei.capture.metadata.manualFocusValue");
        createKey(int.class, "com.huawei.capture.metadata.mirrorMode");
        createKey(int.class, "com.huawei.capture.metadata.mirrorPoint");
        createKey(byte.class, "com.huawei.capture.metadata.dualSensorMode");
        createKey(byte.class, "com.huawei.capture.metadata.extSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.fastShotMode");
        createKey(byte.class, "com.huawei.capture.metadata.apertureMode");
        createKey(int.class, "com.huawei.capture.metadata.apertureValue");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraCaptureMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingTryAe");
        createKey(byte.class, "com.huawei.capture.metadata.normalFrontNightMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingRelayoutMode");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraTryAe");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraRelayoutMode");
        createKey(byte.class, "com.huawei.capture.metadata.focusMeteringSeperateMode");
        createKey(float.class, "com.huawei.capture.metadata.exposureCompValue");
        createKey(byte.class, "com.huawei.capture.metadata.manualIsoValue");
        createKey(byte.class, "com.huawei.capture.metadata.manualExposureValue");
        createKey(byte.class, "com.huawei.capture.metadata.allFocusMode");
        createKey(int.class, "com.huawei.capture.metadata.frontFlashLevel");
        createKey(int.class, "com.huawei.capture.metadata.frontFlashMode");
        createKey(Integer.TYPE, "com.huawei.capture.metadata.sensorWbValue");
        createKey(Integer.TYPE, "com.huawei.capture.metadata.sensorExposureTime");
        createKey(Integer.TYPE, "com.huawei.capture.metadata.sensorIso");
        createKey(byte.class, "com.huawei.capture.metadata.professionalMode");
        createKey(byte.class, "com.huawei.capture.metadata.professionalFocusMode");
        createKey(byte.class, "com.huawei.capture.metadata.profFocusAssistFlashMode");
        createKey(byte.class, "com.huawei.capture.metadata.exposureHintMode");
        createKey(int.class, "com.huawei.capture.metadata.apiVersion");
        createKey(byte.class, "com.huawei.capture.metadata.monoMode");
        createKey(byte.class, "com.huawei.capture.metadata.darkRaiderMode");
        createKey(byte.class, "com.huawei.capture.metadata.prepareCaptureFlag");
        createKey(byte.class, "com.huawei.capture.metadata.hwVideoStatus");
        createKey(byte.class, "com.huawei.capture.metadata.colorMode");
        createKey(byte.class, "com.huawei.capture.metadata.iso");
        createKey(byte.class, "com.huawei.capture.metadata.hw-device-target-tracking");
        // Array classes such as int[].class are passed like any other Class, so T becomes int[]
        // and the key's value is the whole array.
        createKey(int[].class, AppStringConstants.hwQuickThumbnailResolutionKey);
        createKey(byte.class, "com.huawei.capture.metadata.lcdFlashStatus");
        // Kept in hwVideoFpsKey; the identical name and type appear again near the end of the
        // block for videoFpsKey.
        hwVideoFpsKey = createKey(int.class, "com.huawei.capture.metadata.hw-video-fps");
        createKey(byte.class, "com.huawei.capture.metadata.afTriggerLock");
        createKey(byte.class, "com.huawei.capture.metadata.dmWaterMarkMode");
        createKey(byte.class, "com.huawei.capture.metadata.frontVirtualEffectMode");
        createKey(byte.class, "com.huawei.capture.metadata.frontVirtualEffectLevel");
        createKey(int.class, "com.huawei.capture.metadata.hw-rotation-value");
        createKey(int[].class, "com.huawei.capture.metadata.hw-jpeg-thumbnail-size");
        hwVideo4kModeKey = createKey(int.class, "com.huawei.capture.metadata.hwVideo4kMode");
        // Rational here, and Size further down, are android.util value classes, so these keys take
        // instances of those classes rather than primitives.
        createKey(Rational.class, "com.huawei.capture.metadata.proExposureTime");
        createKey(int[].class, "com.huawei.capture.metadata.captureStreamResolution");
        createKey(byte.class, "com.huawei.capture.metadata.apertureMonoMode");
        createKey(byte.class, "com.huawei.capture.metadata.portraitMode");
        createKey(byte.class, "com.huawei.capture.metadata.hw3DModelMode");
        createKey(int.class, CameraKeyStrings.intKeyName);
        createKey(byte.class, MiscStrings.HUAWEI_DMAP_FORMAT);
        createKey(int[].class, CaptureArrayKeys.intArrayKeyName);
        createKey(byte.class, "com.huawei.capture.metadata.makeUpMode");
        createKey(byte.class, "com.huawei.capture.metadata.makeUpEffect");
        createKey(byte.class, "com.huawei.capture.metadata.dualPrimaryMonoMode");
        createKey(int[].class, "com.huawei.capture.metadata.hw-snapshot-allfocus-vcm-code");
        createKey(byte.class, "com.huawei.capture.metadata.frontgestureDetectionMode");
        // byte[].class makes a key whose value is a raw byte array, passed to the constructor the
        // same way as the int[] keys.
        createKey(byte[].class, "com.huawei.capture.metadata.hw-jpeg-filename");
        createKey(byte.class, "com.huawei.capture.metadata.opticalZoomMode");
        createKey(byte.class, "com.huawei.capture.metadata.ZoomActionStatus");
        createKey(byte.class, "com.huawei.capture.metadata.quadraRemosaicHdMode");
        // long[].class gives a Key<long[]>; this key and the next are the only ones in the block
        // built with it.
        createKey(long[].class, "com.huawei.capture.metadata.launch_time_info");
        createKey(long[].class, "com.huawei.capture.metadata.capture_time_info");
        createKey(int.class, "com.huawei.capture.metadata.syncCaptureTimestamp");
        createKey(int.class, "com.huawei.capture.metadata.syncAfTimestamp");
        createKey(byte.class, BroadcastActions.keyAfterSyncAfTimestamp);
        createKey(byte.class, "com.huawei.capture.metadata.clickDownCaptureFlag");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoSfb");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoFrstatus");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoFacealbum");
        createKey(byte.class, "com.huawei.capture.metadata.smartSuggestEnable");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestConfirm");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestDismiss");
        createKey(int[].class, "com.huawei.capture.metadata.frontDualTouchRegions");
        createKey(int[].class, "com.huawei.capture.metadata.aiMovieTouchRegions");
        createKey(byte.class, "com.huawei.capture.metadata.livePhotoMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartFocusMode");
        createKey(int[].class, "com.huawei.capture.metadata.smartFocusLocation");
        createKey(byte.class, "com.huawei.capture.metadata.superSlowMotionMode");
        createKey(int[].class, "com.huawei.capture.metadata.checkMovingPosition");
        createKey(int.class, "com.huawei.capture.metadata.cameraSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartCaptureEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapPortraitEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapLandscapeEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapMagicSkyEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapMagicSkyEffect");
        createKey(byte.class, "com.huawei.capture.metadata.artistwatermarkenable");
        createKey(byte[].class, "com.huawei.capture.metadata.artistwatermarkfilename");
        createKey(byte.class, "com.huawei.capture.metadata.fairlightSnapshotMode");
        createKey(byte.class, "com.huawei.capture.metadata.fairlightValidScene");
        createKey(byte.class, "com.huawei.capture.metadata.portraitMovieEnable");
        // The next two assignments fill sensorHdrMode and videoHdrMode; both use byte.class, like
        // the contrast, saturation and brightness keys.
        sensorHdrMode = createKey(byte.class, "com.huawei.capture.metadata.sensorHdrMode");
        videoHdrMode = createKey(byte.class, "com.huawei.capture.metadata.videoHdrMode");
        createKey(byte.class, DeviceCodesA.byteKeyName);
        // This name and the next use a different namespace prefix from the surrounding keys, but
        // they go through the same createKey path, so they fail or succeed the same way.
        createKey(byte.class, "org.codeaurora.qcamera3.dualcam_link_meta_data.is_main");
        createKey(int.class, "org.codeaurora.qcamera3.dualcam_link_meta_data.related_camera_id");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautySkinSmoothLevel");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautySkinToneMode");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyEyeEnlargementModes");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyFaceSlenderModes");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyMultiSettingMode");
        createKey(byte.class, AppStrings.SmartZoomModeKey);
        createKey(byte.class, "com.huawei.capture.metadata.smartZoomEnable");
        createKey(int[].class, "com.huawei.capture.metadata.trackingManualRegion");
        createKey(byte.class, "com.huawei.capture.metadata.videoBokehSpotShapeMode");
        createKey(byte.class, "com.huawei.capture.metadata.aiMovieMode");
        createKey(byte.class, "com.huawei.capture.metadata.captureTimerMode");
        createKey(int[].class, "com.huawei.capture.metadata.hwAeRegions");
        createKey(int[].class, "com.huawei.capture.metadata.hwAfRegions");
        createKey(int.class, "com.huawei.capture.metadata.cameraSessionSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.afTrackingEnable");
        createKey(byte.class, "com.huawei.capture.metadata.hwStructuredLight3DCaptureMode");
        createKey(byte.class, "com.huawei.capture.metadata.bodyShapingEnable");
        createKey(byte.class, "com.huawei.capture.metadata.bodyShapingLevel");
        createKey(byte.class, "com.huawei.capture.metadata.smartCompositionEnable");
        createKey(byte.class, "com.huawei.capture.metadata.underWaterMode");
        createKey(byte.class, "com.huawei.capture.metadata.hwLowTempState");
        createKey(byte.class, "com.huawei.capture.metadata.AIShapingLevel");
        createKey(int[].class, "com.huawei.capture.metadata.quadJpegSize");
        createKey(byte.class, "com.huawei.capture.metadata.masterAIEnable");
        createKey(int.class, "com.huawei.capture.metadata.smartsuggest_entermode");
        createKey(byte.class, "com.huawei.capture.metadata.hwStructuredLight3DAnimojiMode");
        createKey(byte.class, "com.huawei.capture.metadata.aiUltraPhotoEnable");
        createKey(byte.class, "com.huawei.capture.metadata.captureMirrorMode");
        createKey(byte.class, "com.huawei.capture.metadata.enterGallery");
        createKey(byte.class, "com.huawei.capture.metadata.faceBeautyMode");
        // Integer.TYPE again, so hwVideoDynamicFpsModeKey carries int.class, the same type
        // argument as hwVideoFpsKey.
        hwVideoDynamicFpsModeKey = createKey(Integer.TYPE, "com.huawei.capture.metadata.hw-video-dynamic-fps-mode");
        // Byte.class is a different Class object from byte.class, so this key and the later
        // Byte.class ones receive the boxed class, even though both kinds are typed Key<Byte>.
        createKey(Byte.class, "com.huawei.camera.buffer_capture_mode");
        createKey(int[].class, "com.huawei.capture.metadata.smartsuggest_recordclear");
        createKey(int[].class, "com.huawei.capture.metadata.smartsuggest_exitmode");
        createKey(Byte.class, "com.huawei.capture.metadata.smartSuggestArrayEnable");
        // Size.class is used for this key and for one more a little further on; each of these
        // keys' values is a single Size object.
        createKey(Size.class, "com.huawei.camera.size");
        createKey(Integer.TYPE, "com.huawei.capture.metadata.smartscene_mode");
        createKey(Size.class, "com.huawei.camera.videosnapshotsize");
        createKey(int[].class, "com.huawei.capture.metadata.motionFreezeParam");
        // Another name outside the common prefix, typed with Integer.TYPE and therefore int.class.
        createKey(Integer.TYPE, "com.mediatek.control.capture.remosaicenable");
        createKey(byte.class, "com.huawei.capture.metadata.hwGpsDisabled");
        createKey(int[].class, "com.huawei.capture.metadata.videoStreamResolution");
        createKey(byte.class, "com.huawei.capture.metadata.livePhotoBestMomentMode");
        createKey(byte.class, "com.huawei.capture.metadata.foldProductMirrorMode");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseInterval");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseUserSetInterval");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseKeep");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapseRecordState");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapsePreviewType");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapseTryAEState");
        // Boolean.TYPE here and Float.TYPE on the next line are boolean.class and float.class,
        // following the same rule as Integer.TYPE.
        createKey(Boolean.TYPE, "com.huawei.capture.metadata.dualir3DAnimojiEnable");
        createKey(Float.TYPE, "com.huawei.capture.metadata.zoomRatio");
        createKey(byte.class, "com.huawei.capture.metadata.profotofps");
        createKey(byte.class, "com.huawei.capture.metadata.video4kBeautyKeepSensorResolution");
        createKey(int.class, "com.huawei.capture.metadata.hwStartRecordSmooth");
        createKey(byte.class, "com.huawei.capture.metadata.fillLcdStatus");
        createKey(int[].class, "com.mediatek.fastlaunch.fastinit");
        createKey(int[].class, "com.mediatek.facefeature.regionface3a");
        // Kept in mtkEisMode; this key and slowMotionMode below use a name prefix other than the
        // one most keys share.
        mtkEisMode = createKey(int.class, "com.mediatek.eisfeature.eismode");
        createKey(int.class, "com.mediatek.eisfeature.previeweis");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestScene");
        createKey(int.class, "com.huawei.capture.metadata.hwSketchPreviewSize");
        createKey(byte.class, "com.huawei.capture.metadata.videoDebugSwitch");
        createKey(Byte.class, "com.huawei.capture.metadata.dualVideoState");
        slowMotionMode = createKey(int.class, "com.mediatek.streamingfeature.hfpsMode");
        // A second createKey call with hwVideoFpsKey's name and type; unlike the repeat on the
        // next line, its result is stored.
        videoFpsKey = createKey(int.class, "com.huawei.capture.metadata.hw-video-fps");
        createKey(int.class, "com.huawei.capture.metadata.hwVideo4kMode");
        // From here on, Integer-valued keys are created with java.lang.Integer.class, the boxed
        // class, not int.class.
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_awb_r_gain");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_awb_gr_gain");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_awb_gb_gain");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_awb_b_gain");
        // Kept in hwAlgoFpsKey, which therefore holds a key built with the boxed Integer class,
        // unlike hwVideoFpsKey and videoFpsKey.
        hwAlgoFpsKey = createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw-algo-fps");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw-cc-mode");
        createKey(int[].class, "com.huawei.capture.metadata.hw-cc-set-matrix");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_r_gain");
        createKey(java.lang.Integer.class, "com.huawei.capture.metadata.hw_algo_b_gain");
        // The last two field assignments run only after every earlier createKey call has returned;
        // a slow reflective lookup delays them, but a failed one does not skip them.
        cuvaStateVideoModeKey = createKey(java.lang.Integer.class, "com.huawei.capture.metadata.cuvaStateVideoMode");
        cuvaMetadataGenKey = createKey(java.lang.Integer.class, "com.huawei.capture.metadata.cuvaMetadataGen");
    }

    // Builds a vendor key through the hidden CaptureRequest.Key(String, Class) constructor; null if that fails.
    public static <T> CaptureRequest.Key<T> createKey(Class<T> type, String name) {
        // Only Exception subclasses are caught; an Error thrown here propagates out of the static
        // block and fails initialization of the whole class.
        try {
            // The class and its constructor are resolved again on every call, once per key in the
            // static block. The cast to Key<T> is unchecked, so nothing verifies T beyond the
            // Class passed to the constructor.
            return (CaptureRequest.Key<T>) Class.forName("android.hardware.camera2.CaptureRequest$Key").getConstructor(String.class, Class.class).newInstance(name, type);
        } catch (Exception e) {
            // The stack trace goes to standard error and is the only record of the failure.
            e.printStackTrace();
            // Returning null lets the static block carry on; whoever uses the result must test it
            // before using the key.
            return null;
        }
    }

}
