/*
 * Bridges a callback to a suspending caller through two synchronized methods that share the
 * resumed, suspended and result fields. If resumeWith runs first, awaitResult returns the stored
 * result directly. If awaitResult runs first, it marks the continuation suspended and returns
 * COROUTINE_SUSPENDED, and the later resumeWith then forwards the value to delegate.
 */
package app.ui.compat;

import coroutines.context.Continuation;
import coroutines.context.PreviewPopup;
import coroutines.intrinsics.CoroutineIntrinsics;

/**
 * A continuation that a callback resumes once: awaitResult gives the result when it came first,
 * otherwise COROUTINE_SUSPENDED, and the later result then resumes delegate.
 */
public class BundleResult implements Continuation {
    public final int resumeMode;
    public final Continuation delegate;
    private Object result;
    private boolean resumed;
    private boolean suspended;

    public BundleResult(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public void initialize() {
    }

    /**
     * Holding the same lock as resumeWith means exactly one side sees the other's flag, so the
     * value is delivered once, either as this method's return value or to delegate.
     */
    public final synchronized Object awaitResult() {
        if (resumed) {
            return result;
        }
        suspended = true;
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }

    @Override
    public PreviewPopup getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        // The decision is taken under the lock, but delegate is resumed outside it, so delegate's
        // own code never runs while this object is locked.
        boolean resumeDelegate;
        synchronized (this) {
            // A second resume throws instead of overwriting a result that has already been
            // delivered.
            if (resumed) {
                throw new IllegalStateException("Already resumed");
            }
            resumed = true;
            result = value;
            resumeDelegate = suspended;
        }
        if (resumeDelegate) {
            delegate.resumeWith(value);
        }
    }

    public String nodeName() {
        return "CancellableContinuation";
    }

    /**
     * The exception is taken from the parent job's final exception, not from this continuation.
     */
    public Throwable getExceptionFromState(ConfirmListener parent) {
        return parent.getFinalException();
    }
}
