package app.ui.compat;

/**
 * A completed value that still refers to the incomplete state it came from.
 */
public final class CompletionState {
    public final IncompleteState cause;

    public CompletionState(IncompleteState cause) {
        this.cause = cause;
    }
}
