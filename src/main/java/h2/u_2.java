package h2;

/**
 * Flags of the measurement service, with their defaults.
 */
public final class u_2 {
    public static final Boolean G0 = Boolean.TRUE;

    private u_2() {
    }
}
