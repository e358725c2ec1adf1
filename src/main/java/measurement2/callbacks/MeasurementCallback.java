/*
 * Bridges an OutcomeReceiver to a BundleResult continuation: a result resumes it with the value as
 * given, and an error resumes it with the failure object that Failures builds from the throwable.
 */
package measurement2.callbacks;

import android.os.OutcomeReceiver;

import app.ui.compat.BundleResult;
import failures.Failures;

/**
 * Resumes a continuation with the outcome of a measurement call.
 */
public final class MeasurementCallback implements OutcomeReceiver {
    public final BundleResult continuation;

    public MeasurementCallback(BundleResult continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public final void onError(Throwable error) {
        continuation.resumeWith(Failures.createFailure(error));
    }
}
