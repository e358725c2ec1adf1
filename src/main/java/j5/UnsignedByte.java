/*
 * Immutable int wrapper; MAX holds 255, the largest unsigned byte value.
 */
package j5;

public final class UnsignedByte {
    public static final UnsignedByte MAX = new UnsignedByte(255);
    public final int value;

    public UnsignedByte(int value) {
        this.value = value;
    }
}
