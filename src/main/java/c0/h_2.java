package c0;

import android.widget.AbsListView;

/**
 * Scrolls a list by a number of pixels.
 */
public final class h_2 {
    private h_2() {
    }

    public static void b(Object target, int deltaY) {
        ((AbsListView) target).scrollListBy(deltaY);
    }
}
