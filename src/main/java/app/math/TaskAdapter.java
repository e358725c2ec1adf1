/*
 * Multipurpose adapter with one state field whose type depends on how the instance was built; each
 * method casts state to the type it expects. The no-argument constructor stores a one-count latch
 * that any task outcome releases. The int and float[] constructors store a 3x3 row-major matrix.
 * log stores a LogRecord for breadcrumbs, and onConsumeResponse reads a Holder chain. Calling a
 * method meant for another role throws ClassCastException, so each instance must stay in one role.
 */
package app.math;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.billing.BillingResult;
import app.billing.ConsumeCallback;
import app.camera2.Matrix3Inverter;
import app.crashlytics.CrashlyticsController;
import app.crashlytics.CrashlyticsInitializer;
import app.crashlytics.LogMessageTask;
import logging.LogRecord;
import app.json.strings.JsonStrings;
import app.model.KeyedEntry;
import app.tasks.CompletedTasks;
import app.trace.strings.TraceStrings;
import app.ui.dialogs.Holder;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAdapter
        implements SuccessListener, FlagEvaluator, CanceledListener, app.analytics.EventReceiver,
        crashlytics.CrashlyticsLogger, Continuation, SuccessContinuation, app.keys.KeyProvider {

    public Object state;

    public TaskAdapter() {
        // The count is one, so the first success, failure or cancel releases waiters; later
        // countDown calls leave it at zero.
        state = new CountDownLatch(1);
    }

    /**
     * Stores the given object unchanged; its type must match the methods the caller will use.
     */
    public TaskAdapter(Object state){ this.state = state;}

    @Override
    public final void log(LogRecord logger) {
        state = logger;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    /**
     * Builds an object holding "name" plus a nested object under PARAMS_KEY with one entry per
     * bundle key. For example, a bundle {a=1} gives {"name":name, PARAMS_KEY:{"a":1}}.
     * JSONObject.put throws JSONException for non-finite doubles.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        json.put("name", name);
        json.put(JsonStrings.PARAMS_KEY, params);
        return json.toString();
    }

    @Override
    public final void logBreadcrumb(Bundle bundle, String name) {
        // A null state skips the work. If state still holds another type, such as the latch, this
        // cast throws ClassCastException.
        LogRecord record = (LogRecord) state;
        if (record != null) {
            try {
                String breadcrumb = TraceStrings.A_PREFIX + bundleToJson(bundle, name);
                CrashlyticsInitializer core = record.core;
                // The time is relative to the core's startTime: a start of 1000 and a current time
                // of 4500 give 3500.
                long now = System.currentTimeMillis() - core.startTime;
                CrashlyticsController controller = core.controller;
                // The breadcrumb text is the TraceStrings prefix followed by the event JSON, and
                // submitCall hands it to the controller's worker.
                controller.worker.submitCall(new LogMessageTask(controller, now, breadcrumb));
            } catch (JSONException exception) {
                // A serialization failure drops the breadcrumb with a warning instead of throwing.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Each of the three outcome callbacks counts the latch down once, so whichever outcome arrives
     * first releases waiters.
     */
    @Override
    public final void onSuccess(Object success) {
        ((CountDownLatch) state).countDown();
    }
    @Override
    public final void onFailure(@NonNull Exception exception){
        ((CountDownLatch) state).countDown();
    }
    @Override
    public final void onCanceled(){
        ((CountDownLatch) state).countDown();
    }
    /**
     * Ignores the task and returns null.
     */
    @Override
    public final Object then(@NonNull Task task){
        return null;
    }

    /**
     * Ignores its input and returns the task CompletedTasks.completed builds from Boolean.TRUE.
     */
    @Override
    public final ReviewTaskResult thenSuccess(Object task) {
        return CompletedTasks.completed(Boolean.TRUE);
    }

    /**
     * Only type 7 sets state, to the 3x3 identity; any other type leaves state null.
     */
    public TaskAdapter(int type) {
        switch (type)
        {
            case 7:
                state = new float[9];

                // Identity Matrix
                ((float[]) state)[0] = 1;
                ((float[]) state)[1] = 0;
                ((float[]) state)[2] = 0;
                ((float[]) state)[3] = 0;
                ((float[]) state)[4] = 1;
                ((float[]) state)[5] = 0;
                ((float[]) state)[6] = 0;
                ((float[]) state)[7] = 0;
                ((float[]) state)[8] = 1;
                break;
        }
    }

    /**
     * Copies the first nine values, so later changes to m don't reach this matrix. An m shorter
     * than nine throws IndexOutOfBoundsException.
     */
    public TaskAdapter(float[] m) {
        System.arraycopy(m, 0, state = new float[9], 0, 9);
    }

    public final float getValue(int r, int c) {
        // Uses the row-major index r*3+c: row 1, column 2 reads element 5.
        return ((float[]) state)[r * 3 + c];
    }

    // Replaces this matrix with m2 multiplied by this matrix.
    public final void multiplyMatrix(Matrix3Inverter m2) {
        // The product goes into a separate matrix so the sums keep reading this matrix's unchanged
        // entries. Every entry of the product is then overwritten.
        TaskAdapter product = new TaskAdapter(7);

        for (int row = 0; row < 3; row++) {
            float sum0 = 0.0F;
            float sum1 = 0.0F;
            float sum2 = 0.0F;
            // For row r, column j gets the dot product of m2's row r with this matrix's column j.
            // For example, an identity m2 leaves this matrix unchanged.
            for (int k = 0; k < 3; k++) {
                float factor = m2.getValue(row, k);
                sum0 += getValue(k, 0) * factor;
                sum1 += getValue(k, 1) * factor;
                sum2 += getValue(k, 2) * factor;
            }
            float[] mResult = (float[]) product.state;
            mResult[row * 3] = sum0;
            mResult[row * 3 + 1] = sum1;
            mResult[row * 3 + 2] = sum2;
        }

        float[] values = (float[]) product.state;
        // Copies the product back into the existing array, so any holder of that array sees the
        // new values.
        System.arraycopy(values, 0, ((float[]) state), 0,  ((float[]) state).length);
    }

    /**
     * Casts o to KeyedEntry and returns its key; any other type throws ClassCastException.
     */
    public final Long getKey(Object o) {
        return ((KeyedEntry) o).key;
    }

    public final void onConsumeResponse(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        String debugMessage = billingResult.debugMessage;
        // A nonzero response code is logged with the tag found two links down the Holder chain,
        // but it does not stop the consume steps.
        if (responseCode != 0) {
            Log.e((String) ((Holder) ((Holder) state).next).next,
                    "consumeAsync:ConsumeResponseListener:onConsumeResponse:getDebugMessage: " + debugMessage);
        }
        // markConsumed and onConsumed run inside the try, so an exception from either is printed
        // and finishConsume below still runs.
        try {
            Holder.markConsumed((Holder) ((Holder) state).next);
            ((ConsumeCallback) ((Holder) state).data).onConsumed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Holder.finishConsume((Holder) ((Holder) state).next);
    }

    /**
     * Ignores both arguments and leaves state null.
     */
    public TaskAdapter(int type, int flags) {}
}
