/*
 * Builds CaptureRequest.Key objects for a long list of vendor capture tags when the class is
 * initialized, pairing each tag name with the Java class its value must have. The static
 * initializer calls createKey once per tag, in source order, and createKey reaches the platform's
 * Key constructor by reflection, returning null if anything in that path throws. Nine of the keys
 * are kept in public static final fields that other code reads to set those tags on capture
 * requests. Because the fields are not compile-time constants, the first read of any of them runs
 * the entire initializer before the value is returned.
 */
package camera.keys;

import a1.CVGk.LensPresetKeyStrings;

import android.hardware.camera2.CaptureRequest;

import androidx.appcompat.app.yI.CameraSizeConfigStrings;
import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import crashlytics.constants.ProjectStrings;
import crashlytics.constants.Messages;

import c4.er.XiaomiVendorKeyStrings;

import com.google.firebase.installations.ktx.firebase.CaptureVendorStrings;



import app.coroutine.strings.AppStrings;

import app.trace.strings.TraceStrings;


import java.lang.reflect.Constructor;

import m.YLPs.RecordingDeviceMiscStrings;

import constants.ConfigStrings;
import constants.MiscStrings;

import x4.cH.ProfileInfoKeyStrings;

import y5.Oak.AudioQuicKeyStrings;

/**
 * Declared abstract and holding only static members, so it is used through its fields and
 * createKey rather than through an instance of its own.
 */
public abstract class VendorCaptureKeys {

    /**
     * Built with byte[].class, so a value set through it must be a byte array; like every field
     * here it holds null if createKey caught an exception for its tag.
     */
    public static final CaptureRequest.Key mfnrEnabled;
    /**
     * Built with the scalar byte.class rather than an array class, so the value set through it is
     * a single Byte, not a byte array.
     */
    public static final CaptureRequest.Key eisRealtimeEnabled;
    /**
     * Typed float[]; its tag sits in the same external_ family as externalControl, which is typed
     * int[].
     */
    public static final CaptureRequest.Key externalFNumber;
    /**
     * Typed int[] and bound to a different tag name than mfnrEnabled, which is byte[]; a value
     * built for one cannot be set through the other.
     */
    public static final CaptureRequest.Key enableMFNR;
    /**
     * Its tag name comes from a constant defined in another class, so only its value class,
     * float[], is fixed here.
     */
    public static final CaptureRequest.Key variableApertureValue;
    /**
     * Typed int[], unlike the float[] f-number fields beside it.
     */
    public static final CaptureRequest.Key externalControl;
    /**
     * Typed int[]; set alongside apertureFNumber, which takes float[].
     */
    public static final CaptureRequest.Key apertureMode;
    /**
     * Typed float[]; its tag name is written out in the initializer, unlike
     * variableApertureValue's.
     */
    public static final CaptureRequest.Key apertureFNumber;
    /**
     * Typed int[]; like the other fields it can be null if reflection failed.
     */
    public static final CaptureRequest.Key sharpnessStrength;

    static {

        // Every call is independent: createKey catches its own exceptions, so a failure for one
        // tag prints a trace and the initializer goes on to the next line instead of aborting
        // class initialization.
        createKey(byte[].class, "org.quic.camera2.streamconfigs.HDRVideoMode");
        // These two session-parameter tags take int[] values, while the HDR video mode tag just
        // above takes byte[].
        createKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMFHDR");
        createKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSHDR");
        createKey(byte[].class, "arcsoft.supernightraw.enabled");
        createKey(byte[].class, "arcsoft.supernightraw.expinfo");

        // This group sets the pattern that most node groups below repeat: CurrentMode as byte[],
        // FrameDimension and SupportedFeature as int[], ProcessedFrameNumber as long[]; values set
        // through a key must be of the array class given on its own line.
        createKey(byte[].class, "com.arcsoft.node.distortioncorrection.CurrentMode");
        createKey(int[].class, "com.arcsoft.node.distortioncorrection.FrameDimension");
        createKey(long[].class, "com.arcsoft.node.distortioncorrection.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.distortioncorrection.SupportedFeature");

        createKey(byte[].class, "com.arcsoft.node.smooth_transition.CurrentMode");
        createKey(int[].class, "com.arcsoft.node.smooth_transition.FrameDimension");
        // FrameDrop is an extra tag beyond the usual four node tags and is typed int[] like
        // FrameDimension.
        createKey(int[].class, "com.arcsoft.node.smooth_transition.FrameDrop");
        createKey(long[].class, "com.arcsoft.node.smooth_transition.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.smooth_transition.SupportedFeature");

        // Besides the four node tags this group adds DebugEnable and DebugValue, both byte[].
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.CurrentMode");
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.DebugEnable");
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.DebugValue");
        createKey(int[].class, "com.arcsoft.node.superlowlightraw.FrameDimension");
        createKey(long[].class, "com.arcsoft.node.superlowlightraw.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.superlowlightraw.SupportedFeature");

        createKey(byte[].class, "com.facepp.node.siq.CurrentMode");
        createKey(int[].class, "com.facepp.node.siq.FrameDimension");
        createKey(long[].class, "com.facepp.node.siq.ProcessedFrameNumber");
        createKey(int[].class, "com.facepp.node.siq.SupportedFeature");

        // Types vary tag by tag in this group (byte[] for most, int[] for the dimension, ADRC,
        // scene type and detection counts), so each name must keep the class shown on its own line
        // rather than a group-wide default.
        createKey(int[].class, "com.mi.node.aiasd.FrameDimension");
        createKey(byte[].class, "com.mi.node.aiasd.NonSemanticScene");
        createKey(byte[].class, "com.mi.node.aiasd.SemanticScene");
        createKey(byte[].class, "com.mi.node.aiasd.SoftIspExposure");
        createKey(byte[].class, "com.mi.node.aiasd.StateScene");
        createKey(byte[].class, "com.mi.node.aiasd.SuperNightChecker");
        createKey(byte[].class, "com.mi.node.aiasd.SuperNightExif");
        createKey(byte[].class, "com.mi.node.aiasd.dirtyEnable");
        createKey(byte[].class, "com.mi.node.aiasd.hdrChecker");
        createKey(int[].class, "com.mi.node.aiasd.hdrCheckerADRC");
        createKey(int[].class, "com.mi.node.aiasd.hdrCheckerSceneType");
        createKey(byte[].class, "com.mi.node.aiasd.hdrDetected");
        createKey(int[].class, "com.mi.node.aiasd.hdrmotionDetected");
        createKey(byte[].class, "com.mi.node.aiasd.motionDetected");
        createKey(int[].class, "com.mi.node.aiasd.sceneDetected");

        // The first two names in this group come from constants in other classes; only their value
        // class, byte[], is fixed here.
        createKey(byte[].class, coroutines.context.constants.StringConstants.ultraWideRecommendedNode);
        createKey(byte[].class, MiscStrings.CURRENT_MODE_CLASS);
        createKey(int[].class, "com.mi.node.hdr.FrameDimension");
        createKey(long[].class, "com.mi.node.hdr.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.hdr.SupportedFeature");

        createKey(byte[].class, "com.mi.node.mimovie.CurrentMode");
        createKey(int[].class, "com.mi.node.mimovie.FrameDimension");
        createKey(long[].class, "com.mi.node.mimovie.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.mimovie.SupportedFeature");

        createKey(byte[].class, "com.mi.node.realtimebokeh.CurrentMode");
        createKey(int[].class, "com.mi.node.realtimebokeh.FrameDimension");
        // PreviewDelay is an int[] tag found only in this group.
        createKey(int[].class, "com.mi.node.realtimebokeh.PreviewDelay");
        createKey(long[].class, "com.mi.node.realtimebokeh.ProcessedFrameNumber");
        // The SupportedFeature position of this group takes its name from a constant defined
        // elsewhere; it is still typed int[] as in the other groups.
        createKey(int[].class, app.settings.StringConstants.supportedFeatureClass);

        createKey(byte[].class, "com.mi.node.rearvideo.CurrentMode");
        createKey(int[].class, "com.mi.node.rearvideo.FrameDimension");
        createKey(long[].class, "com.mi.node.rearvideo.ProcessedFrameNumber");
        // Name from a constant; int[] like the SupportedFeature tags of the other groups.
        createKey(int[].class, ProfileInfoKeyStrings.MI_REARVIDEO_SUPPORTED_FEATURE_KEY);
        // mask and videoSegmentHumanChecker also appear under a different prefix further down with
        // the same classes; different prefixes make them separate tags, each with its own key.
        createKey(byte[].class, "com.mi.node.rearvideo.mask");
        createKey(int[].class, "com.mi.node.rearvideo.videoSegmentHumanChecker");

        createKey(byte[].class, "com.mi.node.videobokeh.CurrentMode");
        // Unlike the FrameDimension tags of the other node groups, this one is typed long[], so
        // values set through it must be long arrays.
        createKey(long[].class, "com.mi.node.videobokeh.FrameDimension");
        createKey(long[].class, "com.mi.node.videobokeh.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.videobokeh.SupportedFeature");

        createKey(byte[].class, "com.mi.node.watermark.CurrentMode");
        createKey(int[].class, "com.mi.node.watermark.FrameDimension");
        createKey(long[].class, "com.mi.node.watermark.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.watermark.SupportedFeature");

        // The Enable tag of this crop-info group is int[], while the crop payloads are byte[].
        createKey(byte[].class, "com.qti.camera.streamCropInfo.AllCropInfo");
        createKey(int[].class, "com.qti.camera.streamCropInfo.EnableAllCropInfo");
        createKey(byte[].class, "com.qti.camera.streamCropInfo.RequestCropInfo");
        createKey(byte[].class, "com.qti.camera.streamCropInfo.StreamCropInfo");

        // Name from a constant; byte[] like the tintless table tag after it.
        createKey(byte[].class, Messages.streamMapClassName);
        createKey(byte[].class, "com.qti.camera.tintlessInfo.TintlessRatioTable");

        // ZSLTimeRange is long[]; the configuration, request-info and control tags after it are
        // byte[] except livePreview, which is int[].
        createKey(long[].class, "com.qti.chi.ZSLSettings.ZSLTimeRange");
        createKey(byte[].class, "com.qti.chi.bpsrealtimecam.cameraRunningOnBPS");
        createKey(byte[].class, "com.qti.chi.cameraconfiguration.PhysicalCameraConfigs");
        createKey(byte[].class, "com.qti.chi.cameraconfiguration.PhysicalCameraInputConfig");
        createKey(byte[].class, "com.qti.chi.feature2RequestInfo.Feature2MccResult");
        createKey(byte[].class, "com.qti.chi.feature2RequestInfo.Feature2RequestInfo");
        createKey(int[].class, "com.qti.chi.livePreview.enable");
        createKey(byte[].class, "com.qti.chi.lsccontrolinfo.LSCControl");
        // The next two names come from constants in other classes; both are byte[].
        createKey(byte[].class, app.constants2.StringConstants.metadataOwnerClassName);
        createKey(byte[].class, CameraSizeConfigStrings.QTI_MULTICAMERA_LOW_POWER_MODE_KEY);
        createKey(byte[].class, "com.qti.chi.multicamerainfo.SyncMode");
        createKey(byte[].class, "com.qti.chi.multicamerainputmetadata.InputMetadataBokeh");
        createKey(byte[].class, "com.qti.chi.multicamerainputmetadata.InputMetadataOpticalZoom");
        createKey(byte[].class, "com.qti.chi.multicameraoutputmetadata.OutputMetadataBokeh");
        createKey(byte[].class, "com.qti.chi.multicameraoutputmetadata.OutputMetadataOpticalZoom");
        // The four override tags use three value classes (int[], byte[], long[], long[]), so each
        // must keep the class on its own line.
        createKey(int[].class, "com.qti.chi.override.override_tag1");
        createKey(byte[].class, "com.qti.chi.override.override_tag2");
        createKey(long[].class, "com.qti.chi.override.override_tag3");
        createKey(long[].class, "com.qti.chi.override.override_tag4");
        // All four frame-rate-conversion tags here are int[].
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.CaptureComplete");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.CaptureStart");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.InterpolationFactor");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.ProcessingComplete");
        createKey(byte[].class, "com.qti.cropregions.ChiNodeResidualCrop");
        // Name from a constant; int[] like the snapshot-state tag after it.
        createKey(int[].class, ProjectStrings.seamlessInsensorStateKey);
        createKey(int[].class, "com.qti.izoom_control.state_izoom_snapshot");
        // This CurrentMode is typed int[], unlike the byte[] CurrentMode tags of every other node
        // group.
        createKey(int[].class, "com.qti.node.customhw.CurrentMode");
        // The next three groups repeat the four-tag node pattern; the third takes its
        // FrameDimension name from a constant while keeping int[].
        createKey(byte[].class, "com.qti.node.dummyrtb.CurrentMode");
        createKey(int[].class, "com.qti.node.dummyrtb.FrameDimension");
        createKey(long[].class, "com.qti.node.dummyrtb.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummyrtb.SupportedFeature");
        createKey(byte[].class, "com.qti.node.dummysat.CurrentMode");
        createKey(int[].class, "com.qti.node.dummysat.FrameDimension");
        createKey(long[].class, "com.qti.node.dummysat.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummysat.SupportedFeature");
        createKey(byte[].class, "com.qti.node.dummystich.CurrentMode");
        createKey(int[].class, CameraPipelineStrings.QTI_DUMMY_STITCH_FRAME_DIMENSION_KEY);
        createKey(long[].class, "com.qti.node.dummystich.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummystich.SupportedFeature");
        // AlgoComplete is byte[]; the following tag's name comes from a constant and is byte[] as
        // well.
        createKey(byte[].class, "com.qti.node.eisv2.AlgoComplete");
        createKey(byte[].class, Messages.perspectiveGridTransformClassName);
        createKey(byte[].class, "com.qti.node.fcv.CurrentMode");
        createKey(int[].class, "com.qti.node.fcv.FrameDimension");
        createKey(long[].class, "com.qti.node.fcv.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.fcv.SupportedFeature");
        // Name from a constant, typed int[], placed between the fcv and gpu groups.
        createKey(int[].class, TraceStrings.BYPASS_CAMERA_ID);
        createKey(byte[].class, "com.qti.node.gpu.CurrentMode");
        createKey(int[].class, "com.qti.node.gpu.FrameDimension");
        // Besides FrameDimension this group has MainFrameDimension and ThumbnailFrameDimension,
        // all int[]; its ProcessedFrameNumber name comes from a constant and stays long[].
        createKey(int[].class, "com.qti.node.gpu.MainFrameDimension");
        createKey(long[].class, LensPresetKeyStrings.QTI_GPU_PROCESSED_FRAME_NUMBER_KEY);
        createKey(int[].class, "com.qti.node.gpu.SupportedFeature");
        createKey(int[].class, "com.qti.node.gpu.ThumbnailFrameDimension");
        createKey(byte[].class, "com.qti.node.ldc.ldcPara");
        // This group has CurrentMode, FrameDimension and ProcessedFrameNumber but no
        // SupportedFeature tag.
        createKey(byte[].class, "com.qti.node.remosaic.CurrentMode");
        createKey(int[].class, "com.qti.node.remosaic.FrameDimension");
        createKey(long[].class, "com.qti.node.remosaic.ProcessedFrameNumber");
        createKey(byte[].class, "com.qti.node.softisp.CurrentMode");
        createKey(int[].class, "com.qti.node.softisp.FrameDimension");
        createKey(long[].class, "com.qti.node.softisp.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.softisp.SupportedFeature");
        // Sensor tags here mix float[] for gain with int[] for mode_index and capability.
        createKey(float[].class, "com.qti.sensorbps.gain");
        createKey(int[].class, "com.qti.sensorbps.mode_index");
        createKey(int[].class, "com.qti.sensorbps.capability");
        // AWBCCT is int[] while AWBGains is float[].
        createKey(int[].class, "com.qti.stats.awbwrapper.AWBCCT");
        createKey(float[].class, "com.qti.stats.awbwrapper.AWBGains");
        // Tag1/Tag2 pairs repeat under several prefixes; in every pair Tag1 is double[] and Tag2
        // int[], and the differing prefixes keep them as distinct tags.
        createKey(double[].class, "com.qti.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.qti.stats.pdlib.PDLibTag2");
        createKey(int[].class, "com.qti.stats_control.is_flash_snapshot");
        createKey(double[].class, "com.qtistatic.stats.aec.VendorTag1");
        createKey(int[].class, "com.qtistatic.stats.aec.VendorTag2");
        createKey(double[].class, "com.qtistatic.stats.af.AFAlgoTag1");
        createKey(int[].class, "com.qtistatic.stats.af.AFAlgoTag2");
        createKey(double[].class, "com.qtistatic.stats.awb.AWBAlgoTag1");
        createKey(int[].class, "com.qtistatic.stats.awb.AWBAlgoTag2");
        createKey(double[].class, "com.qtistatic.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.qtistatic.stats.pdlib.PDLibTag2");
        createKey(double[].class, "com.sonystatic.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.sonystatic.stats.pdlib.PDLibTag2");
        // The autozoom block opens with two names from constants; after that, bounds, regions,
        // scaling and offset tags are float[] while mode, status, lock and object-selection tags
        // are int[].
        createKey(int[].class, TraceStrings.ACTIVE_OBJECTS);
        createKey(int[].class, MiscStrings.AUTOZOOM_APPLY_IN_PREVIEW_PACKAGE);
        createKey(float[].class, "com.vidhance.autozoom.bounds");
        createKey(float[].class, "com.vidhance.autozoom.delayed_target_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.delayed_target_bounds_zoomed");
        createKey(int[].class, "com.vidhance.autozoom.force_lock");
        createKey(float[].class, "com.vidhance.autozoom.minimumscaling");
        createKey(int[].class, "com.vidhance.autozoom.mode");
        createKey(float[].class, "com.vidhance.autozoom.object_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.object_bounds_zoomed");
        createKey(int[].class, "com.vidhance.autozoom.paused_objects");
        createKey(float[].class, "com.vidhance.autozoom.scale_offset");
        createKey(int[].class, "com.vidhance.autozoom.select");
        createKey(int[].class, "com.vidhance.autozoom.selected_objects");
        createKey(float[].class, "com.vidhance.autozoom.start_region");
        createKey(int[].class, "com.vidhance.autozoom.status");
        createKey(int[].class, "com.vidhance.autozoom.stop");
        createKey(float[].class, "com.vidhance.autozoom.target_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.target_bounds_zoomed");
        createKey(float[].class, "com.vidhance.autozoom.transform_region");
        createKey(int[].class, "com.vidhance.autozoom.unselect");
        // Ratio tags are int[] and the algorithm enable and mode tags byte[]; the slim-face ratio
        // name comes from a constant.
        createKey(int[].class, "com.xiaomi.algo.beautySkinSmoothRatio");
        createKey(int[].class, Messages.beautySlimFaceRatioKey);
        createKey(byte[].class, "com.xiaomi.algo.depurpleEnable");
        createKey(byte[].class, "com.xiaomi.algo.hdrMode");
        // This enable tag has its own name, distinct from the tags behind mfnrEnabled and
        // enableMFNR, so it gets a separate key.
        createKey(byte[].class, "com.xiaomi.algo.mfnrEnable");
        createKey(byte[].class, "com.xiaomi.algo.mibokehEnable");
        createKey(byte[].class, "com.xiaomi.algo.nightModeEnable");
        createKey(byte[].class, "com.xiaomi.camera.algoup.dualCalibrationData");
        createKey(byte[].class, "com.xiaomi.camera.supereisinfo.enable");
        createKey(byte[].class, "com.xiaomi.camera.supportedfeatures.colorRetention");
        createKey(byte[].class, "com.xiaomi.ccm.ColorCorrection");
        // frameNumber is int[]; the mifilter group after it follows the node pattern with
        // SupportedFeature named by a constant.
        createKey(int[].class, "com.xiaomi.customization.mfnr.frameNumber");
        createKey(byte[].class, "com.xiaomi.node.mifilter.CurrentMode");
        createKey(int[].class, "com.xiaomi.node.mifilter.FrameDimension");
        createKey(long[].class, "com.xiaomi.node.mifilter.ProcessedFrameNumber");
        createKey(int[].class, ConfigStrings.SUPPORTED_FEATURE_CLASS);
        createKey(byte[].class, "com.xiaomi.node.tracker.CurrentMode");
        createKey(int[].class, "com.xiaomi.node.tracker.FrameDimension");
        createKey(long[].class, "com.xiaomi.node.tracker.ProcessedFrameNumber");
        createKey(int[].class, "com.xiaomi.node.tracker.SupportedFeature");
        // availableMinDigitalZoom is float[].
        createKey(float[].class, "com.xiaomi.scaler.availableMinDigitalZoom");
        // Session parameter tags: two byte[] (the second named by a constant) and an int[]
        // operation tag.
        createKey(byte[].class, "com.xiaomi.sessionparams.cameraxConnection");
        createKey(byte[].class, app.constants2.StringConstants.xiaomiSessionClientNameKey);
        createKey(int[].class, "com.xiaomi.sessionparams.operation");
        // Shares the HDRVideoMode suffix with byte[] tags elsewhere but sits under a different
        // prefix and takes int[].
        createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.HDRVideoMode");
        // Bracketing tags: exposure_values and num_frames are int[], mode is byte[].
        createKey(int[].class, "org.codeaurora.qcamera3.ae_bracket.exposure_values");
        createKey(byte[].class, "org.codeaurora.qcamera3.ae_bracket.mode");
        createKey(int[].class, "org.codeaurora.qcamera3.ae_bracket.num_frames");
        createKey(byte[].class, "org.codeaurora.qcamera3.av_timer.use_av_timer");
        createKey(int[].class, "org.codeaurora.qcamera3.available_video_hdr_modes.video_hdr_modes");
        // Exposure table tags mix float[], long[] (the entry named by a constant) and int[]; the
        // class must match each entry exactly.
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.expIndexKneeEntries");
        createKey(long[].class, ConfigStrings.CAMERA_EXPOSURE_TABLE_KEY);
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.gainKneeEntries");
        createKey(int[].class, "org.codeaurora.qcamera3.exposuretable.incrementPriorityKneeEntries");
        createKey(int[].class, "org.codeaurora.qcamera3.exposuretable.kneeCount");
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.sensitivityCorrectionFactor");
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.thresAntiBandingMinExpTimePct");
        // Facial attribute enable tags are byte[]; the smile enable name comes from a constant.
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.blink_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.contour_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.gaze_enable");
        createKey(byte[].class, CaptureVendorStrings.qcomSmileEnableKey);
        // Debug and reprocess tags are byte[] apart from debug_image_dump_mask, which is int[];
        // the private property name comes from a constant.
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.debug_image_dump");
        createKey(int[].class, "org.codeaurora.qcamera3.hal_private_data.debug_image_dump_mask");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.exif_debug_data_blob");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.reprocess_data_blob");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.reprocess_flags");
        createKey(byte[].class, ProjectStrings.qcameraPrivateProperty);
        // JPEG crop: enable is byte[], rect and roi are int[].
        createKey(byte[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.enable");
        createKey(int[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.rect");
        createKey(int[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.roi");
        // Manual white balance: color_temperature is int[], gains is float[].
        createKey(int[].class, "org.codeaurora.qcamera3.manualWB.color_temperature");
        createKey(float[].class, "org.codeaurora.qcamera3.manualWB.gains");
        // Each stored key must be assigned here exactly once, since a static final field can only
        // be set during class initialization; removing or duplicating an assignment makes the
        // class fail to compile.
        apertureFNumber = createKey(float[].class, "org.codeaurora.qcamera3.variable_aperture.aperture_fnumber");
        apertureMode = createKey(int[].class, "org.codeaurora.qcamera3.variable_aperture.aperture_mode");
        // Its name comes from a constant, so unlike its neighbours the tag string is not readable
        // here.
        variableApertureValue = createKey(float[].class, CameraPipelineStrings.QCOM_REAL_APERTURE_FNUMBER_KEY);
        // external_lock is byte[] and is created without being kept in a field.
        createKey(byte[].class, "org.codeaurora.qcamera3.variable_aperture.external_lock");
        externalControl = createKey(int[].class, "org.codeaurora.qcamera3.variable_aperture.external_control");
        // Typed float[], matching apertureFNumber rather than the int[] external_control tag
        // above.
        externalFNumber = createKey(float[].class, "org.codeaurora.qcamera3.variable_aperture.external_fnumber");
        createKey(byte[].class, "org.codeaurora.qcamera3.variable_aperture.external_continualaperture");
        createKey(float[].class, "org.codeaurora.qcamera3.meteringtable.meteringTable");
        createKey(int[].class, "org.codeaurora.qcamera3.saturation.use_saturation");
        // Sensor metadata tags mix byte[] blobs and flags, int[] indices and angles, and a float[]
        // black level pattern; the mono-only and sensor position names come from constants.
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.EEPROMInformation");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.cameraPosition");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.current_mode");
        createKey(float[].class, "org.codeaurora.qcamera3.sensor_meta_data.dynamic_black_level_pattern");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.integration_information");
        createKey(byte[].class, CameraPipelineStrings.QCOM_SENSOR_IS_MONO_ONLY_KEY);
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.mountAngle");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.oisEnable");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.sensor_mode_index");
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.sensor_mode_info");
        createKey(byte[].class, RecordingDeviceMiscStrings.SENSOR_META_DATA_SENSOR_POSITION_KEY);
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.targetFPS");
        createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.availableStreamMap");
        // enableMFNR takes int[] values; mfnrEnabled, stored further down, takes byte[].
        enableMFNR = createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.enableMFNR");
        // sharpnessStrength takes int[] values.
        sharpnessStrength = createKey(int[].class, "org.codeaurora.qcamera3.sharpness.strength");
        // Face statistics: contours and gaze_direction are int[], the other degree, angle and
        // detection tags byte[].
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.blink_degree");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.blink_detected");
        createKey(int[].class, "org.codeaurora.qcamera3.stats.contours");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.gaze_angle");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.gaze_degree");
        createKey(int[].class, "org.codeaurora.qcamera3.stats.gaze_direction");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.smile_confidence");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.smile_degree");
        // Temporal denoise: enable is byte[], process_type int[].
        createKey(byte[].class, "org.codeaurora.qcamera3.temporal_denoise.enable");
        createKey(int[].class, "org.codeaurora.qcamera3.temporal_denoise.process_type");
        // Tags under this prefix are mostly byte[] payloads, with the hardware resource counts as
        // int[]; the IFE count name comes from a constant.
        createKey(byte[].class, "org.quic.camera.AECData.AECData");
        createKey(byte[].class, "org.quic.camera.AECDataPublisherPresent.AECDataPublisherPresent");
        createKey(byte[].class, "org.quic.camera.BurstFPS.burstfps");
        createKey(byte[].class, "org.quic.camera.CustomNoiseReduction.CustomNoiseReduction");
        createKey(byte[].class, "org.quic.camera.EarlyPCRenable.EarlyPCRenable");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.IFEMaxLineWidth");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.maxIFEsRequired");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.numIFEsforGivenTarget");
        createKey(int[].class, Messages.numIfesUsedKey);
        createKey(byte[].class, "org.quic.camera.SensorModeFS.SensorModeFS");
        createKey(byte[].class, "org.quic.camera.bafstats.stats");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAEC");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAF");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAWB");
        createKey(byte[].class, "org.quic.camera.eis3enable.EISV3Enable");
        // The look-ahead and realtime stabilization groups use the same tag set, all byte[] except
        // Enabled, which is scalar byte; only the look-ahead group has FrameDelay.
        createKey(byte[].class, "org.quic.camera.eislookahead.AdditionalCropOffset");
        // Scalar byte.class: setting this tag needs a single Byte, not a byte array.
        createKey(byte.class, "org.quic.camera.eislookahead.Enabled");
        createKey(byte[].class, "org.quic.camera.eislookahead.FrameDelay");
        createKey(byte[].class, "org.quic.camera.eislookahead.MinimalTotalMargins");
        createKey(byte[].class, "org.quic.camera.eislookahead.RequestedMargin");
        createKey(byte[].class, "org.quic.camera.eislookahead.StabilizationMargins");
        createKey(byte[].class, "org.quic.camera.eislookahead.StabilizedOutputDims");
        createKey(byte[].class, "org.quic.camera.eisrealtime.AdditionalCropOffset");
        // This scalar-byte key is the one stored in eisRealtimeEnabled, so code that sets it
        // passes a Byte.
        eisRealtimeEnabled = createKey(byte.class, "org.quic.camera.eisrealtime.Enabled");
        createKey(byte[].class, "org.quic.camera.eisrealtime.MinimalTotalMargins");
        createKey(byte[].class, "org.quic.camera.eisrealtime.RequestedMargin");
        createKey(byte[].class, "org.quic.camera.eisrealtime.StabilizationMargins");
        createKey(byte[].class, "org.quic.camera.eisrealtime.StabilizedOutputDims");
        // FocusValue is float[]; the still-frame config, crop and dimension tags after it are
        // byte[].
        createKey(float[].class, "org.quic.camera.focusvalue.FocusValue");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigBlending");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigPostFiler");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigPrefilter");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.AppliedCrop");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.ResidualCrop");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.SensorIFEAppliedCrop");
        createKey(byte[].class, "org.quic.camera.ifecsidconfig.csidbinninginfo");
        createKey(byte[].class, "org.quic.camera.intermediateDimension.IntermediateDimension");
        createKey(byte[].class, "org.quic.camera.manualExposure.disableFPSLimits");
        createKey(byte[].class, "org.quic.camera.oemexifappdata.OEMEXIFAppData1");
        createKey(byte[].class, "org.quic.camera.overrideIPEScaleProfile.OverrideIPEScaleProfile");
        // The timestamp tag is byte[]; the recording tag after it is named by a constant.
        createKey(byte[].class, "org.quic.camera.qtimer.timestamp");
        createKey(byte[].class, AudioQuicKeyStrings.QUIC_RECORDING_END_OF_STREAM_KEY);
        // Resource manager tags are int[].
        createKey(int[].class, "org.quic.camera.res_manager.enable");
        createKey(int[].class, "org.quic.camera.res_manager.res_type");
        createKey(byte[].class, "org.quic.camera.scratchbufferdata.ScratchBufferData");
        // Display output dimension name from a constant; it and the stream dimension tags after it
        // are byte[].
        createKey(byte[].class, MiscStrings.DISPLAY_OUTPUT_DIMENSION_KEY);
        createKey(byte[].class, "org.quic.camera.snapshotOutputDimension.StillOutputDimension");
        createKey(byte[].class, "org.quic.camera.streamDimension.depth");
        createKey(byte[].class, "org.quic.camera.streamDimension.preview");
        createKey(byte[].class, "org.quic.camera.streamDimension.snapshot");
        createKey(byte[].class, "org.quic.camera.streamDimension.video");
        createKey(byte[].class, "org.quic.camera.streamTypePresent.preview");
        createKey(byte[].class, "org.quic.camera.tuningdata.TuningDataDump");
        // All transform and interpolation config tags here are byte[] blobs.
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ExtraFrameworkBuffers");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridIn2OutTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridOut2InTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridTransformLookahead");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInInterpolationParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInPerspectiveTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInPerspectiveTransformLookAhead");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefGridTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefInterpolationParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefPerspectiveTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAReferenceParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAReferenceParamsLookAhead");
        // IQ settings and JPEG quantization tables are byte[].
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMBPSIQSetting");
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMIFEIQSetting");
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMIPEIQSetting");
        createKey(byte[].class, "org.quic.camera2.jpegquantizationtables.OEMJPEGChromaQuantizationTable");
        createKey(byte[].class, "org.quic.camera2.jpegquantizationtables.OEMJPEGLumaQuantizationTable");
        // MFNRTotalNumFrames is int[].
        createKey(int[].class, "org.quic.camera2.mfnrconfigs.MFNRTotalNumFrames");
        // Object tracking config and result tags are all int[]; two of the names come from
        // constants.
        createKey(int[].class, "org.quic.camera2.objectTrackingConfig.CmdTrigger");
        createKey(int[].class, AppStrings.ObjectTrackingRoiKey);
        createKey(int[].class, "org.quic.camera2.objectTrackingResults.ResultROI");
        createKey(int[].class, "org.quic.camera2.objectTrackingResults.TrackerScore");
        createKey(int[].class, AudioQuicKeyStrings.QUIC_OBJECT_TRACKING_TRACKER_STATUS_KEY);
        // Face detection config and results, and the reference crop size, are byte[].
        createKey(byte[].class, "org.quic.camera2.oemfdconfig.OEMFDConfig");
        createKey(byte[].class, "org.quic.camera2.oemfdresults.OEMFDResults");
        createKey(byte[].class, "org.quic.camera2.ref.cropsize.RefCropSize");
        // sensor_register_control is int[].
        createKey(int[].class, "org.quic.camera2.sensor_register_control.sensor_register_control");
        // Stats config tags: sensitivity, CCT and gain are float[], the control tags byte[]; the
        // last control name comes from a constant.
        createKey(float[].class, "org.quic.camera2.statsconfigs.AECStartUpSensitivity");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AECStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AFDStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AFStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AWBStatsControl");
        createKey(float[].class, "org.quic.camera2.statsconfigs.AWBWarmstartCCT");
        createKey(float[].class, "org.quic.camera2.statsconfigs.AWBWarmstartGain");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.DigitalGainControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.FOVCFrameControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.HistNodeLTCRatioIndex");
        createKey(byte[].class, CameraPipelineStrings.QUIC_IHIST_STATS_CONTROL_KEY);
        // Per-stream FPS info tags are int[].
        createKey(int[].class, "org.quic.camera2.streamBasedFPS.info.PreviewFPS");
        createKey(int[].class, "org.quic.camera2.streamBasedFPS.info.VideoFPS");
        // This exact name and class were already registered at the top of the block; this call
        // builds a second Key object for the same tag.
        createKey(byte[].class, "org.quic.camera2.streamconfigs.HDRVideoMode");
        // Tuning feature and mode tags are byte[].
        createKey(byte[].class, "org.quic.camera2.tuning.feature.Feature1Mode");
        createKey(byte[].class, "org.quic.camera2.tuning.feature.Feature2Mode");
        createKey(byte[].class, "org.quic.camera2.tuning.mode.TuningMode");
        // These three tags are int[]; the enable tags that follow are byte[].
        createKey(int[].class, "xiaomi.FakeSat.SnapshotSize");
        createKey(int[].class, "xiaomi.FakeSat.ZoomRect");
        createKey(int[].class, "xiaomi.FakeSat.enableIPEcrop");
        createKey(byte[].class, "xiaomi.HeicSnapshot.enabled");
        createKey(byte[].class, "xiaomi.MacroMode.enabled");
        createKey(byte[].class, "xiaomi.SoftIsp.enabled");
        createKey(byte[].class, "xiaomi.ai.add.enabled");
        // lensDirtyDetected and period are int[], the surrounding enable and mode tags byte[].
        createKey(int[].class, "xiaomi.ai.add.lensDirtyDetected");
        createKey(byte[].class, "xiaomi.ai.asd.AiMoonEffectEnabled");
        createKey(byte[].class, "xiaomi.ai.asd.availableSceneMode");
        createKey(byte[].class, "xiaomi.ai.asd.dirtyEnable");
        createKey(int[].class, "xiaomi.ai.asd.period");
        createKey(byte[].class, "xiaomi.ai.flaw.enabled");
        createKey(byte[].class, "xiaomi.ai.fragment.enabled");
        createKey(byte[].class, "xiaomi.ai.misd.enabled");
        // Beauty tags: algoVersion, bodySlimCnt and buttPlumpSlimRatio are int[],
        // beautyLevelApplied byte[].
        createKey(int[].class, "xiaomi.beauty.algoVersion");
        createKey(byte[].class, "xiaomi.beauty.beautyLevelApplied");
        createKey(int[].class, "xiaomi.beauty.bodySlimCnt");
        createKey(int[].class, "xiaomi.beauty.buttPlumpSlimRatio");
        createKey(byte[].class, "xiaomi.beautyRank.enabled");
        // Bokeh tags are all byte[].
        createKey(byte[].class, "xiaomi.bokeh.availablePictureSize");
        createKey(byte[].class, "xiaomi.bokeh.fNumberApplied");
        createKey(byte[].class, "xiaomi.bokeh.hdrEnabled");
        // captureHint, cameraType and the stabilization quality tag are int[].
        createKey(int[].class, "xiaomi.burst.captureHint");
        createKey(int[].class, "xiaomi.cameraType.cameraType");
        createKey(int[].class, "xiaomi.capabilities.videoStabilization.quality");
        // Color retention: the enable flags are byte[], the value tags int[].
        createKey(byte[].class, "xiaomi.colorRetention.enable");
        createKey(byte[].class, "xiaomi.colorRetention.frontEnable");
        createKey(int[].class, "xiaomi.colorRetention.frontValue");
        createKey(int[].class, "xiaomi.colorRetention.value");
        createKey(byte[].class, "xiaomi.depurple.enabled");
        // Distortion, depurple and dual calibration tags are byte[] apart from streamsize, which
        // is int[].
        createKey(byte[].class, "xiaomi.distortion.distortioFpcData");
        createKey(byte[].class, "xiaomi.distortion.distortionLevelApplied");
        createKey(byte[].class, "xiaomi.dualcal.enabled");
        createKey(byte[].class, "xiaomi.dualcal.needcalibration");
        createKey(byte[].class, "xiaomi.dualcal.path");
        createKey(int[].class, "xiaomi.dualcal.streamsize");
        // primary35mmEFL is float[].
        createKey(float[].class, "xiaomi.dynamicEFL.primary35mmEFL");
        createKey(byte[].class, "xiaomi.eis.activeOIS");
        // Face analysis: age, gender, prop and score are float[], faceNum int[], result byte[];
        // the face score name comes from a constant and is byte[].
        createKey(float[].class, "xiaomi.faceAnalyzeResult.age");
        createKey(int[].class, "xiaomi.faceAnalyzeResult.faceNum");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.gender");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.prop");
        createKey(byte[].class, "xiaomi.faceAnalyzeResult.result");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.score");
        createKey(byte[].class, "xiaomi.faceGenderAndAge.enabled");
        createKey(byte[].class, "xiaomi.faceResult.result");
        createKey(byte[].class, XiaomiVendorKeyStrings.XIAOMI_FACE_RESULT_SCORE_KEY);
        createKey(byte[].class, "xiaomi.flash.mode");
        // HDR tags are byte[] except the scene type tag, named by a constant and typed int[].
        createKey(byte[].class, "xiaomi.hdr.hdr3AInfo");
        createKey(byte[].class, "xiaomi.hdr.hdrChecker.enabled");
        createKey(int[].class, XiaomiVendorKeyStrings.XIAOMI_HDR_CHECKER_SCENE_TYPE_KEY);
        createKey(byte[].class, "xiaomi.hdr.hdrFlash");
        createKey(byte[].class, "xiaomi.hdr.hdrMode");
        // aspectRatio is float[]; orientation and shrinkMode below are int[].
        createKey(float[].class, "xiaomi.heicstreamparam.aspectRatio");
        createKey(byte[].class, "xiaomi.hht.enabled");
        createKey(byte[].class, "xiaomi.imageQuality.isHighQualityPreferred");
        createKey(int[].class, "xiaomi.jpeg.orientation");
        createKey(int[].class, "xiaomi.memory.shrinkMode");
        // anchorTimeStamp is long[].
        createKey(long[].class, "xiaomi.mfnr.anchorTimeStamp");
        // mfnrEnabled keeps this byte[] tag; the frameNum tag next to it is int[].
        mfnrEnabled = createKey(byte[].class, "xiaomi.mfnr.enabled");
        createKey(int[].class, "xiaomi.mfnr.frameNum");
        createKey(byte[].class, "xiaomi.mimovie.enabled");
        createKey(int[].class, "xiaomi.multiframe.inputNum");
        // This node group follows the four-tag pattern and adds an enabled tag typed byte[].
        createKey(byte[].class, "xiaomi.node.hfr.deflicker.CurrentMode");
        createKey(int[].class, "xiaomi.node.hfr.deflicker.FrameDimension");
        createKey(long[].class, "xiaomi.node.hfr.deflicker.ProcessedFrameNumber");
        createKey(int[].class, "xiaomi.node.hfr.deflicker.SupportedFeature");
        createKey(byte[].class, "xiaomi.node.hfr.deflicker.enabled");
        // lighting is int[]; the mode flags after it are byte[].
        createKey(int[].class, "xiaomi.portrait.lighting");
        createKey(byte[].class, "xiaomi.pro.video.log.enabled");
        createKey(byte[].class, "xiaomi.pro.video.movie.enabled");
        createKey(byte[].class, "xiaomi.quadcfa.enabled");
        createKey(byte[].class, "xiaomi.quadcfa.supported");
        // Same suffixes and classes as the node-prefixed rearvideo tags above, but a different
        // prefix, so these are separate tags.
        createKey(byte[].class, "xiaomi.rearvideo.mask");
        createKey(int[].class, "xiaomi.rearvideo.videoSegmentHumanChecker");
        createKey(byte[].class, "xiaomi.remosaic.enabled");
        createKey(byte[].class, "xiaomi.sat.dbg.satDbgInfo");
        createKey(byte[].class, "xiaomi.satIsZooming.satIsZooming");
        createKey(byte[].class, "xiaomi.satcrop.info");
        // vendorId is int[]; the size tag after it is byte[].
        createKey(int[].class, "xiaomi.sensor.vendorId");
        createKey(byte[].class, "xiaomi.sensorSize.size");
        // All smooth transition tags are byte[], including the camera id tags; the next camera id
        // name comes from a constant.
        createKey(byte[].class, "xiaomi.smoothTransition.IFECropInfo");
        createKey(byte[].class, "xiaomi.smoothTransition.detected");
        createKey(byte[].class, "xiaomi.smoothTransition.disablefallback");
        createKey(byte[].class, "xiaomi.smoothTransition.eisOn");
        createKey(byte[].class, "xiaomi.smoothTransition.enabled");
        createKey(byte[].class, "xiaomi.smoothTransition.fallback");
        createKey(byte[].class, "xiaomi.smoothTransition.fallbackRole");
        createKey(byte[].class, "xiaomi.smoothTransition.fastZoomIn");
        createKey(byte[].class, "xiaomi.smoothTransition.isVideo");
        createKey(byte[].class, "xiaomi.smoothTransition.masterCameraId");
        createKey(byte[].class, XiaomiVendorKeyStrings.XIAOMI_SMOOTH_TRANSITION_NEXT_CAMERA_ID_KEY);
        createKey(byte[].class, "xiaomi.snapshot.backwardfetchframe.enabled");
        createKey(byte[].class, "xiaomi.snapshot.front.ScreenLighting.enabled");
        createKey(int[].class, "xiaomi.softlightMode.current");
        // Super night: exposure is long[], mode and target int[], the later enable and exposure
        // tags byte[].
        createKey(long[].class, "xiaomi.super.night.exposure");
        createKey(int[].class, "xiaomi.super.night.mode");
        createKey(int[].class, "xiaomi.super.night.target");
        // Super resolution tags are byte[].
        createKey(byte[].class, "xiaomi.superResolution.cropRegion");
        createKey(byte[].class, "xiaomi.superResolution.enabled");
        createKey(byte[].class, "xiaomi.superResolution.shift");
        createKey(byte[].class, "xiaomi.supernight.SnExposure");
        createKey(byte[].class, "xiaomi.supernight.enabled");
        createKey(byte[].class, "xiaomi.swmf.enabled");
        // Tracking: bounds and start_region are float[], id and stop int[], active, pause and
        // resume byte[].
        createKey(byte[].class, "xiaomi.track.active");
        createKey(float[].class, "xiaomi.track.bounds");
        createKey(int[].class, "xiaomi.track.id");
        createKey(byte[].class, "xiaomi.track.pause");
        createKey(byte[].class, "xiaomi.track.resume");
        createKey(float[].class, "xiaomi.track.start_region");
        createKey(int[].class, "xiaomi.track.stop");
        // recordControl, recordState and the back bokeh parameter are int[]; the front bokeh
        // parameter is float[].
        createKey(int[].class, "xiaomi.video.recordControl");
        createKey(int[].class, "xiaomi.video.recordState");
        createKey(int[].class, "xiaomi.videoBokehParam.back");
        createKey(float[].class, "xiaomi.videoBokehParam.front");
        // Filter and watermark tags are all byte[].
        createKey(byte[].class, "xiaomi.videofilter.filterApplied");
        createKey(byte[].class, "xiaomi.watermark.availableType");
        createKey(byte[].class, "xiaomi.watermark.custom");
        createKey(byte[].class, "xiaomi.watermark.debug");
        createKey(byte[].class, "xiaomi.watermark.face");
        createKey(byte[].class, "xiaomi.watermark.time");
        // Last registration; once the initializer ends, every final field has been assigned,
        // possibly with null.
        createKey(byte[].class, "xiaomi.watermark.typeApplied");
    }

    // CaptureRequest.Key's (String, Class) constructor is hidden, so it is reached by reflection
    public static CaptureRequest.Key createKey(Class type, String key) {
        // Each call returns a fresh key whose value class is the type argument and whose tag name
        // is the string; the result is raw, so values set through it are not type-checked at
        // compile time.
        try {
            // The '$' form is the binary name Class.forName needs for a nested class;
            // getConstructor matches only a public constructor with parameters exactly (String,
            // Class). The lookup runs again on every call; nothing is cached between calls.
            Constructor constructor = Class.forName("android.hardware.camera2.CaptureRequest$Key").getConstructor(String.class, Class.class);
            // Arguments go in the constructor's order, name first, the reverse of createKey's own
            // parameters: createKey(int[].class, "a.b") becomes newInstance("a.b", int[].class).
            // Swapped arguments would raise IllegalArgumentException, which the catch below
            // absorbs.
            return (CaptureRequest.Key) constructor.newInstance(key, type);
        } catch (Exception e) {
            // Catches ClassNotFoundException, NoSuchMethodException, access and instantiation
            // failures, and exceptions thrown inside the constructor, wrapped as
            // InvocationTargetException; Errors are not Exceptions and would still propagate out
            // of class initialization.
            e.printStackTrace();
        }
        // Reached only after a caught exception; for the nine stored keys the field then stays
        // null for the life of the class, so readers of those fields should expect null.
        return null;
    }
}
