package z;

import java.util.WeakHashMap;

/**
 * The animators of views, by view.
 */
public final class q0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private q0_2() {
    }
}
