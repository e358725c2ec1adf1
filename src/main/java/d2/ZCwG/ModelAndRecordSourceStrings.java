package d2.ZCwG;

/** Model names and camera ids read by the per-device size tables (CameraResolutionTable). */
public class ModelAndRecordSourceStrings {
    public static String SC_52A_MODEL = "sc-52a";
    /** Source tag of a recording started by the camera or media keys. */
    public static String CAMERA_KEY_RECORDING_SOURCE = "onCameraKey";
}
