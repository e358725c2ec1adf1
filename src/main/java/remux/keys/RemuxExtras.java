package remux.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class RemuxExtras {
    /** Job extra: the first time value handed to the remuxer. */
    public static String firstLongKey = "mStartTime";
}
