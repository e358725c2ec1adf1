/*
 * Queues the completion listeners of one task and calls each queued listener once with the task.
 * add appends under the lock. flush drains the queue, polling under the lock but calling each
 * listener outside it, so a listener may add further listeners or start another flush.
 */
package app.math;

import java.util.ArrayDeque;

/**
 * The listeners waiting on one task; flush hands each queued listener the task, once.
 */
public final class ListenerQueue {
    private final Object lock = new Object();
    private ArrayDeque<FrameCounter> queue;
    private boolean flushing;

    public final void add(FrameCounter listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    public final void flush(Task task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            // A flush that arrives while another is draining returns at once. The running drain
            // still picks up listeners added meanwhile, because it polls until the queue is empty.
            flushing = true;
        }
        while (true) {
            FrameCounter listener;
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    flushing = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
