/*
 * Wraps a view and a selected flag in a Runnable that calls setSelected when run. The Button
 * constructor sets mode 0, which casts the target and calls it with no null check; the View
 * constructor sets mode 1, which skips a null target.
 */
package app.camera2;

import android.view.View;
import android.widget.Button;

public final class SelectionRunnable implements Runnable {
    public final View target;
    public final boolean selected;
    public final int mode;

    /** Variant A: sets the selection of a Button. */
    public SelectionRunnable(boolean selected, Button target) {
        this.mode = 0;
        this.selected = selected;
        this.target = target;
    }

    /** Variant B: tolerates null target. */
    public SelectionRunnable(View target, boolean selected) {
        this.mode = 1;
        this.target = target;
        this.selected = selected;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((Button) target).setSelected(selected);
                return;
            default:
                if (target != null) {
                    target.setSelected(selected);
                }
                return;
        }
    }
}
