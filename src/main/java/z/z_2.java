package z;

import android.view.View;

/**
 * Runs work on a view's next animation frame.
 */
public final class z_2 {
    private z_2() {
    }

    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
