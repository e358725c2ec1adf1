/*
 * Builds vendor-specific camera2 CaptureRequest keys by name when the class loads. createKey calls
 * the CaptureRequest.Key(String, Class) constructor through reflection, so keys whose names are
 * not in the public API can still be made. Any reflection failure is printed and yields null,
 * which leaves the matching field null. Ten keys are kept in public static fields for callers to
 * set on requests; the other calls in the static block build keys whose results are not stored.
 * Initializers written inline on the fields run first, in source order, and the static block runs
 * after them.
 */
package camera.capture;

import android.hardware.camera2.CaptureRequest.Key;
import android.util.Range;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;
import com.google.firebase.installations.Uh.CameraMiscStrings;

public abstract class CaptureKeys {
    public static final Key eisRecordStateKey = createKey(Integer.class, "com.oplus.preview.eis.record.state");
    public static final Key videoStabilizationKey = createKey(String.class, "com.oplus.configure.video.stabilization");
    /**
     * Range.class is the raw type, so the key does not constrain the range's element type.
     */
    public static final Key dynamicFpsKey = createKey(Range.class, "com.oplus.configure.video.dynamic.fps");
    public static final Key videoFpsKey = createKey(String.class, "com.oplus.configure.video.fps");
    /**
     * Blank final fields, each assigned exactly once in the static block below.
     */
    public static final Key hdrVideoModeKey;
    public static final Key mfsrFrameNumKey;
    public static final Key customNoiseReductionKey;
    public static final Key hfpsModeKey;
    public static final Key streamingRecordStateKey;
    public static final Key vendorIntegerKey;

    public static Key createKey(Class<?> type, String name) {
        try {
            // getConstructor finds only public constructors. Arguments are passed name first and
            // type second, matching the (String, Class) parameter order.
            return (Key) Class.forName("android.hardware.camera2.CaptureRequest$Key").getConstructor(String.class, Class.class).newInstance(name, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null after any failure, so every key field may be null and should be checked
        // before use.
        return null;
    }

    static {
        // The results of these calls are not kept; only the assignments further down store keys.
        createKey(Byte.class, "com.oplus.movie.hdr.enable");
        createKey(Float.class, "com.oplus.movie.second.zoom.point.specific.value");
        createKey(Float.class, "com.oplus.second.zoom.point.specific.value");
        createKey(Float.class, CameraMiscStrings.OPLUS_ORIGINAL_ZOOM_RATIO_KEY);
        createKey(Byte.class, "org.oneplus.camera2.parameters.bokehCalibration");
        createKey(Integer.class, "org.oneplus.camera2.parameters.bokehEffect");
        createKey(Integer.class, "org.oneplus.camera2.parameters.BokehFaceBeautyLevel");
        createKey(Integer.class, "org.oneplus.camera2.parameters.bokehRotation");
        createKey(Byte.class, "org.oneplus.camera2.parameters.CapturingBokehState");
        createKey(Integer.class, "com.qti.stats.awbwrapper.AWBCCT");
        createKey(Float.class, "org.oneplus.camera2.parameters.fScale");
        createKey(Integer.class, CameraPipelineStrings.ONEPLUS_DISTORTION_CORRECTION_LEVEL_KEY);
        createKey(Integer.class, "org.quic.camera.EarlyPCRenable.EarlyPCRenable");
        createKey(Integer.class, "org.oneplus.camera2.parameters.FaceBeautyLevel");
        createKey(Float.class, "org.oneplus.camera2.parameters.gyroFromAP");
        createKey(Integer.class, "org.oneplus.camera2.parameters.enable_AutoHDR");
        createKey(Byte.class, "com.qti.chi.multicamerainfo.isBokehRequestedOriginPic");
        createKey(Integer.class, "org.oneplus.camera2.parameters.ZoomMode");
        createKey(Integer.class, "org.oneplus.camera2.parameters.FrontSingleBokeh");
        createKey(Integer.class, "org.oneplus.camera2.parameters.enable_Mirror");
        createKey(Integer.class, "org.oneplus.camera2.parameters.isServiceMode");
        createKey(Integer.class, "org.codeaurora.qcamera3.iso_exp_priority.select_priority");
        createKey(Long.class, "org.codeaurora.qcamera3.iso_exp_priority.use_iso_exp_priority");
        createKey(Integer.class, "org.codeaurora.qcamera3.iso_exp_priority.use_iso_value");
        createKey(Integer.class, "org.oneplus.camera2.parameters.LCMFlashSnapshot");
        createKey(Byte.class, "org.quic.camera.recording.endOfStream");
        createKey(Integer.class, "org.oneplus.camera2.parameters.RelightLevel");
        createKey(Byte.class, "org.oneplus.camera2.parameters.stopRecording");
        createKey(Integer.class, "org.oneplus.camera2.parameters.hsDetected");
        // Assignments are interleaved with unstored calls; a failure in an earlier call does not
        // stop the later assignments, because createKey catches its own exceptions.
        hdrVideoModeKey = createKey(Byte.class, "org.quic.camera2.streamconfigs.HDRVideoMode");
        // Array-typed keys use array classes such as int[].class as their value type.
        createKey(int[].class, "org.oneplus.camera2.parameters.sceneClassifyLabelID");
        createKey(float[].class, "org.oneplus.camera2.parameters.sceneClassifyConfidenceLevel");
        createKey(Integer.class, "org.codeaurora.qcamera3.ae_bracket.OPmode");
        createKey(Byte.class, "org.oneplus.camera2.parameters.OPNightMode");
        createKey(byte[].class, "org.oneplus.camera2.parameters.WatermarkBoundsMap");
        createKey(byte[].class, "org.oneplus.camera2.parameters.WatermarkFilePathMap");
        mfsrFrameNumKey = createKey(Integer.class, "org.oneplus.camera2.parameters.MFSRFrameNum");
        customNoiseReductionKey = createKey(Integer.class, "org.quic.camera.CustomNoiseReduction.CustomNoiseReduction");
        hfpsModeKey = createKey(Integer.class, "com.mediatek.streamingfeature.hfpsMode");
        streamingRecordStateKey = createKey(Integer.class, "com.mediatek.streamingfeature.recordState");
        createKey(Boolean.class, "com.oplus.sat.need.set.zoomratio");
        createKey(Boolean.class, "com.oplus.need.set.zoomratio");
        // The key name comes from a constant in another class rather than a literal.
        vendorIntegerKey = createKey(Integer.class, PresetAndTimecodeStrings.oplusEisRecordStateKey);
    }
}
