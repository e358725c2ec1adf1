package a1.CVGk;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class LensPresetKeyStrings {
    /** Key prefix of the per-camera lens option, saved after "aperture_". */
    public static String LENS_OPTION_KEY_PREFIX = "lens_option_";
    /** Key prefix of the preset stops, as "preset_level_" and "preset_width_". */
    public static String PRESET_STOPS_KEY_PREFIX = "preset_stops_";
    /** Vendor key, listed between the gpu node's MainFrameDimension and SupportedFeature. */
    public static String QTI_GPU_PROCESSED_FRAME_NUMBER_KEY = "com.qti.node.gpu.ProcessedFrameNumber";
}
