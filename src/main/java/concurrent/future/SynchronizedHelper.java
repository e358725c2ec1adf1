/*
 * Lock-based counterpart of AtomicHelper. Each compare-and-set holds the future's monitor while it
 * compares the field by reference and writes the new value, so it returns true only if the field
 * held the expected object.
 */
package concurrent.future;

import app.util.Intrinsics;

public final class SynchronizedHelper extends Intrinsics {
    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // Plain writes are enough here because Waiter.next and Waiter.thread are declared
        // volatile.
        waiter.next = waiter2;
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean compareAndSetListeners(AbstractFuture abstractFuture, Listener listener, Listener listener2) {
        // Code that writes listeners, value or waiters without holding this same monitor could
        // interleave between the check and the store.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != listener) {
                return false;
            }
            abstractFuture.listeners = listener2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != waiter) {
                return false;
            }
            abstractFuture.waiters = waiter2;
            return true;
        }
    }
}
