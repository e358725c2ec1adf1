/*
 * Adapts a Callable to TaskResult: execute calls it, casts the result to String and drops it, and
 * wraps any exception in a RuntimeException, a failed cast included.
 */
package app.model.core;

import java.util.concurrent.Callable;

public final class CallableTask extends TaskResult {

    public final Callable callable;

    public CallableTask(Filter2 callable0) {
        super(false, null, null);
        callable = callable0;
    }

    @Override
    public final void execute() {
        try {
            String __ = (String) callable.call();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
