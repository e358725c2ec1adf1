package h2;

import android.util.Log;

/**
 * One level of the measurement service's log; messages go to the device log only.
 */
public final class l0_2 {
    public final int priority;

    public l0_2(int priority) {
        this.priority = priority;
    }

    public final void c(String message) {
        Log.println(priority, "FA", message);
    }

    public final void b(Object value, String message) {
        Log.println(priority, "FA", message + " " + value);
    }
}
