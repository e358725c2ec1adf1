package c2.xYpC;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class YVtJxP {
    public static String sKLQIgyfmXsRWU = "sm-g988";
}
