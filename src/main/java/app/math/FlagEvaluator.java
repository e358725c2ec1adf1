package app.math;

import androidx.annotation.NonNull;

/**
 * Called when a task fails.
 */
public interface FlagEvaluator {
    void onFailure(@NonNull Exception e);
}
