/*
 * Holds one label text that starts with a comma and a newline.
 */
package labels.record;

public final class LabelStrings {
    public static String temporalIdNestedLabel = ", \ntemporalIdNested = ";
}
