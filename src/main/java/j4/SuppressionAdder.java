/*
 * Attaches an exception as suppressed to a cause through the cached reflective method, and hands
 * out a fallback thread-local random source.
 */
package j4;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.random.Random;
import kotlin.random.FallbackThreadLocalRandom;

public class SuppressionAdder {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedExceptions.ADD_SUPPRESSED_METHOD;
            // When no method was found, the call attaches nothing and returns normally.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Null-check errors and invoke's own exceptions, including its wrapper for a failure
            // inside addSuppressed, propagate unchanged.
            throw rethrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
