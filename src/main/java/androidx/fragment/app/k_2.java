package androidx.fragment.app;

import app.billing.BillingClient;
import app.billing.BillingResult;
import app.math.TaskAdapter;
import app.ui.dialogs.BillingHelper;
import app.ui.dialogs.Holder;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing answers for owner. For a BillingHelper, the purchase updates of the donation flow on
 * client: a purchased item is consumed (a donation can be given again), and its consumption gives
 * full access. For the donation's product query, the product details found start the purchase
 * flow on client, the billing client that answered the query.
 */
public final class k_2 {
    public final Object owner;
    public BillingClient client;

    public k_2(Object owner) {
        this.owner = owner;
    }

    public final void g(BillingResult result, List list) {
        boolean found = result.responseCode == 0 && list != null && !list.isEmpty();
        if (owner instanceof BillingHelper) {
            Purchase purchase = found ? (Purchase) list.get(0) : null;
            if (purchase != null && purchase.getPurchaseState() == Purchase.PURCHASED && client != null) {
                // TaskAdapter's consume answer: the log tag and this client (closed after), and
                // the helper, whose onConsumed opens access.
                Holder billing = new Holder();
                billing.next = "Billing";
                billing.data = client;
                Holder consume = new Holder();
                consume.next = billing;
                consume.data = owner;
                client.consumeAsync(purchase.getPurchaseToken(), new TaskAdapter(consume));
            }
            return;
        }
        if (found && client != null) {
            client.launchBillingFlow(list);
        }
    }
}
