package panorama.strings;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class PanoramaStrings {
    /** Huawei vendor key (byte), after panoramaMode. */
    public static String byteKeyName = "com.huawei.capture.metadata.panoramaDirection";
}
