package alt.models;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class PixelModelsAlt {
    public static String EXTRA_LENS_MODEL = "googlepixel8pro";
}
