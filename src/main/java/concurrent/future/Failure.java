/*
 * Holds the non-null Throwable that a future failed with; passing null ends in a
 * NullPointerException raised by the throw null statement.
 */
package concurrent.future;

public final class Failure {
    public final Throwable cause;

    static {
        new Failure(new FutureFailureException(0, "Failure occurred while trying to finish a future."));
    }

    public Failure(Throwable th) {
        boolean debugChecks = AbstractFuture.debugChecks;
        if (th != null) {
            this.cause = th;
            return;
        }
        throw null;
    }
}
