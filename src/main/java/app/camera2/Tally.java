/*
 * Mutable holder of a count and an elapsed long, both starting at zero.
 */
package app.camera2;

public final class Tally {
    public int count;
    public long elapsed;

    public Tally() {
        this.count = 0;
        this.elapsed = 0L;
    }
}
