/*
 * Abstract view of an asynchronous outcome. It holds either a result or an exception, and
 * isSuccessful tells which one to read. It also offers two ways to chain more work on an executor.
 */
package app.math;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    @NonNull
    public abstract ReviewTaskResult<TResult> continueWith(@NonNull Executor executor,
                                                           @NonNull Continuation<TResult, TResult>
                                                                   continuation);

    /**
     * The continuation here returns a task of its own rather than a plain value.
     */
    @NonNull
    public abstract <TContinuationResult> ReviewTaskResult<TContinuationResult> continueWithTask(
            @NonNull Executor executor,
            @NonNull SuccessContinuation<TResult, TContinuationResult> continuation);

    @Nullable
    public abstract Exception getException();

    @Nullable
    public abstract TResult getResult();

    public abstract boolean isSuccessful();
}
