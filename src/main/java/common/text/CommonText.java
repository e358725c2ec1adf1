package common.text;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class CommonText {
    /** Vivo vendor key (Integer), listed before vivo.control.sat_fusionStatus. */
    public static String requestKeyName = "vivo.control.sat_enable";
}
