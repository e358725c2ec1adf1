/*
 * Builds capture request keys for vendor-specific control and session parameter names that
 * CaptureRequest has no public constants for, so callers can set them on a CaptureRequest.Builder.
 * createRequestKey makes each key by calling the framework's Key(String, Class) constructor and
 * yields null when that fails. The static initializer builds every key once, when the class is
 * first loaded, and keeps eighteen of them in public static final fields for other code. A key's
 * value type is fixed when it is built, so the type passed here decides what value a caller must
 * set with it.
 */
package app.camera.vendor;

import analytics.constants.AnalyticsConstants;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.appcompat.app.constants.Constants;

import crashlytics.constants.ProjectStrings;

import com.google.firebase.components.kIaW.CameraSettingsStrings;
import com.google.firebase.installations.ktx.firebase.CaptureVendorStrings;

import coroutines.context.constants.StringConstants;

import j4.strings.SuppressionStrings;

import java.lang.reflect.Constructor;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; all access goes
 * through the fields and createRequestKey.
 */
public abstract class SamsungRequestKeys {

	/**
	 * Each field is a blank static final, so the static block below must assign it exactly once or
	 * the class does not compile. A new field needs its own assignment there, and any field holds
	 * null if its key could not be built.
	 */
	public static final CaptureRequest.Key beautyFaceRetouchLevel;
	public static final CaptureRequest.Key beautyFaceSkinColor;
	public static final CaptureRequest.Key liveHdrMode;
	public static final CaptureRequest.Key multiAfMode;
	public static final CaptureRequest.Key recordingDrMode;
	public static final CaptureRequest.Key recordingMaxFps;
	public static final CaptureRequest.Key recordingMinFps;
	public static final CaptureRequest.Key repeatingRequestHint;
	public static final CaptureRequest.Key shootingMode;
	public static final CaptureRequest.Key swVideoStabilization;
	public static final CaptureRequest.Key videoBeautyFace;
	public static final CaptureRequest.Key focusLensPos;
	public static final CaptureRequest.Key opticalStabilizationOperationMode;
	public static final CaptureRequest.Key zoomRatio;
	public static final CaptureRequest.Key cameraClient;
	public static final CaptureRequest.Key enableSHDR;
	public static final CaptureRequest.Key enableMFHDR;
	public static final CaptureRequest.Key vendorKey;

	static {
		// The Class given first is the value type the Key carries, so a value set with this key
		// should be its boxed form, for example an Integer for int.class.
		beautyFaceRetouchLevel = createRequestKey(int.class, "samsung.android.control.beautyFaceRetouchLevel");
		beautyFaceSkinColor = createRequestKey(int.class, "samsung.android.control.beautyFaceSkinColor");
		createRequestKey(int[].class, "samsung.android.control.bodyBeautyParameters");
		createRequestKey(int.class, "samsung.android.control.bokehBlurStrength");
		createRequestKey(int.class, "samsung.android.control.burstShotFps");
		createRequestKey(int.class, CaptureVendorStrings.samsungCaptureHintKey);
		createRequestKey(int.class, "samsung.android.control.colorTemperature");
		createRequestKey(boolean.class, "samsung.android.control.dualCameraDisable");
		createRequestKey(int.class, "samsung.android.control.dynamicShotExtraInfo");
		createRequestKey(int.class, "samsung.android.control.dynamicShotHint");
		createRequestKey(boolean.class, ProjectStrings.samsungVideoStabilizationKey);
		createRequestKey(long.class, "samsung.android.control.latestPreviewTimestamp");
		createRequestKey(int.class, "samsung.android.control.lensDistortionCorrectionMode");
		createRequestKey(int.class, "samsung.android.control.lightConditionEnableMode");
		createRequestKey(int.class, "samsung.android.control.liveHdrLevel");
		liveHdrMode = createRequestKey(int.class, "samsung.android.control.liveHdrMode");
		createRequestKey(int.class, "samsung.android.control.meteringMode");
		multiAfMode = createRequestKey(int.class, "samsung.android.control.multiAfMode");
		createRequestKey(int.class, "samsung.android.control.pafMode");
		recordingDrMode = createRequestKey(int.class, "samsung.android.control.recordingDrMode");
		createRequestKey(int.class, "samsung.android.control.recordingMode");
		recordingMaxFps = createRequestKey(int.class, "samsung.android.control.recordingMaxFps");
		recordingMinFps = createRequestKey(int.class, "samsung.android.control.recordingMinFps");
		createRequestKey(int.class, "samsung.android.control.recordingMotionSpeedMode");
		repeatingRequestHint = createRequestKey(int.class, "samsung.android.control.repeatingRequestHint");
		createRequestKey(long.class, "samsung.android.control.requestBuildNumber");
		createRequestKey(long[].class, "samsung.android.control.sceneDetectionInfo");
		shootingMode = createRequestKey(int.class, "samsung.android.control.shootingMode");
		createRequestKey(int.class, "samsung.android.control.ssmShotMode");
		createRequestKey(int.class, "samsung.android.control.ssrmHint");
		createRequestKey(int.class, "samsung.android.control.stillCaptureTrigger");
		createRequestKey(int.class, "samsung.android.control.superNightShotMode");
		createRequestKey(MeteringRectangle[].class, "samsung.android.control.superSlowMotionAutoDetectRegions");
		createRequestKey(int.class, CameraSettingsStrings.SAMSUNG_SUPER_SLOW_MOTION_MODE_KEY);
		createRequestKey(int.class, "samsung.android.control.superSlowMotionTrigger");
		createRequestKey(boolean.class, "samsung.android.control.swSuperVideoStabilization");
		// Typed int here, while SamsungResultKeys builds the result key of this same name with
		// boolean.class. A Key's type is fixed per object, so code that reads the result must use
		// that other key and its type.
		swVideoStabilization = createRequestKey(int.class, "samsung.android.control.swVideoStabilization");
		createRequestKey(int.class, "samsung.android.control.transientAction");
		videoBeautyFace = createRequestKey(boolean.class, "samsung.android.control.videoBeautyFace");
		createRequestKey(int.class, "samsung.android.control.wbLevel");
		createRequestKey(int.class, "samsung.android.control.zoomInOutPhoto");
		createRequestKey(int.class, "samsung.android.depth.filterType");
		createRequestKey(int.class, "samsung.android.led.current");
		createRequestKey(int.class, "samsung.android.led.maxTime");
		createRequestKey(long.class, "samsung.android.led.pulseDelay");
		createRequestKey(long.class, "samsung.android.led.pulseWidth");
		focusLensPos = createRequestKey(int.class, "samsung.android.lens.focusLensPos");
		createRequestKey(int.class, "samsung.android.lens.focusLensPosStall");
		opticalStabilizationOperationMode = createRequestKey(int.class, "samsung.android.lens.opticalStabilizationOperationMode");
		createRequestKey(int.class, "samsung.android.scaler.flipMode");
		// Typed float, so the value set with this key should be a Float; a Double or an Integer
		// does not match the key's type.
		zoomRatio = createRequestKey(float.class, "samsung.android.scaler.zoomRatio");
		createRequestKey(int.class, "samsung.android.sensor.gain");
		createRequestKey(int.class, StringConstants.sensorFlipModeKey);
		createRequestKey(int.class, ProjectStrings.samsungStreamTypeKey);

		cameraClient = createRequestKey(int.class, "samsung.android.control.cameraClient");
		createRequestKey(int.class, "samsung.android.control.recordingExtraMode");
		createRequestKey(int.class, "samsung.android.control.zoomLockTrigger");
		createRequestKey(int.class, "samsung.android.unihal.videoAutoFramingMode");
		createRequestKey(int.class, "samsung.android.unihal.videoBeautyLevel");
		createRequestKey(int.class, "samsung.android.unihal.videoBokehLevel");
		createRequestKey(int.class, "samsung.android.unihal.videoBokehMode");
		createRequestKey(int.class, "samsung.android.unihal.videoMode");
		createRequestKey(int.class, AnalyticsConstants.intRequestKey);
		createRequestKey(int.class, Constants.videoSegmentationBlurLevelKey);
		createRequestKey(int.class, "samsung.android.unihal.videoSegmentationMode");
		createRequestKey(int[].class, "samsung.android.unihal.videoSegmentationRgbValue");
		createRequestKey(int.class, "samsung.android.unihal.videoVdisMode");

		// From here through AEBSnapshotPath the names share one sessionParameters namespace, and
		// all but the last are typed int.
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.overrideResourceCostValidation");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableMFNR");
		// enableSHDR and enableMFHDR are the only keys of this group kept in fields; both take an
		// Integer value.
		enableSHDR = createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSHDR");
		enableMFHDR = createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMFHDR");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.numPCRsBeforeStreamOn");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMCXMasterCb");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.McxYuvCallbackInfo");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.McxRawCallbackInfo");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.HDRVideoMode");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.dynamicFPSConfig");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.RawCbSourceType");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.ExtendedMaxZoom");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableVSR");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableMCTFwithReferenceFrame");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableQLL");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.contour_version");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableStatsVisualizer");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.inSensorSHDRMode");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableInsensorZoom");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableQHDR");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAutoHDR");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.numHDRexposure");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.HDRModePreference");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAFBracketing");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InduceErrorType");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InducePipelineName");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InduceNodeName");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InducePortId");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableSecureMode");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAFFocusMap");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableIdealRAW");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSalinet");
		createRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.AEBSnapshotMode");
		// The only String-typed key of this group, so the value set with it is a String rather
		// than an Integer.
		createRequestKey(String.class, "org.codeaurora.qcamera3.sessionParameters.AEBSnapshotPath");

		createRequestKey(int.class, "samsung.android.control.aeExtraMode");
		// The name is taken as is from SuppressionStrings.EV_COMPENSATION_VALUE. The key is stored as
		// vendorKey and typed int.
		vendorKey = createRequestKey(int.class, SuppressionStrings.EV_COMPENSATION_VALUE);
		createRequestKey(int.class, "org.quic.camera.skipgpuprocessingbasedonfd.SkipGPUprocessingbasedonFD");
	}

	/**
	 * Same pattern as the characteristics and result factories, but for CaptureRequest.Key: value
	 * type first, name second, and a new key or null after any Exception. An Error thrown while
	 * loading the class is not caught and fails this class's static initialization, which would
	 * leave every field unusable.
	 */
	public static CaptureRequest.Key createRequestKey(Class type, String key) {
		try {
			// The Key(String, Class) constructor is not public API, so it is reached by reflection
			Class clazz = Class.forName("android.hardware.camera2.CaptureRequest$Key");
			// getConstructor matches only a public constructor whose parameters are exactly
			// (String, Class); if none exists it throws NoSuchMethodException, which leads to the
			// null return.
			Constructor constructor = clazz.getConstructor(String.class, Class.class);
			// Arguments go in the constructor's order, name then type; swapping them would make
			// newInstance throw IllegalArgumentException, which is caught like any other failure.
			return (CaptureRequest.Key) constructor.newInstance(key, type);
		} catch (Exception e) {
			// Only the stack trace is printed; no error reaches the static initializer, which
			// carries on with the next name.
			e.printStackTrace();
		}
		// Reached only after a caught failure; this null is what a field such as zoomRatio or
		// vendorKey then holds.
		return null;
	}
}
