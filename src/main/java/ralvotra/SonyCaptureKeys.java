/*
 * Builds camera2 CaptureRequest.Key objects for vendor-named capture settings once, when the class
 * is first initialized, by calling createKey with a value type and a key name. Keys that other
 * code reads are kept in public static final fields, and the rest are built and dropped. createKey
 * finds the Key class by name, takes its constructor with (String, Class) parameters and creates
 * an instance. Any exception is printed and turned into null, so a field can hold null. A few
 * names are built more than once, and each call gives a separate Key.
 */
package ralvotra;

import common.broadcast.BroadcastActions;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;


import com.google.android.gms.auth.api.signin.nyd.DeviceModelLookupStrings;

import capture.keys.CaptureKeyStrings;

import app.settings.StringConstants;

import constants.MiscStrings;


import java.lang.reflect.Constructor;

/**
 * Declared abstract and has only static members, so it is used through its fields and createKey
 * rather than through instances.
 */
public abstract class SonyCaptureKeys {
    /**
     * Each field in this group is assigned exactly once in the static block below and holds null
     * if createKey caught an exception for that name.
     */
    public static final CaptureRequest.Key videoMultiFrameHdrMode;
    public static final CaptureRequest.Key multiFrameNrMode;
    public static final CaptureRequest.Key sonyModeKey;
    public static final CaptureRequest.Key focalLength;
    public static final CaptureRequest.Key sensitivityHint;
    public static final CaptureRequest.Key fusionMode;
    public static final CaptureRequest.Key distortionCorrectionMode;
    public static final CaptureRequest.Key powerSaveMode;
    public static final CaptureRequest.Key exposureTimeHint;
    public static final CaptureRequest.Key videoStabilizationMode;
    public static final CaptureRequest.Key stillHdrMode;
    public static final CaptureRequest.Key stillSkinSmoothLevel;
    public static final CaptureRequest.Key superResolutionZoomMode;
    public static final CaptureRequest.Key hybridZoomMode;
    public static final CaptureRequest.Key useCase;
    public static final CaptureRequest.Key manualDataSpace;
    public static final CaptureRequest.Key sensitivityLimit;
    public static final CaptureRequest.Key exposureTimeLimit;
    public static final CaptureRequest.Key cinemaProfile;
    public static final CaptureRequest.Key vagueControlMode;
    public static final CaptureRequest.Key yuvFrameDrawMode;

    // Creates every vendor key, including those that are not kept in a field.
    static {
        // Names taken from constants in other classes are passed through unchanged; this call
        // fixes only the int value type.
        createKey(int.class, StringConstants.faceSelectTriggerAction);
        createKey(int[].class, "com.sonymobile.statistics.faceSelectTriggerArea");
        createKey(int.class, "com.sonymobile.statistics.faceSmileScoresMode");

        createKey(int.class, "com.sonymobile.statistics.objectSelectTrigger");
        createKey(int[].class, "com.sonymobile.statistics.objectSelectTriggerArea");
        createKey(int.class, "com.sonymobile.statistics.sceneDetectMode");
        createKey(int.class, BroadcastActions.VENDOR_KEY);
        createKey(int.class, "com.sonymobile.statistics.rgbcirMeasureMode");
        createKey(int.class, "com.sonymobile.statistics.tofMeasureMode");

        createKey(int.class, "com.sonymobile.control.aeMode");
        createKey(int.class, "com.sonymobile.control.aeRegionMode");
        createKey(int.class, CaptureKeyStrings.CONTROL_KEY);
        createKey(int.class, "com.sonymobile.control.afRegionMode");
        createKey(int.class, "com.sonymobile.control.awbColorCompensationAb");
        createKey(int.class, "com.sonymobile.control.awbColorCompensationGm");

        // From here on, some results are stored: Java requires each static final field to get its
        // value exactly once in this block, so moving or repeating an assignment will not compile.
        stillSkinSmoothLevel = createKey(int.class, "com.sonymobile.control.stillSkinSmoothLevel");
        // The Class argument is the value type the Key carries, so this one takes long values,
        // while sensitivityHint below takes int.
        exposureTimeHint = createKey(long.class, "com.sonymobile.sensor.exposureTimeHint");
        stillHdrMode = createKey(int.class, "com.sonymobile.control.stillHdrMode");
        powerSaveMode = createKey(int.class, "com.sonymobile.control.powerSaveMode");
        exposureTimeLimit = createKey(long.class, "com.sonymobile.control.exposureTimeLimit");
        distortionCorrectionMode = createKey(int.class, "com.sonymobile.control.distortionCorrectionMode");
        sensitivityHint = createKey(int.class, "com.sonymobile.sensor.sensitivityHint");
        sensitivityLimit = createKey(int.class, "com.sonymobile.control.sensitivityLimit");
        fusionMode = createKey(int.class, "com.sonymobile.control.fusionMode");

        createKey(Rect.class, "com.sonymobile.dualCamera.subCropRegion");
        createKey(int.class, "com.sonymobile.dualCamera.targetStreamSource");
        createKey(long.class, "com.sonymobile.control.minExposureTimeLimit");
        // Typed byte[], so values set through this key are arrays rather than ints; one-element
        // arrays like ByteFlags.trueBytes and falseBytes match this type.
        multiFrameNrMode = createKey(byte[].class, "com.sonymobile.control.multiFrameNrMode");
        videoStabilizationMode = createKey(int.class, "com.sonymobile.control.videoStabilizationMode");
        createKey(int.class, "com.sonymobile.control.intelligentActiveTrigger");
        createKey(int.class, "com.sonymobile.control.highQualitySnapshotMode");
        vagueControlMode = createKey(int.class, "com.sonymobile.control.vagueControlMode");
        createKey(int.class, "com.sonymobile.control.superSlowMode");
        cinemaProfile = createKey(int.class, "com.sonymobile.control.cinemaProfile");
        createKey(int.class, app.constants2.StringConstants.sonyPrepareBurstTriggerAction);
        // The only stored key whose name comes from a constant rather than a literal.
        sonyModeKey = createKey(int.class, DeviceModelLookupStrings.SONY_LOGICAL_MULTI_CAMERA_MODE_KEY);

        createKey(float.class, "com.sonymobile.logicalMultiCamera.bokehStrength");
        createKey(int.class, "com.sonymobile.statistics.eyeDetectMode");
        createKey(int.class, "com.sonymobile.control.wbCustomTrigger");

        // Typed float, so values set through this key are floats rather than ints.
        focalLength = createKey(float.class, "com.sonymobile.lens.focalLength");

        createKey(int.class, "com.sonymobile.colorCorrection.wbTemperature");
        yuvFrameDrawMode = createKey(int.class, "com.sonymobile.control.yuvFrameDrawMode");
        manualDataSpace = createKey(int.class, "com.sonymobile.external.manualDataSpace");
        useCase = createKey(int.class, "com.sonymobile.control.usecase");
        createKey(int.class, "com.sonymobile.control.wbMode");
        // Typed byte[] like multiFrameNrMode; a later call with the same name and an int type
        // builds a separate Key and does not touch this field.
        videoMultiFrameHdrMode = createKey(byte[].class, "com.sonymobile.control.videoMultiFrameHdrMode");
        superResolutionZoomMode = createKey(int.class, "com.sonymobile.scaler.superResolutionZoomMode");
        createKey(int.class, "com.sonymobile.statistics.histogramMode");
        createKey(int.class, "com.sonymobile.statistics.peakingMode");
        createKey(int.class, "com.sonymobile.statistics.peakingLevel");
        createKey(float[].class, "com.sonymobile.control.awbColorCompensationAbGm");
        // Same name and type as sensitivityLimit above; the new Key is dropped, so the field keeps
        // the earlier object.
        createKey(int.class, "com.sonymobile.control.sensitivityLimit");

        // The same constant was already used above; createKey keeps no cache, so this builds a
        // second, equal-named Key that is discarded.
        createKey(int.class, app.constants2.StringConstants.sonyPrepareBurstTriggerAction);
        createKey(int.class, "com.sonymobile.control.snapshotPrepare");
        createKey(int.class, MiscStrings.EXTRA_KEY);
        createKey(int.class, MiscStrings.SONY_TARGET_BURST_FRAME_RATE);
        createKey(int.class, "com.sonymobile.control.yuvFrameDrawOrientation");
        // Reuses the videoMultiFrameHdrMode name with int instead of byte[]; the result is
        // discarded and the field keeps its byte[]-typed Key.
        createKey(int.class, "com.sonymobile.control.videoMultiFrameHdrMode");
        createKey(int.class, "com.sonymobile.control.videoSensitivitySmoothingMode");
        createKey(int.class, "com.sonymobile.control.afSpeed");
        createKey(int.class, "com.sonymobile.control.productReviewMode");
        createKey(int.class, "com.sonymobile.control.lowLightShotMode");
        createKey(float.class, "com.sonymobile.control.fps");
        createKey(float.class, "com.sonymobile.control.bokehStrength");
        // Last stored field to be assigned; the remaining calls only build Keys and keep none.
        hybridZoomMode = createKey(int.class, "com.sonymobile.control.hybridZoomMode");

        createKey(float.class, "com.sonymobile.scaler.focusMagnificationRatio");

        createKey(int[].class, "com.sonymobile.scaler.focusMagnificationSize");
        createKey(int[].class, "com.sonymobile.scaler.focusMagnificationPosition");
        // Repeats the superResolutionZoomMode name and type; the result is dropped.
        createKey(int.class, "com.sonymobile.scaler.superResolutionZoomMode");
        createKey(int[].class, "com.sonymobile.colorCorrection.wbRatio");

        // Repeats the manualDataSpace name and type; the result is dropped.
        createKey(int.class, "com.sonymobile.external.manualDataSpace");
        createKey(long.class, "com.sonymobile.depth.frameDuration");
        createKey(long.class, "com.sonymobile.depth.exposureTime");
        // The only key here with a boolean value type.
        createKey(boolean.class, "com.sonymobile.depth.slaveControl");
        createKey(int.class, "com.sonymobile.depth.mode");
    }

    // The Key constructor is not public, so it is reached through reflection.
    public static CaptureRequest.Key createKey(Class type, String name) {
        try {
            // Looks up the class by its binary name on every call; the parameter list (String,
            // Class) must match the order of the arguments passed to newInstance.
            Constructor constructor = Class.forName("android.hardware.camera2.CaptureRequest$Key").getConstructor(String.class, Class.class);
            // Arguments go name first, then type, the reverse of createKey's own parameter order.
            CaptureRequest.Key key = (CaptureRequest.Key) constructor.newInstance(name, type);
            return key;
        } catch (Exception e) {
            // Prints the trace and returns null, which lets class initialization finish; the
            // static field for this name then stays null rather than the class failing to load.
            e.printStackTrace();
            return null;
        }
    }
}
