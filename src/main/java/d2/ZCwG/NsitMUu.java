package d2.ZCwG;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class NsitMUu {
    public static String WnHOLygJb = "sc-52a";
    /** Source tag of a recording started by the camera or media keys. */
    public static String hgZLsHdM = "onCameraKey";
}
