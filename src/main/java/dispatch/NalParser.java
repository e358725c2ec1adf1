package dispatch;

/**
 * Marks a ResultHolder state as claimed for reuse.
 */
public class NalParser {
    public static final Object CLAIMED = new Object();

    protected NalParser() {
    }
}
