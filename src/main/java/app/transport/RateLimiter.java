/*
 * Forwards upload requests to a delivery Transport at HIGHEST priority and tracks a throttling
 * score. send wraps each request's callback in an UploadCallback, marking requests sent within two
 * seconds of construction so the callback waits before reporting success. updateRate moves
 * rateScore between 0 and 100 one step per elapsed interval, upward while the bounded queue is
 * full and downward otherwise, using lastUpdateMs as shared state between calls.
 */
package app.transport;

import android.os.SystemClock;
import android.util.Log;

import app.measurement.CallbackWrapper;

import events.Priority;
import delivery.SendRequest;

import delivery.Transport;

import events.Event;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.math.j_2;

import reports.UploadRequest;

import settings.RateLimitConfig;

public final class RateLimiter {

    public final double maxCapacity;

    public final double reductionFactor;

    public final long intervalMillis;

    public final Transport delegate;

    public final ArrayBlockingQueue queue;

    public final int queueCapacity;

    public final ThreadPoolExecutor executor;

    public final CallbackWrapper client;

    public final long createdAtMs;

    public int rateScore;

    public long lastUpdateMs;

    public RateLimiter(Transport delegate, RateLimitConfig config, CallbackWrapper client) {
        this.maxCapacity = config.maxCapacity;
        this.reductionFactor = config.reductionFactor;
        // Config gives seconds; stored in milliseconds because updateRate divides wall-clock
        // millisecond differences by it.
        this.intervalMillis = config.intervalSeconds * 1000L;
        this.delegate = delegate;
        this.client = client;
        this.createdAtMs = SystemClock.elapsedRealtime();
        // The fractional part of maxCapacity is truncated, e.g. 10.7 gives a queue of 10 slots.
        this.queueCapacity = (int) this.maxCapacity;
        this.queue = new ArrayBlockingQueue<>(this.queueCapacity);
        // One worker thread; further tasks wait in the bounded queue, whose fullness updateRate
        // checks.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.rateScore = 0;
        this.lastUpdateMs = 0L;
    }

    /**
     * The first call only starts the clock, giving zero elapsed intervals; lastUpdateMs is reset
     * only when the score changes, so partial intervals keep adding up until at least one full
     * interval has passed.
     */
    public final int updateRate() {
        int i;
        if (this.lastUpdateMs == 0L) {
            this.lastUpdateMs = System.currentTimeMillis();
        }
        // Whole intervals only, e.g. with a 60000 ms interval and 150000 ms elapsed the score
        // moves by 2.
        int elapsedIntervals = (int) ((System.currentTimeMillis() - this.lastUpdateMs) / this.intervalMillis);
        if (this.queue.size() == this.queueCapacity) {
            i = Math.min(100, this.rateScore + elapsedIntervals);
        } else {
            i = Math.max(0, this.rateScore - elapsedIntervals);
        }

        if (this.rateScore != i) {
            this.rateScore = i;
            this.lastUpdateMs = System.currentTimeMillis();
        }
        return i;
    }

    public final void send(UploadRequest request, j_2 callback) {
        String transportName = request.tag;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        // Uses the monotonic elapsedRealtime clock; true when the request is sent less than 2000
        // ms after this limiter was created.
        boolean wait = SystemClock.elapsedRealtime() - this.createdAtMs < 2000L;
        Priority priority = Priority.HIGHEST;
        Event event = request.event;
        SendRequest sendRequest = new SendRequest(event, priority);
        UploadCallback callback2 = new UploadCallback(this, callback, wait, request);
        delegate.send(sendRequest, callback2);
    }
}
