package d3.jWo;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class OverlayFocusStatusStrings {
    /**
     * Initial label of the info overlay's ring (OverlayView.titleText). Its first value is not
     * known from the code; setTitleText replaces it before the label is drawn.
     */
    public static String OVERLAY_TITLE_INITIAL = "";
    /** Key prefix of the per-camera mechanical focus speed, as "mechazoom_speed_a_" for zoom. */
    public static String MECHA_FOCUS_SPEED_KEY_PREFIX = "mechafocus_speed_a_";
    /** Name of status code 4, after OK, TRANSIENT_ERROR and FATAL_ERROR. */
    public static String INVALID_PAYLOAD_STATUS_NAME = "INVALID_PAYLOAD";
    /** Message when the document to delete no longer exists. */
    public static String FILE_NOT_FOUND_MESSAGE = "File not found";
}
