/*
 * Shared one-element byte arrays: trueBytes holds 1 and falseBytes holds 0.
 */
package ralvotra;

public abstract class ByteFlags {
    public static final byte[] trueBytes = {(byte) 1};
    public static final byte[] falseBytes = {(byte) 0};
}
