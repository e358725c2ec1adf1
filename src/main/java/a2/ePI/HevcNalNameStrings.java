/*
 * Holds one NAL unit type name in a public, non-final field.
 */
package a2.ePI;

public final class HevcNalNameStrings {
    public static String RASL_N_NAL_TYPE_NAME = "RASL_N";
}
