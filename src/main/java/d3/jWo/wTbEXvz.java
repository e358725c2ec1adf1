package d3.jWo;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class wTbEXvz {
    /**
     * Initial label of the info overlay's ring (OverlayView.titleText). Its first value is not
     * known from the code; setTitleText replaces it before the label is drawn.
     */
    public static String JQQjQaJ = "";
    /** Key prefix of the per-camera mechanical focus speed, as "mechazoom_speed_a_" for zoom. */
    public static String CZspHSIcbJKxvtf = "mechafocus_speed_a_";
    /** Name of status code 4, after OK, TRANSIENT_ERROR and FATAL_ERROR. */
    public static String iuMcHYCrhaIvlEU = "INVALID_PAYLOAD";
    /** Message when the document to delete no longer exists. */
    public static String Ufh = "File not found";
}
