package c1;

import app.billing.BillingClient;
import app.billing.BillingListener;
import app.billing.BillingResult;

/**
 * The connection of a billing client f to the billing service; a tells listener how the setup
 * ended.
 */
public final class t_2 {
    public final BillingClient f;
    public final BillingListener listener;

    public t_2(BillingClient f, BillingListener listener) {
        this.f = f;
        this.listener = listener;
    }

    public final void a(BillingResult result) {
        listener.onBillingSetupFinished(result);
    }
}
