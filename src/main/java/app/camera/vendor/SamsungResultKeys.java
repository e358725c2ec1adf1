/*
 * Builds capture result keys for vendor-specific metadata names that CaptureResult has no public
 * constants for, so callers can read them from a capture result with get. For each name,
 * createResultKey calls the framework's Key(String, Class) constructor and returns null when that
 * fails. The static initializer builds every key once, when the class is first loaded, and keeps
 * the lens current-info key in a field.
 */
package app.camera.vendor;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import java.lang.reflect.Constructor;

import app.constants.AppStrings;

import coroutines.context.constants.StringConstants;


import constants.MiscStrings;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; it is used
 * through currentInfo and createResultKey.
 */
public abstract class SamsungResultKeys {

	/**
	 * A raw Key built with int[].class; CaptureResult.get with it returns Object, so callers cast
	 * to int[]. It is null if the key's construction failed.
	 */
	public static final CaptureResult.Key currentInfo;

	static {
		// Each call handles its own failure, so a name that cannot be built does not stop the
		// later calls or the assignment of currentInfo.
		createResultKey(int[].class, "samsung.android.control.dofMultiData");
		createResultKey(int[].class, "samsung.android.control.dofMultiInfo");
		createResultKey(int[].class, "samsung.android.control.dofSingleData");
		createResultKey(boolean.class, "samsung.android.control.dualCameraDisable");
		createResultKey(int.class, "samsung.android.control.evCompensationValue");
		createResultKey(int.class, "samsung.android.control.faceToneWeight");
		createResultKey(int.class, "samsung.android.control.factoryDramTestState");
		createResultKey(long.class, "samsung.android.control.latestPreviewTimestamp");
		createResultKey(boolean.class, "samsung.android.control.lensDirtyDetect");
		createResultKey(int.class, "samsung.android.control.lensDistortionCorrectionMode");
		createResultKey(int.class, AppStrings.samsungLightConditionKey);
		createResultKey(int.class, "samsung.android.control.lightConditionEnableMode");
		createResultKey(int.class, "samsung.android.control.liveHdrLevel");
		createResultKey(int.class, "samsung.android.control.liveHdrMode");
		createResultKey(int.class, "samsung.android.control.liveHdrState");
		createResultKey(int.class, "samsung.android.control.meteringMode");
		createResultKey(int.class, MiscStrings.SAMSUNG_MULTI_AF_MODE);
		createResultKey(int.class, "samsung.android.control.objectTrackingState");
		createResultKey(int.class, "samsung.android.control.pafMode");
		createResultKey(int.class, "samsung.android.control.recordingDrMode");
		createResultKey(int.class, "samsung.android.control.recordingMaxFps");
		createResultKey(int.class, "samsung.android.control.recordingMotionSpeedMode");
		createResultKey(int.class, "samsung.android.control.repeatingRequestHint");
		createResultKey(long.class, "samsung.android.control.requestBuildNumber");
		// Value types vary across this block: this name takes String, and others take boolean,
		// long, long[], byte[], Rect or MeteringRectangle[]. The type given at creation is the one
		// a reader casts the returned Object to.
		createResultKey(String.class, "samsung.android.control.runningPhysicalId");
		createResultKey(long[].class, "samsung.android.control.sceneDetectionInfo");
		createResultKey(int.class, "samsung.android.control.shootingMode");
		createResultKey(boolean.class, "samsung.android.control.shutterNotification");
		createResultKey(int.class, "samsung.android.control.strBvOffset");
		createResultKey(int.class, "samsung.android.control.ssmShotMode");
		createResultKey(int.class, "samsung.android.control.ssrmHint");
		createResultKey(int.class, "samsung.android.control.stillCaptureProgress");
		createResultKey(int.class, "samsung.android.control.stillCaptureTrigger");
		createResultKey(int.class, "samsung.android.control.superNightShotMode");
		createResultKey(MeteringRectangle[].class, "samsung.android.control.superSlowMotionAutoDetectRegions");
		createResultKey(int.class, "samsung.android.control.superSlowMotionMode");
		createResultKey(int.class, "samsung.android.control.superSlowMotionState");
		createResultKey(int.class, "samsung.android.control.superSlowMotionTrigger");
		createResultKey(boolean.class, "samsung.android.control.swSuperVideoStabilization");
		createResultKey(boolean.class, "samsung.android.control.swVideoStabilization");
		createResultKey(int.class, StringConstants.touchAeStateKey);
		createResultKey(int.class, "samsung.android.control.transientAction");
		createResultKey(boolean.class, "samsung.android.control.videoBeautyFace");
		createResultKey(int.class, "samsung.android.control.wbLevel");
		createResultKey(int.class, "samsung.android.control.zoomInOutPhoto");
		createResultKey(int.class, "samsung.android.depth.filterType");
		createResultKey(byte[].class, "samsung.android.jpeg.imageDebugInfoApp4");
		createResultKey(byte[].class, "samsung.android.jpeg.imageDebugInfoApp5");
		createResultKey(String.class, "samsung.android.jpeg.imageUniqueId");
		createResultKey(int.class, "samsung.android.led.current");
		createResultKey(int.class, "samsung.android.led.maxTime");
		createResultKey(long.class, "samsung.android.led.pulseDelay");
		// Fully qualified because AppStrings is already imported from app.constants; Java cannot
		// import two classes with the same simple name, so this second one is written out in full.
		createResultKey(long.class, app.coroutine.strings.AppStrings.LedPulseWidthKey);
		createResultKey(int.class, "samsung.android.lens.focusLensPos");
		createResultKey(int.class, "samsung.android.lens.focusLensPosStall");
		// The only call whose result is stored; a blank static final must be assigned exactly once
		// in this block, and it takes null if the call fails.
		currentInfo = createResultKey(int[].class, "samsung.android.lens.info.currentInfo");
		createResultKey(int.class, "samsung.android.lens.info.focalLengthIn35mmFilm");
		createResultKey(int.class, "samsung.android.lens.opticalStabilizationOperationMode");
		createResultKey(int.class, "samsung.android.scaler.flipMode");
		createResultKey(Rect.class, "samsung.android.scaler.validImageRegion");
		createResultKey(float.class, "samsung.android.scaler.zoomRatio");
		createResultKey(int.class, "samsung.android.sensor.captureTotalGain");

		// Several names from here, such as beautyFaceRetouchLevel and beautyFaceSkinColor, are
		// also built as request keys in SamsungRequestKeys with the same int type.
		createResultKey(int.class, "samsung.android.control.beautyFaceRetouchLevel");
		createResultKey(int.class, "samsung.android.control.beautyFaceSkinColor");
		createResultKey(int.class, "samsung.android.control.beautySceneIndex");
		createResultKey(int.class, "samsung.android.control.bodyBeautyBodyCount");
		createResultKey(int[].class, "samsung.android.control.bodyBeautyParameters");
		createResultKey(int.class, "samsung.android.control.bokehBlurStrength");
		createResultKey(MeteringRectangle[].class, "samsung.android.control.bokehFocusedRects");
		createResultKey(int.class, "samsung.android.control.bokehState");
		createResultKey(int.class, "samsung.android.control.brightnessValue");
		createResultKey(int.class, "samsung.android.control.burstShotFps");
		createResultKey(int.class, "samsung.android.control.captureHint");
		createResultKey(int.class, "samsung.android.control.colorTemperature");
		createResultKey(int.class, "samsung.android.control.dynamicShotCondition");
		createResultKey(int.class, "samsung.android.control.dynamicShotExtraInfo");
		createResultKey(int.class, "samsung.android.control.dynamicShotHint");
		createResultKey(boolean.class, "samsung.android.control.dynamicSwVideoStabilization");
		createResultKey(int.class, "samsung.android.sensor.captureEv");
		createResultKey(int.class, "samsung.android.sensor.drcRatio");
		createResultKey(int.class, "samsung.android.sensor.gain");
		createResultKey(int.class, "samsung.android.sensor.gyroState");
		createResultKey(int[].class, "samsung.android.sensor.multiLuminances");
		createResultKey(int.class, "samsung.android.sensor.sensorFlipMode");
		createResultKey(int.class, "samsung.android.sensor.streamType");
		createResultKey(long[].class, "samsung.android.sensor.wdrExposureTime");
		createResultKey(int[].class, "samsung.android.sensor.wdrSensitivity");
		createResultKey(int[].class, "samsung.android.statistics.rgbSamples");
		createResultKey(int[].class, "samsung.android.statistics.videoOptimizer");

		createResultKey(int.class, "samsung.android.control.aeExtraMode");
	}

	/**
	 * Takes the value type first and the metadata name second, and returns a new CaptureResult.Key
	 * or null after any Exception. Only Exception subclasses are caught, so an Error raised while
	 * loading the class escapes and fails this class's static initialization.
	 */
	public static CaptureResult.Key createResultKey(Class type, String key) {
		try {
			// The Key(String, Class) constructor is not public API, so it is reached by reflection
			Class clazz = Class.forName("android.hardware.camera2.CaptureResult$Key");
			// getConstructor finds only a public constructor whose parameters are exactly (String,
			// Class); otherwise it throws NoSuchMethodException and the method returns null.
			Constructor constructor = clazz.getConstructor(String.class, Class.class);
			// Arguments follow the constructor's order, name then type; a swapped order would make
			// newInstance throw IllegalArgumentException.
			return (CaptureResult.Key) constructor.newInstance(key, type);
		} catch (Exception e) {
			// Only logs the failure and falls through, so the static initializer carries on with
			// the next name.
			e.printStackTrace();
		}
		// This null is what currentInfo receives when its key cannot be built.
		return null;
	}
}
