package c1;

/**
 * Pending-purchase settings of a billing client: a for one-time products, b for subscriptions.
 */
public final class j_2 {
    public boolean a;
    public boolean b;
}
