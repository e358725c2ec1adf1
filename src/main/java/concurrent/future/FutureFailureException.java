/*
 * Couples an int code with a message in a Throwable that is neither an Exception nor an Error.
 */
package concurrent.future;

public final class FutureFailureException extends Throwable {
    public final int code;

    public FutureFailureException(int code, String message) {
        super(message);
        this.code = code;
    }

    // No stack trace is captured.
    @Override
    public final Throwable fillInStackTrace() {
        synchronized (this) {
            // Returning this unchanged leaves getStackTrace empty.
            return this;
        }
    }
}
