package shutter.names;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class ShutterNames {
    /** Metadata key of the shutter value, beside ...ISO and ...Exposure. */
    public static String shutterKey = "com.mcpro24fps.Shutter";
}
