/*
 * Runs submitted blocks on a ThreadPoolExecutor whose daemon threads are named after the
 * scheduler. Each block is wrapped in a RunnableTask that records the time it was submitted and
 * its task context.
 */
package app.scheduler;

import app.compat2.SwitchingProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs submitted blocks on a pool of named worker threads.
 */
public final class CoreScheduler {
    public final String schedulerName;
    public final ThreadPoolExecutor executor;

    public CoreScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.schedulerName = schedulerName;
        AtomicInteger count = new AtomicInteger();
        // The maximum is raised to at least corePoolSize, because ThreadPoolExecutor rejects a
        // maximum below its core size. For example, core 4 and max 2 give a maximum of 4.
        this.executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), idleWorkerKeepAliveNs,
                TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(),
                runnable -> {
                    // The counter is shared by every thread of this pool and starts at 1, so
                    // threads are named "name-worker-1", "name-worker-2", and so on.
                    Thread thread = new Thread(runnable, schedulerName + "-worker-" + count.incrementAndGet());
                    // Daemon workers do not keep the JVM alive once the other threads have ended.
                    thread.setDaemon(true);
                    return thread;
                });
    }

    public final void submit(Runnable block, SwitchingProvider taskContext, boolean tailDispatch) {
        // The submission time comes from System.nanoTime, the same clock the keep-alive is
        // measured in.
        executor.execute(new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
