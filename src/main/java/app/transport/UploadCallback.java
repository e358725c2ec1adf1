/*
 * Receives the delivery result for one upload request and reports it to a j_2 callback, calling a
 * with the error on failure and b with the request on success. For requests flagged to wait,
 * success is delayed until a latch handed to a TaskRunnable on a new thread is released or two
 * seconds pass, whichever comes first.
 */
package app.transport;

import app.ui.dialogs.TaskRunnable;

import delivery.Sender;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.math.j_2;

import reports.ExecutorHolder;
import reports.UploadRequest;

public final class UploadCallback implements Sender {

    public final RateLimiter limiter;

    public final j_2 callback;

    public final boolean shouldWait;

    public final UploadRequest request;

    public UploadCallback(RateLimiter limiter, j_2 callback, boolean shouldWait, UploadRequest request) {
        this.limiter = limiter;
        this.callback = callback;
        this.shouldWait = shouldWait;
        this.request = request;
    }

    @Override
    public final void onComplete(Exception error) {
        // On failure b is not called, and no waiting takes place.
        if (error != null) {
            callback.a(error);
            return;
        }
        // Only set for requests sent in the limiter's first two seconds, as decided by
        // RateLimiter.send.
        if (this.shouldWait) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new TaskRunnable(limiter, 8, latch)).start();
            ExecutorService executor = ExecutorHolder.executor;
            // Waits up to two seconds, ignoring interrupts and restoring the interrupt flag afterwards.
            boolean interrupted = false;
            try {
                // A fixed deadline keeps the total wait within two seconds despite interrupts;
                // e.g. an interrupt after 0.5 s leaves about 1.5 s for the next await.
                long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Also reached when the two seconds expire without the latch being released, because the
        // await result is not checked.
        callback.b(request);
    }
}
