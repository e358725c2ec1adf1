/*
 * Wraps View.setTooltipText, a call that exists only from API 26 on.
 */
package widget;

import android.view.View;

/**
 * View calls of API 26.
 */
public final class ViewApi26Helper {
    private ViewApi26Helper() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
