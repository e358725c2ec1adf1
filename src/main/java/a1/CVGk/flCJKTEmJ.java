package a1.CVGk;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class flCJKTEmJ {
    /** Key prefix of the per-camera lens option, saved after "aperture_". */
    public static String NutVCZoJIgO = "lens_option_";
    /** Key prefix of the preset stops, as "preset_level_" and "preset_width_". */
    public static String quexu = "preset_stops_";
    /** Vendor key, listed between the gpu node's MainFrameDimension and SupportedFeature. */
    public static String Yla = "com.qti.node.gpu.ProcessedFrameNumber";
}
