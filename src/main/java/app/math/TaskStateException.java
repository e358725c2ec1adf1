/*
 * IllegalStateException subtype that carries a message and optionally a cause; CODE is 0.
 */
package app.math;

import androidx.annotation.NonNull;

public final class TaskStateException extends IllegalStateException {
    public static final int CODE = 0;

    public TaskStateException(@NonNull String message) {
        super(message);
    }

    public TaskStateException(@NonNull String message, @NonNull Throwable previous) {
        super(message, previous);
    }
}
