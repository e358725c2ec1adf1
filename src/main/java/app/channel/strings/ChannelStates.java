package app.channel.strings;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class ChannelStates {
    /** Message when a value is taken from an empty channel result. */
    public static String stateMessage = "Trying to call 'getOrThrow' on a failed channel result: Failed";
}
