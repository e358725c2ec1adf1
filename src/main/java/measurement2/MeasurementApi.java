/*
 * Turns the platform MeasurementManager callbacks into suspending calls. Each call wraps the
 * caller's intercepted continuation in a BundleResult and initializes it. It then gives the
 * manager a MeasurementCallback around that wrapper, with a DirectExecutor, so the callback runs
 * on whatever thread delivers the result. Last, it returns the awaited result. COROUTINE_SUSPENDED
 * passes straight through, so the caller suspends until the callback resumes the continuation.
 */
package measurement2;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import coroutines.intrinsics.CoroutineIntrinsics;

import app.ui.compat.BundleResult;

import kotlin.jvm.internal.Intrinsics;


import coroutines.context.Continuation;

import measurement2.callbacks.MeasurementCallback;

import measurementbase.MeasurementApiBase;

public final class MeasurementApi extends MeasurementApiBase {
    public final MeasurementManager manager;

    public MeasurementApi(Context context) {
        super();
        // getSystemService returns null where the service is not available. The check below then
        // throws NullPointerException with the given message, so construction fails at once and
        // the manager is never left null.
        Object systemService = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        this.manager = (MeasurementManager) systemService;
    }

    @Override // measurementbase.MeasurementApiBase
    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(continuation));
        // Runs before the manager gets the callback, so the wrapper is set up before any result
        // can come through it.
        cancellableContinuationImpl.initialize();
        ((MeasurementManager)this.manager).registerSource(uri, inputEvent, new DirectExecutor(4), new MeasurementCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.awaitResult();
        // The suspension marker must be returned as it is so the coroutine machinery suspends. Any
        // other value means the result was already there, and the method reports Unit and not that
        // value.
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override // measurementbase.MeasurementApiBase
    public Object registerTrigger(Uri uri, Continuation continuation) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(continuation));
        cancellableContinuationImpl.initialize();
        ((MeasurementManager)this.manager).registerTrigger(uri, new DirectExecutor(1), new MeasurementCallback(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.awaitResult();
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            // As in registerSource, an immediate result is reduced to Unit.
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public Object deleteRegistrations(ViewDimens viewDimens, Continuation cls) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(cls));
        cancellableContinuationImpl.initialize();
        DeletionRequests.newDeletionRequestBuilder();
        throw null;
    }

    public Object deleteSourcesAsync(FlagEvaluator flagEvaluator, Continuation continuation) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(continuation));
        cancellableContinuationImpl.initialize();
        DeletionRequests.deleteSources();
        throw null;
    }

    public Object deleteTriggersAsync(TriggerRequest triggerRequest, Continuation continuation) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(continuation));
        cancellableContinuationImpl.initialize();
        DeletionRequests.deleteTriggers();
        throw null;
    }

    @Override // measurementbase.MeasurementApiBase
    public Object getMeasurementApiStatus(Continuation continuation) {
        BundleResult cancellableContinuationImpl = new BundleResult(1, MeasurementApiBase.intercept(continuation));
        cancellableContinuationImpl.initialize();
        ((MeasurementManager)this.manager).getMeasurementApiStatus(new DirectExecutor(0), new MeasurementCallback(cancellableContinuationImpl));
        // The awaited value is returned as it is, so the status from the callback reaches the
        // caller and is not replaced by Unit.
        return cancellableContinuationImpl.awaitResult();
    }
}
