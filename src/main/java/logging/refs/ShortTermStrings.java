/*
 * Holds one mutable static string, named as a log tag.
 */
package logging.refs;

public final class ShortTermStrings {
    public static String logTag = "ShortTermRefPicSet";
}
