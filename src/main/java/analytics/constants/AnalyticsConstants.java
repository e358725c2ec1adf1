package analytics.constants;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class AnalyticsConstants {
    public static String BRAND_NAME = "nubia";
    /** Samsung request key (int), listed between videoMode and videoSegmentationBlurLevel. */
    public static String intRequestKey = "samsung.android.unihal.videoPortraitMode";
}
