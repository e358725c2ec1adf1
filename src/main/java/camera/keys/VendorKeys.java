package camera.keys;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The vendor characteristics key that lists the vendor features a camera supports; read when
 * vendor keys are enabled. Null if the key cannot be built on the running platform.
 */
public abstract class VendorKeys {
    /** The vendor lens info array of the capture results ([1] frame duration, [2] exposure time, [3] focus position). */
    public static final android.hardware.camera2.CaptureResult.Key sensorInfo = app.camera.vendor.SamsungResultKeys.currentInfo;
    public static final CameraCharacteristics.Key<int[]> supportedKeys = ralvotra.CaptureKeys.createKey(int[].class, "vendor.info.supportedKeys");
}
