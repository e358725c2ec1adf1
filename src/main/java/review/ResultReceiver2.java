package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.math.TaskCompletionSource;

/**
 * Completes the review-flow task when the review dialog reports back, whatever it reports.
 */
public final class ResultReceiver2 extends ResultReceiver {
    public final TaskCompletionSource completionSource;

    public ResultReceiver2(Handler handler, TaskCompletionSource completionSource) {
        super(handler);
        this.completionSource = completionSource;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        completionSource.setResult(null);
    }
}
