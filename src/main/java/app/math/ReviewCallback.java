package app.math;

import androidx.annotation.NonNull;

/**
 * Called on the main thread when a task completes, whatever the outcome.
 */
public interface ReviewCallback<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
