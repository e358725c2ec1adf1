/*
 * Fixed billing results shared by callers, one per outcome the client reports; only OK has code 0.
 */
package app.billing;

/**
 * The billing results the client answers with.
 */
public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "The purchase flow ended without a purchase.");
    /**
     * The negative codes cover the connection, support and timeout failures.
     */
    public static final BillingResult NOT_READY = new BillingResult(-1, "Billing service is not connected.");
    public static final BillingResult NOT_SUPPORTED = new BillingResult(-2, "Querying product details is not supported.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");

    /**
     * No instances; callers read the constants directly.
     */
    private BillingResults() {
    }
}
