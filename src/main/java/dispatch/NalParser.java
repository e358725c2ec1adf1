package dispatch;

/**
 * Marks a ResultHolder state as claimed for reuse.
 */
public final class NalParser {
    public static final Object CLAIMED = new Object();

    private NalParser() {
    }
}
