/*
 * Implements the Intrinsics operations on Waiter and AbstractFuture fields through five reflective
 * field updaters, one per field, all supplied by the caller. The two setters use lazySet, an
 * ordered store that other threads may see later than a volatile write would appear. The three
 * compareAndSet methods swap a field atomically and report whether this call made the change.
 * SynchronizedHelper offers the same operations with locks, and Waiter calls whichever helper
 * AbstractFuture.atomicHelper holds.
 */
package concurrent.future;

import app.util.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelper extends Intrinsics {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * The argument order is fixed as thread, next, waiters, listeners, value; passing the updaters
     * in another order would make each method change the wrong field.
     */
    public AtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // lazySet skips the full volatile barrier, so another thread may briefly still read the
        // previous link.
        this.nextUpdater.lazySet(waiter, waiter2);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    /**
     * The loop retries only while compareAndSet fails yet the field still holds the expected
     * listener, compared by identity; as soon as a different reference is seen it returns false,
     * so true means this call replaced exactly the expected object.
     */
    @Override
    public final boolean compareAndSetListeners(AbstractFuture abstractFuture, Listener listener, Listener listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, listener, listener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == listener);
        return false;
    }

    /**
     * Same retry rule as compareAndSetListeners, and compareAndSetWaiters below follows it too; an
     * equal but distinct obj counts as a mismatch.
     */
    @Override
    public final boolean compareAndSetValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        return false;
    }

    @Override
    public final boolean compareAndSetWaiters(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, waiter, waiter2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == waiter);
        return false;
    }
}
