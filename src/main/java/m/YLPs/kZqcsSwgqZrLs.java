package m.YLPs;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class kZqcsSwgqZrLs {
    public static String xutpSFpDirHUm = "7";
    public static String yAzONrbYyUiAfq = "samsungs23ultra";
}
