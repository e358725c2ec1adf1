package app.queue;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Work queued for a dispatcher with limited parallelism; running counts the workers draining it.
 */
public final class TaskQueue extends r2.b_2 {
    public static final AtomicIntegerFieldUpdater runningUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "running");

    public final r2.b_2 dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile int running;

    public TaskQueue(r2.b_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The next task, or null once the queue is empty, which also ends this worker.
     */
    public final Runnable poll() {
        Runnable next = queue.poll();
        if (next == null) {
            runningUpdater.decrementAndGet(this);
        }
        return next;
    }
}
