/*
 * Mutable holder of seven public fields, all starting at zero or false.
 */
package j5;

public final class HeaderState {
    public int size;
    public int width;
    public boolean isSet;
    public int offset;
    public int stride;
    public int height;
    public int depth;
}
