/*
 * An ActionMode.Callback that forwards each of its four callbacks to callback and returns what it
 * returns, so the wrapped callback decides every result.
 */
package textcompat;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Wraps the selection action-mode callback of a TextView on API 26 and 27; every call goes to
 * callback.
 */
public final class WrappedActionModeCallback implements ActionMode.Callback {
    public final ActionMode.Callback callback;
    public final TextView textView;

    public WrappedActionModeCallback(ActionMode.Callback callback, TextView textView) {
        this.callback = callback;
        this.textView = textView;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // false stops the action mode from starting.
        return callback.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // true tells the platform that the menu changed.
        return callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // true marks the click as handled.
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Called as the mode ends, so the wrapped callback can clean up.
        callback.onDestroyActionMode(mode);
    }
}
