package results;

import kotlin.Result;

/**
 * Reads result values.
 */
public final class Results {
    private Results() {
    }

    /**
     * The failure of a failed result, otherwise null.
     */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
