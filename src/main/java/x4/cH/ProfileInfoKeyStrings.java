package x4.cH;

public final class ProfileInfoKeyStrings {
    public static String UNSPEC61_NAL_TYPE_NAME = "UNSPEC61";
    /** Key prefix of a new settings profile; the save time in milliseconds follows. */
    public static String PROFILE_KEY_PREFIX = "profile_";
    /** Settings key of the bit depth switch of the info line. */
    public static String SHOW_INFO_BITDEPTH_KEY = "show_info_bitdepth";
    /** Vendor key, listed after rearvideo.ProcessedFrameNumber. */
    public static String MI_REARVIDEO_SUPPORTED_FEATURE_KEY = "com.mi.node.rearvideo.SupportedFeature";
}
