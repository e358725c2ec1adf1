package app.ui.compat;

/**
 * An empty job state, active or not.
 */
public final class FrameSequencer implements IncompleteState {
    public final boolean isActive;

    public FrameSequencer(boolean isActive) {
        this.isActive = isActive;
    }
}
