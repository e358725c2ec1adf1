package app.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A shown pop-up with the view it hangs from and the task that dismisses it; touches inside the
 * pop-up delay the dismissal (TouchListener kind 2).
 */
public final class PopupHolder {
    public final PopupWindow popup;
    public final View anchor;
    public final Runnable dismissTask;

    public PopupHolder(PopupWindow popup, View anchor, Runnable dismissTask) {
        this.popup = popup;
        this.anchor = anchor;
        this.dismissTask = dismissTask;
    }
}
