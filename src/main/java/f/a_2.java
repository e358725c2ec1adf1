package f;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose state a toggles, then redrawn.
 */
public abstract class a_2 extends Drawable {
    public abstract void a(boolean value);
}
