package measurement2;

import java.util.concurrent.Executor;

// Runs each task straight away on the calling thread.
public final class DirectExecutor implements Executor {
    public final int priority;

    public DirectExecutor(int priority) {
        this.priority = priority;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int priority = this.priority;
        // Runs synchronously, so the task finishes before execute returns; priority is not
        // consulted.
        runnable.run();
    }
}
