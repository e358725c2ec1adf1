package support.text;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class SupportText {
    /** Vivo vendor key (int[]), listed after vivo.control.face_correct. */
    public static String arrayKeyName = "vivo.control.face_correct_region";
}
