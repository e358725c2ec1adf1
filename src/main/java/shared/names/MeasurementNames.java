package shared.names;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class MeasurementNames {
    /** Name checked as not empty before event parameters are built. */
    public static String requiredName = "_ev";
}
