/*
 * Reports whether a TextView adds the font's extra top and bottom padding to its lines.
 */
package textcompat;

import android.widget.TextView;

/**
 * Font padding of a TextView.
 */
public final class ViewBaselineHelper {
    private ViewBaselineHelper() {
    }

    public static boolean isIncludeFontPadding(TextView textView) {
        return textView.getIncludeFontPadding();
    }
}
