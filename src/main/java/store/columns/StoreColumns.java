package store.columns;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class StoreColumns {
    /** Column of the default event parameters blob. */
    public static String blobColumn = "parameters";
}
