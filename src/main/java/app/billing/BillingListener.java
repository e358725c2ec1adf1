package app.billing;

/**
 * Told when the connection to the billing service is set up.
 */
public interface BillingListener {
    void onBillingSetupFinished(BillingResult result);
}
