package util.text;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class TextConstants {
    /** Samsung characteristics key (String[]). */
    public static String stringArrayCharacteristicKey = "samsung.android.sensor.info.physicalCameraNames";
}
