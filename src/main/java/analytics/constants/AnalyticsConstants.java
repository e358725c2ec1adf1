package analytics.constants;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class AnalyticsConstants {
    public static String BRAND_NAME = "nubia";
}
