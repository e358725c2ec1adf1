package values.strings;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class StringTable {
    public static String modelId = "sonyfromx54";
    /** Box path from a track to its sample sizes. */
    public static String boxPath = "mdia.minf.stbl.stsz";
}
