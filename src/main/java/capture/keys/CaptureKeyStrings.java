package capture.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class CaptureKeyStrings {
    /** Sony vendor key (int), listed between aeRegionMode and afRegionMode. */
    public static String CONTROL_KEY = "com.sonymobile.control.afDriveMode";
}
