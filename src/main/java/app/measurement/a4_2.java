package app.measurement;

/**
 * Checks of the measurement client.
 */
public final class a4_2 {
    /**
     * Checks that this runs on the client's worker; the stand-in has one thread only.
     */
    public final void k() {
    }

    /**
     * Whether the app may register triggers: 1 when it may. Without the measurement service of
     * the device it may not.
     */
    public final long r0() {
        return 0L;
    }
}
