package app.math;

/**
 * Completes the task of a report upload: a with the failure, b with the report sent.
 */
public final class j_2 {
    public final TaskCompletionSource source;

    public j_2(TaskCompletionSource source) {
        this.source = source;
    }

    public final void a(Exception error) {
        source.setException(error);
    }

    public final void b(Object report) {
        source.setResult(report);
    }
}
