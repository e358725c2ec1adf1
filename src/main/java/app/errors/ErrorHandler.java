package app.errors;

import coroutines.context.PreviewPopup;

/**
 * Hands an uncaught error of coroutine work to the thread's uncaught-exception handler.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(PreviewPopup context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
