package measurementbase;

import android.net.Uri;
import android.view.InputEvent;

import coroutines.context.Continuation;

/**
 * The privacy-sandbox measurement calls, as suspending functions.
 */
public abstract class MeasurementApiBase {
    public abstract Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation);

    public abstract Object registerTrigger(Uri uri, Continuation continuation);

    public abstract Object getMeasurementApiStatus(Continuation continuation);

    /**
     * The continuation to resume; there is no interceptor, so it is the continuation itself.
     */
    public static Continuation intercept(Continuation continuation) {
        return continuation;
    }
}
