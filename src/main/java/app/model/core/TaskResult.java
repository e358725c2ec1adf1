/*
 * Carries a success flag and an error; SUCCESS is the shared successful instance, and execute does
 * nothing unless a subclass overrides it.
 */
package app.model.core;

public class TaskResult {

    public static final TaskResult SUCCESS = new TaskResult(true,  null, null);

    public final boolean success;

    public final Throwable error;

    public TaskResult(boolean success0, String message, Exception error0) {
        success = success0;
        error = error0;
    }

    public void execute() {}

}
