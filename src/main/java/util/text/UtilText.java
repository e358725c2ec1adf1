package util.text;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class UtilText {
    /** Vivo vendor key, after vivo.refocus.pointRatioX. */
    public static String requestKeyName = "vivo.refocus.pointRatioY";
}
