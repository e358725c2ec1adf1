package app.ui.compat;

/**
 * A state of a job that has not completed.
 */
public interface IncompleteState {
}
