package app.math;

import androidx.annotation.NonNull;

/**
 * A listener queued on a task; called once the task is complete.
 */
public interface FrameCounter<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
