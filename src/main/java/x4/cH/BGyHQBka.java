package x4.cH;

public final class BGyHQBka {
    public static String QTOt = "UNSPEC61";
    /** Key prefix of a new settings profile; the save time in milliseconds follows. */
    public static String VCYjavK = "profile_";
    /** Settings key of the bit depth switch of the info line. */
    public static String VDIhmWlY = "show_info_bitdepth";
    /** Vendor key, listed after rearvideo.ProcessedFrameNumber. */
    public static String vdsn = "com.mi.node.rearvideo.SupportedFeature";
}
