/*
 * When called, runs a product-details query, then posts the answer to the listener on the client's
 * handler, so k_2.g runs there.
 */
package app.billing;

import androidx.fragment.app.k_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A product-details query run on the client's executor; the answer goes to listener on the
 * client's handler.
 */
public final class BillingRunnable implements Callable {
    public final BillingClient client;
    public final ProductDetailsParams params;
    public final k_2 listener;
    public final int operation;

    public BillingRunnable(BillingClient client, ProductDetailsParams params, k_2 listener, int operation) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.operation = operation;
    }

    @Override
    public final Object call() {
        ArrayList details = client.queryProductDetails(params);
        // Set before posting so g can start the purchase flow or consume on this client.
        listener.client = client;
        // Always reports OK, even for an empty list; g then finds nothing and does nothing.
        client.getHandler().post(() -> listener.g(BillingResults.OK, details));
        // The result travels through the handler, not the Callable's return value.
        return null;
    }
}
