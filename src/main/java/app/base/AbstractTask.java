package app.base;

import android.content.Context;

/**
 * Base of measurement work bound to the app context.
 */
public abstract class AbstractTask {
    public final Context context;

    public AbstractTask(Context context) {
        this.context = context;
    }
}
