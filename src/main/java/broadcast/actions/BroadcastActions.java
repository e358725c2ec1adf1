package broadcast.actions;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class BroadcastActions {
    /** Huawei vendor key (byte), listed after burstCount. */
    public static String keyAfterBurstCount = "com.huawei.capture.metadata.burstCaptureState";
    /** Huawei vendor key (byte), listed after syncAfTimestamp. */
    public static String keyAfterSyncAfTimestamp = "com.huawei.capture.metadata.syncAfState";
}
