package c0;

import android.view.View;

/**
 * Auto scroll of a view e near its edges: q while animating, o when the ramp must restart, p when
 * a cancel event must go first; c is the ramp and s the scrolled target.
 */
public abstract class g_2 {
    public final a_2 c = new a_2();
    public final View e;
    public Object s;
    public boolean o;
    public boolean p;
    public boolean q;

    public g_2(View e) {
        this.e = e;
    }

    /**
     * Whether the target can still scroll in the current direction.
     */
    public abstract boolean f();
}
