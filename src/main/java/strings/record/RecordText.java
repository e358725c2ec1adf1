/*
 * Label that starts the general_profile_idc entry, after a comma and a newline.
 */
package strings.record;

public final class RecordText {
    public static String AFTER_TIER_FLAG = ", \ngeneral_profile_idc = ";
}
