/*
 * Holds no state: the constructor ignores its argument, including the 255 given for BYTE_MASK.
 */
package video.hevc;

public final class ByteMask {
    public static final ByteMask BYTE_MASK = new ByteMask(255);

    public ByteMask(int i) {
    }
}
