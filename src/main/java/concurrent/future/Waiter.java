/*
 * Linked node that records a thread; the no-arg constructor stores the current thread through
 * AbstractFuture.atomicHelper, while the int constructor leaves thread null.
 */
package concurrent.future;

public final class Waiter {
    public static final Waiter NONE = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter(int i) {
    }

    public Waiter() {
        AbstractFuture.atomicHelper.setThread(this, Thread.currentThread());
    }
}
