package app.tasks;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs work on delegate; an exception of the work is logged, not thrown.
 */
public final class TaskExecutor implements Executor {
    public final int kind;
    public final Executor delegate;

    public TaskExecutor(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("Executor", "Background execution failure.", e);
            }
        });
    }
}
