/*
 * Base continuation that carries a coroutine context and releases its intercepted continuation
 * once it is done. The context is either passed in or taken from the completion continuation.
 * releaseIntercepted waits while the intercepted ResultHolder's state is CLAIMED, releases that
 * state if it is Releasable, and then stores CompletedContinuation.INSTANCE in its place.
 */
package app.coroutine;

import app.ui.compat.Releasable;
import coroutines.context.Continuation;
import coroutines.context.ContinuationInterceptor;
import coroutines.context.ContinuationInterceptorKey;
import coroutines.context.PreviewPopup;
import dispatch.NalParser;
import dispatch.ResultHolder;
import runtime.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ContextualContinuation extends ViewDimens {

    /**
     * Null when built from a null completion; getContext then fails its not-null check.
     */
    public final PreviewPopup _context;

    public transient Continuation intercepted;

    public ContextualContinuation(Continuation continuation, PreviewPopup coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }


    public ContextualContinuation(Continuation continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }


    @Override
    public PreviewPopup getContext() {
        PreviewPopup coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }


    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Nothing is released when interception never happened or returned this object itself; in
        // every case, intercepted still ends up as the completed marker.
        if (continuation != null && continuation != this) {
            ContinuationInterceptor interceptor =
                    (ContinuationInterceptor) getContext().get(ContinuationInterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(interceptor);
            ResultHolder holder = (ResultHolder) continuation;
            AtomicReferenceFieldUpdater updater;
            // spin until the state is no longer the claimed marker
            do {
                updater = ResultHolder.stateUpdater;
            } while (updater.get(holder) == NalParser.CLAIMED);
            // The state is read again after the spin, so the value examined is never the CLAIMED
            // marker seen during the loop.
            Object state = updater.get(holder);

            Releasable releasable;
            if (state instanceof Releasable) {
                releasable = (Releasable) state;
            } else {
                releasable = null;
            }
            if (releasable != null) {
                releasable.release();
            }
        }

        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
