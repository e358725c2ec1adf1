package c4.er;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class DMdeN {
    public static String rFW = "sm-g981";
}
