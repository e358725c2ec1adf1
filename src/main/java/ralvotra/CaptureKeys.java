package ralvotra;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Characteristics keys that CameraOpenCallback reads when a camera opens and that the public API
 * does not expose: the lens apertures, the raw minimum frame durations (groups of four: format,
 * width, height, duration in ns) and the vendor key list. A field is null if its key cannot be
 * built on the running platform.
 */
public abstract class CaptureKeys {
    public static final CameraCharacteristics.Key<float[]> apertures = createKey(float[].class, "android.lens.info.availableApertures");
    public static final CameraCharacteristics.Key<long[]> frameDurations = createKey(long[].class, "android.scaler.availableMinFrameDurations");
    public static final CameraCharacteristics.Key<int[]> vendorKeys = createKey(int[].class, "vendor.info.availableKeys");

    // Builds a key through the CameraCharacteristics.Key(String, Class) constructor; null if that fails.
    public static <T> CameraCharacteristics.Key<T> createKey(Class<T> type, String name) {
        try {
            return (CameraCharacteristics.Key<T>) Class.forName("android.hardware.camera2.CameraCharacteristics$Key").getConstructor(String.class, Class.class).newInstance(name, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
