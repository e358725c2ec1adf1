package androidx.activity.result;

import android.graphics.Typeface;

/**
 * Told the typeface a font request retrieved.
 */
public interface i_2 {
    void d(Typeface typeface);
}
