package models.more;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class MoreModelNames {
    public static String modelName = "redmi note 7";
}
