package c2.xYpC;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class SmG988ModelStrings {
    public static String SM_G988_MODEL = "sm-g988";
}
