/*
 * Gives a view a long-click tooltip shown as a short toast and records in two static fields the
 * handler that last showed one; hide cancels that toast and clears hoverHandler only if it still
 * points here.
 */
package widget;

import android.view.View;
import android.widget.Toast;

/**
 * The tooltip of a view before API 26: a long click shows its text.
 */
public final class TooltipHandler {
    public static TooltipHandler activeHandler;
    public static TooltipHandler hoverHandler;

    public final View view;
    public final CharSequence text;
    private Toast toast;

    public TooltipHandler(View view, CharSequence text) {
        this.view = view;
        this.text = text;
        // Returning true marks the long click as handled, so no other long-click action runs.
        view.setOnLongClickListener(v -> {
            setActiveHandler(this);
            hoverHandler = this;
            toast = Toast.makeText(v.getContext(), this.text, Toast.LENGTH_SHORT);
            toast.show();
            return true;
        });
        view.setLongClickable(true);
    }

    public static void setActiveHandler(TooltipHandler handler) {
        activeHandler = handler;
    }

    public final void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (hoverHandler == this) {
            hoverHandler = null;
        }
    }
}
