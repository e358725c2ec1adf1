package app.camera.sizes;

/**
 * A support action mode, as the ViewDimens callbacks receive it.
 */
public abstract class ActionModeHandle extends androidx.appcompat.view.ActionMode {
}
