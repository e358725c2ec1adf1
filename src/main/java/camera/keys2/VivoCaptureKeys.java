/*
 * Declares vendor-specific camera2 capture request keys by building CaptureRequest.Key objects
 * reflectively from a name and a value type. A static initializer runs once, when the class is
 * first initialized, and calls the key factory for every name in order. Only the last two HDR
 * video mode keys keep their result, in the two public fields. The factory catches any Exception,
 * prints it and returns null, so a failing key stops neither the initializer nor the calls after
 * it, and the stored fields can be null. Each key's Class argument fixes the value type that
 * request values for it must match.
 */
package camera.keys2;

import support.text.SupportText;
import common.text.CommonText;
import android.hardware.camera2.CaptureRequest;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import crashlytics.constants.ProjectStrings;
import crashlytics.constants.Messages;

import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;

import app.constants2.StringConstants;


import util.text.UtilText;


import java.lang.reflect.Constructor;

/**
 * Declared abstract and holding only static members, so it is used without any instance.
 */
public abstract class VivoCaptureKeys {
    /**
     * Assigned once in the static initializer from the stream configuration name; it is null if
     * the reflective construction failed, so check it before use.
     */
    public static final CaptureRequest.Key hdrVideoModeStreamKey;
    /**
     * Assigned once in the static initializer from the session parameter name; it is also null
     * when construction failed.
     */
    public static final CaptureRequest.Key hdrVideoModeSessionKey;

    // Builds a vendor key through reflection on the Key(String, Class) constructor; null on failure
    public static CaptureRequest.Key createKey(Class type, String name) {
        try {
            // Class.forName needs the binary name, so the nested Key class is written with a
            // dollar sign; a dot would throw ClassNotFoundException, which is caught below and
            // turned into a null result.
            Constructor constructor = Class.forName("android.hardware.camera2.CaptureRequest$Key")
                    .getConstructor(String.class, Class.class);
            // Arguments go in the constructor's order, name first and then type, which is the
            // reverse of this method's own parameter order.
            CaptureRequest.Key key = (CaptureRequest.Key) constructor
                    .newInstance(name, type);
            return key;
        } catch (Exception e) {
            // The trace goes to standard error, and execution falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Values for this key are a primitive int array; other array keys below use boxed Integer
        // arrays, and the two types are not interchangeable when setting values.
        createKey(int[].class, "vivo.control.pipdevices");
        createKey(Long.class, "vivo.control.currentModeEx");
        createKey(Integer.class, "vivo.control.lightStream.request.type");
        createKey(Integer.class, "vivo.control.currentMode");
        createKey(Integer.class, "com.vivo.camera3.mirror_enable.video");
        createKey(Integer.class, "vivo.control.is_pro_mode");
        createKey(Integer.class, "vivo.control.is_snapshot");
        createKey(Integer.class, "vivo.camera.ois.calibration.option");
        // The name is read from another class's static field at the moment this initializer runs.
        createKey(Integer.class, Messages.vivoEngineerKey);
        createKey(Integer.class, "vivo.control.tof.engineer");
        createKey(Integer.class, "vivo.control.is_engineering_mode");
        createKey(Integer.class, "com.vivo.camera3.capture_info.mode");
        createKey(Integer.class, "com.vivo.camera3.mirror_enable.snapshot");
        createKey(Integer.class, "vivo.control.filter");
        createKey(Float.class, "vivo.control.filterIntensity");
        createKey(Integer.class, "vivo.control.filterMask");
        createKey(Integer.class, "vivo.control.livephoto");
        createKey(Integer.class, "vivo.control.beauty_level");
        createKey(Integer.class, CameraPipelineStrings.VIVO_BEAUTY_SKIN_COLOR_LEVEL_KEY);
        createKey(Integer.class, "vivo.control.refocus_level");
        createKey(Float.class, "vivo.control.zoom_ratio");
        createKey(Integer.class, "vivo.control.zoom_action");
        createKey(Integer.class, "vivo.control.distortion_correction");
        createKey(Integer.class, "vivo.control.watermark");
        createKey(String.class, "vivo.control.watermark_name");
        createKey(Integer.class, "vivo.control.relighting");
        createKey(Integer.class, "vivo.control.fd_priority");
        createKey(Integer.class, "vivo.control.rgbd_easycalib_index");
        createKey(Integer.class, "vivo.control.mirror");
        createKey(Integer.class, "org.quic.camera.recording.endOfStream");
        createKey(Long.class, "vivo.control.requestId");
        createKey(Long.class, "vivo.control.frameFlag");
        createKey(Integer.class, "vivo.control.face.trackId");
        createKey(Integer.class, "vivo.control.face.enlandmark");
        createKey(Long.class, "vivo.control.RefocusRequestId");
        createKey(String.class, "vivo.control.wholeFileDir");
        createKey(Integer.class, "vivo.control.scenedetect");
        createKey(Integer.class, "vivo.control.panoShot");
        // Boxed Integer array type; setting an int[] value for it would not match the key's type.
        createKey(Integer[].class, "vivo.control.aiSceneType");
        createKey(Integer.class, "vivo.control.aiSceneMode");
        createKey(Integer.class, "vivo.control.AIAlgoDetect");
        createKey(Integer.class, "vivo.control.tofconfig");
        createKey(Integer.class, "vivo.control.videoMode");
        createKey(Integer.class, "vivo.control.hdr_state");
        createKey(Integer.class, "vivo.refocus.cameraFacing");
        createKey(Integer.class, "vivo.refocus.pointRatioX");
        createKey(Integer.class, UtilText.requestKeyName);
        createKey(Integer.class, "vivo.refocus.watermarkWidth");
        createKey(Integer.class, "vivo.refocus.watermarkHeight");
        createKey(String.class, "vivo.refocus.watermarkWholeFileDir");
        createKey(Integer.class, "vivo.refocus.fnumber");
        createKey(Integer.class, "org.codeaurora.qcamera3.exposure_metering.exposure_metering_mode");
        //美颜相机自定义参数
        createKey(Byte[].class, "vivo.control.beautyParams");
        createKey(Byte[].class, "vivo.control.beautyBodyParams");

        //Burst相关
        createKey(Integer.class, "vivo.control.burst.captureHint");
        createKey(Integer.class, "vivo.control.burst.burstfps");
        createKey(Integer.class, "vivo.control.sensorMode");

        createKey(Integer.class, "vivo.control.led_current");
        createKey(Integer.class, "vivo.control.rebuild.mode");

        createKey(Integer.class, "vivo.control.tofstreamoff");
        createKey(Integer.class, "vivo.control.eis.config.enable");
        createKey(Integer.class, "com.mediatek.flashfeature.calibration.enable");
        createKey(Integer.class, "vivo.control.superNsMergeNum");

        createKey(Integer.class, "vivo.control.picturesize.value");
        // Float-typed, so values must be Float objects, not Integer.
        createKey(Float.class, "vivo.control.scene.crop.ratio");

        createKey(Integer.class, "vivo.parameter.portraitNightMode");
        createKey(Integer.class, "vivo.parameter.forDepth");
        createKey(Integer.class, "vivo.parameter.isMaster");
        createKey(Integer.class, "vivo.control.rotate_enable");
        createKey(Integer.class, "vivo.control.colour.temperature");
        createKey(Integer.class, "vivo.control.fusion.sat.value");
        createKey(Integer.class, "vivo.control.superEis");
        createKey(Integer.class, "vivo.control.portraitStyle");
        createKey(Integer[].class, "vivo.control.beautyNewParams");
        createKey(Integer[].class, "vivo.control.makeupParams");
        createKey(String.class, "vivo.control.eyelight.type");
        createKey(Integer.class, "vivo.control.beautyAlgoType");
        createKey(Integer.class, "vivo.control.vop");
        createKey(Integer.class, "vivo.parameter.vop.imagereadid");
        createKey(Integer.class, "vivo.control.motion_level");
        createKey(Integer.class, "vivo.control.filmSize");
        // Fully qualified because the imported StringConstants is a different class with the same
        // simple name; this one comes from the settings package.
        createKey(Integer.class, app.settings.StringConstants.vivoStyleParams);
        createKey(Integer.class, "vivo.control.gender_type");
        createKey(Integer.class, "vivo.control.beauty_param.enable");
        createKey(Integer.class, "vivo.control.portrait.state");
        createKey(Integer.class, "vivo.control.superMoonDetect");
        createKey(Float[].class, "vivo.control.moonlocationinfo.value");
        createKey(Integer.class, "vivo.control.supermoon_shot_mode");
        createKey(Integer.class, "vivo.control.supermoon_preview_mode");
        createKey(Integer[].class, "vivo.control.supermoonlocation");
        createKey(Integer.class, "vivo.control.isUpscale");
        createKey(Integer.class, "vivo.control.isCapture");
        createKey(Long.class, "vivo.control.previewdetect");
        // Uses the imported StringConstants from the constants2 package, where this name is a
        // plain, non-final String field.
        createKey(Integer.class, StringConstants.deflickerKey);
        createKey(Integer.class,"vivo.control.is_rawnr_mode");
        createKey(Integer[].class,"vivo.control.makeup.type");
        createKey(Integer[].class,"vivo.control.makeup.value");
        createKey(Integer.class, "vivo.control.makeup.ismalevalue");
        createKey(Integer[].class,"vivo.control.RequestLeftInThisSnapshot");
        createKey(Integer.class, "vivo.control.movie_portrait_type");
        createKey(Integer.class, "vivo.control.gimbalcalibration");
        createKey(Integer[].class, PresetAndTimecodeStrings.vivoTrackRegionKey);
        createKey(Integer.class, "vivo.control.lot.state");
        createKey(Integer.class, "vivo.control.autozoom.state");
        createKey(Integer.class, "vivo.control.humanbodyTrackId");
        createKey(Integer.class, "vivo.control.humanbodyTrack");
        createKey(Integer.class, "vivo.control.bokeh_facula");
        createKey(Integer.class, "vivo.control.Silhouette");
        createKey(Integer.class, "vivo.control.singleBlur_level");
        createKey(Integer.class, ProjectStrings.vivoTripodOnKey);
        createKey(Integer.class, "vivo.control.oislensmove");
        createKey(Long.class, "vivo.control.preview_mode_status");



        // Primitive float array, unlike the boxed Float array used for the moon location key
        // earlier.
        createKey(float[].class, "vivo.parameter.VivoAlgoAECFrameControl");
        createKey(int[].class, "vivo.parameter.VivoAlgoCaptureFrameControl");
        createKey(int[].class, "vivo.parameter.rawHDRParams");
        createKey(Integer.class, "vivo.control.autozoomswitch");
        createKey(int[].class, "vivo.control.snapshotYuvStreamMap");
        createKey(Integer[].class, "vivo.control.supermoonlocation");
        createKey(Integer.class, "vivo.control.is_lls_mode");
        createKey(Integer.class,"vivo.parameter.enableMacroFallback");
        createKey(Integer.class,"vivo.control.temperature_fps");
        createKey(int[].class, "vivo.control.satAppControlInfo");
        createKey(Integer[].class, "vivo.control.streamsUsage");
        createKey(Integer.class, "vivo.control.superNsMergeNum");
        createKey(Integer.class, "vivo.feedback.TunningMode");
        // Like the other externally named keys, this name comes from another class's static field,
        // read when this initializer runs.
        createKey(Integer.class, CommonText.requestKeyName);
        createKey(Integer.class, "vivo.control.sat_fusionStatus");
        createKey(Integer[].class, "vivo.parameter.crop_region_sat");
        createKey(Integer[].class, "vivo.parameter.crop_region_bayer");
        createKey(Integer.class, "vivo.control.lightStreamMode");
        createKey(Integer.class, "vivo.control.currentExposureState");
        createKey(Integer.class, "vivo.control.streamerShutterFlag");
        createKey(float[].class, "vivo.feedback.rawhdrISPAEParams");
        createKey(Integer.class, "vivo.control.face_correct");
        createKey(int[].class, SupportText.arrayKeyName);
        createKey(Integer.class, "vivo.control.extremeMode");
        createKey(Integer.class,"vivo.control.systemUserID");
        createKey(Integer.class,"vivo.control.isAINROn");
        // The only key typed as Boolean; values must be boxed Boolean objects.
        createKey(Boolean.class, "vivo.control.metadata.reuse");
        createKey(Integer.class,"vivo.control.exposure.detect");
        createKey(Integer.class,"vivo.control.focus.peak");
        createKey(Integer.class,"vivo.control.videoNight");
        createKey(Integer.class,"vivo.control.is_motion_autofocus");
        createKey(Integer.class,"vivo.parameter.use_aec_10");
        createKey(Integer.class,"org.codeaurora.qcamera3.sessionParameters.EnableSHDR");
        createKey(Integer.class,"org.codeaurora.qcamera3.sessionParameters.EnableMFHDR");
        // The assignments to the final fields come last in the initializer, after all other keys
        // have been attempted. Each final field must be assigned exactly once here, and the
        // null-returning factory allows that even on failure.
        hdrVideoModeSessionKey = createKey(Integer.class,"org.codeaurora.qcamera3.sessionParameters.HDRVideoMode");
        // This key has the same Integer value type as the session key above but a different name,
        // so the two keys are separate and are not interchangeable.
        hdrVideoModeStreamKey = createKey(Integer.class,"org.quic.camera2.streamconfigs.HDRVideoMode");
        createKey(Integer.class,"vivo.parameter.is_rawnr_aisr");
        // Last key created; any key appended after it runs after the two HDR fields are set.
        createKey(Integer.class,"vivo.control.video_mirror");
    }
}
