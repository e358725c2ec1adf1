package app.ui.compat;

/**
 * A dispatcher that hands work to an executor.
 */
public abstract class ExecutorDispatcher extends r2.b_2 {
}
