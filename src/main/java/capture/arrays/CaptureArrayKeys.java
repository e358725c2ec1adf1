package capture.arrays;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class CaptureArrayKeys {
    /** Huawei vendor key (int[]). */
    public static String intArrayKeyName = "com.huawei.capture.metadata.faceRects";
}
