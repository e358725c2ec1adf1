package curve.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class CurveExtras {
    /** Job extra: the curve name written to the clip metadata. */
    public static String curveKey = "metaCurve";
}
