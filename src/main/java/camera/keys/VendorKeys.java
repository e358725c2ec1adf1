package camera.keys;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The vendor characteristics key that lists the vendor features a camera supports; read when
 * vendor keys are enabled. Null if the key cannot be built on the running platform.
 */
public abstract class VendorKeys {
    public static final CameraCharacteristics.Key<int[]> supportedKeys = ralvotra.CaptureKeys.createKey(int[].class, "vendor.info.supportedKeys");
}
