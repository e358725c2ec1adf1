package encoding.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class EncodingExtras {
    /** Job extra: the second time value handed to the remuxer. */
    public static String secondLongKey = "mStopTime";
}
