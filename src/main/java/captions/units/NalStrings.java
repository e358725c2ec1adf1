/*
 * Holds one reassignable string: a colon followed by a space.
 */
package captions.units;

public final class NalStrings {
    public static String unitTypeSuffix = ": ";
}
