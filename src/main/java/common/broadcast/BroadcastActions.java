package common.broadcast;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class BroadcastActions {
    /** Sony vendor key (int), listed after statistics.sceneDetectMode. */
    public static String VENDOR_KEY = "com.sonymobile.statistics.sceneDetectScene";
}
