package input.constants;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class InputModeStrings {
    /** The input mode other than "touch": swipes open the side panels and gestures are detected. */
    public static String gestureMode = "swipe";
}
