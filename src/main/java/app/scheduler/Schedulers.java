/*
 * Holds the one shared SchedulerDispatcher used by DefaultDispatcher.
 */
package app.scheduler;

/**
 * The shared scheduler that DefaultDispatcher submits to.
 */
public final class Schedulers {
    /**
     * On 8 processors this gives a core size of 8, a maximum of 32, and a 60-second keep-alive. On
     * one processor it gives 2 and 8.
     */
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher(
            Math.max(2, Runtime.getRuntime().availableProcessors()),
            Math.max(2, Runtime.getRuntime().availableProcessors()) * 4,
            60_000_000_000L, "DefaultDispatcher") {
    };

    private Schedulers() {
    }
}
