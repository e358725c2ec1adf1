package app.billing;

/**
 * Told when a purchase has been consumed.
 */
public interface ConsumeCallback {
    void onConsumed();
}
