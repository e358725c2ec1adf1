/*
 * Format pattern that prints a value as two uppercase, zero-padded hex digits.
 */
package strings.array;

public final class ArrayText {
    public static String BYTE_FORMAT = "%02X";
}
