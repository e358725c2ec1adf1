package j4;

import e3.Intrinsics;

import java.lang.reflect.Method;

import p4.SuppressionReporter;
import p4.SuppressionStrategy;

public class SuppressionAdder {
    /**
     * Records exception as suppressed on cause. If the lookup found no addSuppressed, nothing
     * happens.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.n(cause, "cause");
            Intrinsics.n(exception, "exception");
            Method method = SuppressedExceptions.ADD_SUPPRESSED_METHOD;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Method.invoke wraps errors from the target in InvocationTargetException, and that
            // wrapper is rethrown as is. rethrow never returns.
            throw rethrow(thrown);
        }
    }

    public SuppressionReporter createStrategy() {
        return new SuppressionStrategy();
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
