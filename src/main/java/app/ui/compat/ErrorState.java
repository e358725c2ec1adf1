package app.ui.compat;

/**
 * A job state that may carry an error.
 */
public interface ErrorState {
    Throwable getError();
}
