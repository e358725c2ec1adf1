package reports;

import crashes.CrashReport;

import tasks.TaskSource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends crash reports one at a time, slowing down as they pile up (a plain stand-in: reports are
 * not sent anywhere, each ends at once as sent).
 */
public final class ReportQueue {
    /**
     * Counts reports dropped since the last send.
     */
    public static final class Counter {
        public final AtomicInteger droppedCount = new AtomicInteger();
    }

    public final Counter counter = new Counter();
    public final double ratePerMinute;
    public final double base;
    public final int capacity;
    public int queued;

    public ReportQueue(double ratePerMinute, double base, int capacity) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
        this.capacity = capacity;
    }

    public final void sendReport(CrashReport report, TaskSource source) {
        source.source.setResult(report);
    }

    /**
     * How far the queue has filled, in steps of a tenth of its capacity.
     */
    public final double getStep() {
        return queued / Math.max(1.0, capacity / 10.0);
    }
}
