package app.clock;

import android.os.SystemClock;

/**
 * The recording clock. Audio samples are stamped on the clock of the video frames: clock 1 is
 * the camera's realtime timestamp source (elapsedRealtimeNanos), any other value the monotonic
 * clock (System.nanoTime, also used by the GL renderer). Times are in microseconds.
 */
public final class ClockUtil {
    private ClockUtil() {
    }

    /** Now on the given clock, in its units (microseconds). */
    public static long getElapsedTime(int clock) {
        return (clock == 1 ? SystemClock.elapsedRealtimeNanos() : System.nanoTime()) / 1000L;
    }

    /** Units of the given clock per second. */
    public static double getTimeScale(int clock) {
        return 1000000.0d;
    }
}
