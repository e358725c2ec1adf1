package app.ui.compat;

/**
 * A dispatcher attached to a shared scheduler.
 */
public abstract class Attachment extends ExecutorDispatcher {
}
