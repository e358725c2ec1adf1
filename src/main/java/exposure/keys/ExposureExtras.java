package exposure.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class ExposureExtras {
    /** Job extra: the exposure text written to the clip metadata. */
    public static String exposureTextKey = "metaExposure";
}
