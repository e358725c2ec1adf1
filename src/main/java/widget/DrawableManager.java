/*
 * Hands out one shared loader that gets drawables through AppCompatResources, which also inflates
 * vector drawables on platform versions without native vector support.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables, vector drawables included.
 */
public final class DrawableManager {
    /**
     * Created once when the class loads; get always returns this same object.
     */
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager get() {
        return INSTANCE;
    }

    public final Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
