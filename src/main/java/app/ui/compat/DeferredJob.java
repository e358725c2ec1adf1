package app.ui.compat;

/**
 * A job with a result to await.
 */
public interface DeferredJob extends ConfirmListener {
}
