package androidx.appcompat.app.constants;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class AppStringConstants {
    /** Huawei vendor key (int[]). */
    public static String hwQuickThumbnailResolutionKey = "com.huawei.capture.metadata.hwQuickThumbnailResolution";
}
