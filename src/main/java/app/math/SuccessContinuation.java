/*
 * Callback that turns a successful result, which may be null, into a new task and may throw
 * JSONException.
 */
package app.math;

import androidx.annotation.Nullable;

import org.json.JSONException;

public interface SuccessContinuation<TResult, TContinuationResult> {
    ReviewTaskResult<TContinuationResult> thenSuccess(@Nullable TResult result) throws JSONException;
}
