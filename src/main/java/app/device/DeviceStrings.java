package app.device;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class DeviceStrings {
    /** Lower-case vendor name of the devices whose high frame rates keep auto mode off. */
    public static String vendorName = "sony";
}
