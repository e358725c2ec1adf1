package app.camera.sizes;

import android.view.MenuItem;

import app.menu.MenuBuilder;

/**
 * The callbacks of a support action mode, handed on to a framework ActionMode.Callback, and the
 * owner's destroy call.
 */
public interface ViewDimens {
    void onDestroy();

    boolean onActionItemClicked2(ActionModeHandle mode, MenuItem item);

    boolean onCreateActionMode2(ActionModeHandle mode, MenuBuilder menu);

    void onDestroyActionMode2(ActionModeHandle mode);

    boolean onPrepareActionMode2(ActionModeHandle mode, MenuBuilder menu);
}
