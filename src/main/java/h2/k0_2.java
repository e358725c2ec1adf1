package h2;

import android.util.Log;

/**
 * The measurement service's log: k warnings, n verbose, o debug.
 */
public final class k0_2 {
    public final l0_2 k = new l0_2(Log.WARN);
    public final l0_2 n = new l0_2(Log.VERBOSE);
    public final l0_2 o = new l0_2(Log.DEBUG);
}
