/*
 * Reads the result of a future that is already complete, so the get call cannot block for long; an
 * interrupt that arrives meanwhile is absorbed and then restored.
 */
package app.util;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Future checks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Waits for a future that must be done, without being interrupted.
     */
    public static Object awaitDone(Future future) throws ExecutionException {
        // Refuses a pending future rather than blocking on it.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // Retry, since a done future returns its value promptly.
                    interrupted = true;
                }
            }
        } finally {
            // Re-sets the flag that the caught exception cleared, so callers still see the
            // interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
