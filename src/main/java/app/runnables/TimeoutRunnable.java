package app.runnables;

import androidx.fragment.app.k_2;

import app.billing.BillingClient;
import app.billing.BillingEvents;
import app.billing.BillingResults;

import java.util.ArrayList;

/**
 * Runs when a billing call got no answer in time: logs it and answers the listener with the
 * timeout result and no products.
 */
public final class TimeoutRunnable implements Runnable {
    public final BillingClient client;
    public final k_2 listener;
    public final int operation;

    public TimeoutRunnable(BillingClient client, k_2 listener, int operation) {
        this.client = client;
        this.listener = listener;
        this.operation = operation;
    }

    @Override
    public final void run() {
        client.logEvent(BillingEvents.create(24, operation, BillingResults.TIMEOUT));
        listener.g(BillingResults.TIMEOUT, new ArrayList());
    }
}
