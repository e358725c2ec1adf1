package pixel.models;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class PixelModels {
    public static String EXTRA_LENS_MODEL = "googlepixel7pro";
}
