package failures;

/**
 * Wraps a failure as a result value.
 */
public final class Failures {
    private Failures() {
    }

    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
