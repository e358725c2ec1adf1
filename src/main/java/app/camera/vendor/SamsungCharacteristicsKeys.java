/*
 * Builds camera characteristics keys for vendor-specific static metadata names that the public
 * CameraCharacteristics API has no constants for. Each key is made by createCharacteristicsKey,
 * which calls the framework's Key(String, Class) constructor and returns null instead of throwing
 * when that fails. The static initializer builds every key once, when the class is first loaded,
 * and keeps the focus lens info key in a field for callers to pass to CameraCharacteristics.get.
 */
package app.camera.vendor;

import util.text.TextConstants;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.BlackLevelPattern;
import android.util.Size;

import java.lang.reflect.Constructor;

import coroutines.context.constants.StringConstants;


/**
 * Abstract and holding only static members, so it cannot be instantiated directly and is reached
 * through its field and its factory method.
 */
public abstract class SamsungCharacteristicsKeys {

	/**
	 * A raw Key, so get(...) with it returns Object and callers cast to int[]. It is null when the
	 * reflective construction failed, so check it before use.
	 */
	public static final CameraCharacteristics.Key focusLensInfo;

	static {
		// Each call catches its own exceptions, so a name that cannot be built does not stop the
		// calls after it or the assignment of focusLensInfo at the end.
		createCharacteristicsKey(int[].class, "samsung.android.control.aeAvailableModes");
		createCharacteristicsKey(int[].class, "samsung.android.control.afAvailableModes");
		createCharacteristicsKey(int[].class, "samsung.android.control.availableBurstShotFps");
		createCharacteristicsKey(int[].class, "samsung.android.control.availableEffects");
		createCharacteristicsKey(int[].class, "samsung.android.control.availableFeatures");
		createCharacteristicsKey(int[].class, "samsung.android.control.awbAvailableModes");
		createCharacteristicsKey(int[].class, "samsung.android.control.colorTemperatureRange");
		createCharacteristicsKey(int[].class, "samsung.android.control.effectAeAvailableTargetFpsRanges");
		createCharacteristicsKey(int[].class, "samsung.android.control.lensDistortionCorrectionAvailableModes");
		createCharacteristicsKey(int[].class, "samsung.android.control.liveHdrAvailableModes");
		createCharacteristicsKey(int[].class, "samsung.android.control.liveHdrLevelRange");
		createCharacteristicsKey(float[].class, "samsung.android.control.llHdrEvCompensationList");
		createCharacteristicsKey(int[].class, "samsung.android.control.meteringAvailableMode");
		createCharacteristicsKey(float[].class, "samsung.android.control.mfHdrEvCompensationList");
		createCharacteristicsKey(int[].class, "samsung.android.control.multiAfAvailableModes");
		createCharacteristicsKey(boolean.class, "samsung.android.control.pafAvailableMode");
		createCharacteristicsKey(int[].class, "samsung.android.control.specialFunctionsAvailableFpsRanges");
		createCharacteristicsKey(int[].class, "samsung.android.control.ssmRecordableImageCount");
		createCharacteristicsKey(int[].class, "samsung.android.control.wbLevelRange");
		createCharacteristicsKey(int[].class, "samsung.android.depth.availableDepthStreamConfigurations");
		createCharacteristicsKey(byte[].class, "samsung.android.depth.calibration");
		createCharacteristicsKey(Size[].class, "samsung.android.jpeg.availableThumbnailSizes");
		createCharacteristicsKey(int[].class, "samsung.android.led.currentRange");
		createCharacteristicsKey(int[].class, "samsung.android.led.maxTimeRange");
		createCharacteristicsKey(int[].class, "samsung.android.led.pulseDelayRange");
		createCharacteristicsKey(int[].class, "samsung.android.led.pulseWidthRange");
		createCharacteristicsKey(int[].class, "samsung.android.lens.info.availableOpticalStabilizationOperationMode");
		createCharacteristicsKey(float[].class, "samsung.android.lens.info.horizontalViewAngles");
		createCharacteristicsKey(float.class, "samsung.android.lens.info.verticalViewAngle");
		createCharacteristicsKey(byte[].class, "samsung.android.logicalMultiCamera.dualCalibration");
		createCharacteristicsKey(String.class, "samsung.android.logicalMultiCamera.masterPhysicalId");
		createCharacteristicsKey(int[].class, StringConstants.availableSessionKeysKey);
		createCharacteristicsKey(int[].class, "samsung.android.scaler.availableHighSpeedVideoConfigurations");
		createCharacteristicsKey(int[].class, "samsung.android.scaler.availableIrisStreamConfigurations");
		createCharacteristicsKey(float.class, "samsung.android.scaler.availableMaxDigitalZoom");
		createCharacteristicsKey(float.class, "samsung.android.scaler.availableMinDigitalZoom");
		// The two zoom-limit names above are built again with float[] as the value type; every
		// call makes a separate Key, one for each name and type pair.
		createCharacteristicsKey(float[].class, "samsung.android.scaler.availableMaxDigitalZoom");
		createCharacteristicsKey(float[].class, "samsung.android.scaler.availableMinDigitalZoom");
		createCharacteristicsKey(int[].class, "samsung.android.scaler.flipAvailableModes");
		createCharacteristicsKey(BlackLevelPattern.class, "samsung.android.sensor.blackLevelPattern");
		createCharacteristicsKey(int[].class, "samsung.android.sensor.gainRange");
		createCharacteristicsKey(Rect.class, "samsung.android.sensor.info.cropActiveArraySize");
		createCharacteristicsKey(Rect.class, "samsung.android.sensor.info.fullActiveArraySize");
		createCharacteristicsKey(String[].class, TextConstants.stringArrayCharacteristicKey);
		createCharacteristicsKey(float.class, "samsung.android.scaler.zoomMapRatio");

		// A blank static final must be assigned exactly once in this block; it takes whatever the
		// call returns, including null.
		focusLensInfo = createCharacteristicsKey(int[].class, "samsung.android.lens.info.focusLensInfo");
	}

	/**
	 * Takes the value type first and the metadata name second, and returns a new key or null after
	 * any Exception. Only Exception subclasses are caught, so an Error thrown while loading the
	 * class escapes and fails this class's static initialization.
	 */
	public static CameraCharacteristics.Key createCharacteristicsKey(Class type, String key) {
		try {
			// The Key(String, Class) constructor is not public API, so it is reached by reflection
			Class clazz = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");
			// getConstructor finds only public constructors whose parameter list is exactly
			// (String, Class); if none matches it throws NoSuchMethodException, which ends in the
			// null return.
			Constructor constructor = clazz.getConstructor(String.class, Class.class);
			// Arguments follow the constructor's order, name then type; a swapped order would make
			// newInstance throw IllegalArgumentException and the method would return null.
			return (CameraCharacteristics.Key) constructor.newInstance(key, type);
		} catch (Exception e) {
			// Only logs the failure; control then falls through to the null return.
			e.printStackTrace();
		}
		return null;
	}
}
