/*
 * Pairs a continuation with a job, and gets the exception for a state from the job's current state
 * before falling back to the parent's.
 */
package app.ui.compat;

import coroutines.context.Continuation;

public final class AwaitContinuation extends BundleResult {
    public final ConfirmListener job;

    public AwaitContinuation(Continuation delegate, DeferredJob jobIn) {
        super(1, delegate);
        this.job = jobIn;
    }

    @Override
    public final String nodeName() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getExceptionFromState(ConfirmListener parent) {
        // The checks run in order: a non-null ErrorState error comes first, then an EglCore cause,
        // and otherwise the parent's final exception.
        Object state = this.job.getState();
        if (state instanceof ErrorState) {
            Throwable throwable = ((ErrorState) state).getError();
            if (throwable != null) {
                return throwable;
            }
        }
        if (state instanceof EglCore)
            return ((EglCore) state).cause;

        return parent.getFinalException();
    }
}
