package app.camera.sizes;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/**
 * A support action mode seen as a framework ActionMode; wrappedMode is the mode it stands for.
 */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionModeHandle wrappedMode;

    public ActionModeWrapper(Context context, ActionModeHandle mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
