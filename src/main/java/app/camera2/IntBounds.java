/*
 * Mutable holder for four integer edges: left, top, right, bottom.
 */
package app.camera2;

public final class IntBounds {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
