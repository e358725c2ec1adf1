package tasks;

import app.math.TaskCompletionSource;

/**
 * Completes the task of a report being sent.
 */
public final class TaskSource {
    public final TaskCompletionSource source = new TaskCompletionSource();
}
