package app.ui.compat;

/**
 * A job: its state, and the failure it ended with.
 */
public interface ConfirmListener {
    Object getState();

    Throwable getFinalException();
}
