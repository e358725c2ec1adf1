package app.clock;

/**
 * The recording clock. Video presentation times come from the camera on the System.nanoTime
 * clock in microseconds, so audio samples are stamped on the same clock and scale.
 */
public final class ClockUtil {
    private ClockUtil() {
    }

    /** Now on the given clock, in its units (microseconds). */
    public static long getElapsedTime(int clock) {
        return System.nanoTime() / 1000L;
    }

    /** Units of the given clock per second. */
    public static double getTimeScale(int clock) {
        return 1000000.0d;
    }
}
