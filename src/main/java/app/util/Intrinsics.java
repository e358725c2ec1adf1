/*
 * Declares the low-level writes a future relies on: two setters that link a waiter node and record
 * its thread, and three compare-and-set swaps, each returning whether it succeeded.
 */
package app.util;

import concurrent.future.AbstractFuture;
import concurrent.future.Listener;
import concurrent.future.Waiter;

/**
 * The atomic operations on a future's waiters, listeners and value.
 */
public abstract class Intrinsics {
    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);

    public abstract boolean compareAndSetListeners(AbstractFuture future, Listener expect, Listener update);

    public abstract boolean compareAndSetValue(AbstractFuture future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(AbstractFuture future, Waiter expect, Waiter update);
}
