/*
 * Callback that maps a finished task to a value of another type.
 */
package app.math;

import androidx.annotation.NonNull;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(@NonNull Task<TResult> task);
}
