package models.aliases;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelAliases {
    public static String modelAlias = "m2012k11c";
}
