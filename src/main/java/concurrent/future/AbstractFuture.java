package concurrent.future;

import app.util.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * State of a future that is completed from outside: its value, the threads waiting for it and
 * the listeners to run once it is done.
 */
public abstract class AbstractFuture {
    public static final boolean debugChecks = Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
    public static final Intrinsics atomicHelper;

    static {
        Intrinsics helper;
        try {
            helper = new AtomicHelper(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Listener.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value"));
        } catch (Throwable e) {
            helper = new SynchronizedHelper();
        }
        atomicHelper = helper;
    }

    public volatile Object value;
    public volatile Listener listeners;
    public volatile Waiter waiters;

    /**
     * Completes with value unless already complete; returns whether it did.
     */
    public boolean set(Object value) {
        return atomicHelper.compareAndSetValue(this, null, value == null ? NULL : value);
    }

    public boolean setException(Throwable error) {
        return atomicHelper.compareAndSetValue(this, null, new Failure(error));
    }

    private static final Object NULL = new Object();
}
