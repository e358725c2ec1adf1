package camera.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class CameraKeyStrings {
    /** Huawei vendor key (int). */
    public static String intKeyName = "com.huawei.capture.metadata.beautyLevel";
}
