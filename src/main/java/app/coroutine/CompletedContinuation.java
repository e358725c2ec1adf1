/*
 * Singleton that marks a continuation as finished. Any request for its context, and any attempt to
 * resume it, throws IllegalStateException. ContextualContinuation stores it in its intercepted
 * field after a release, so later use of that field fails loudly.
 */
package app.coroutine;

import app.trace.strings.TraceStrings;
import coroutines.context.Continuation;
import coroutines.context.PreviewPopup;

public final class CompletedContinuation implements Continuation {
    public static final CompletedContinuation INSTANCE = new CompletedContinuation();

    @Override
    public final PreviewPopup getContext() {
        throw new IllegalStateException("This continuation is already complete".toString());
    }

    @Override
    public final void resumeWith(Object obj) {
        throw new IllegalStateException("This continuation is already complete".toString());
    }

    @Override
    public final String toString() {
        return TraceStrings.CONTINUATION_COMPLETE;
    }
}
