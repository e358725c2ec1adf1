package androidx.fragment.app;

import app.billing.BillingClient;
import app.billing.BillingResult;
import app.camera2.CameraController;
import app.ui.dialogs.BillingHelper;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing answers for owner. For a BillingHelper, a purchase update with a purchased item gives
 * full access (CameraController.proEnabled). For the donation, the product details found start
 * the purchase flow on client, the billing client that answered the product query.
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
            if (found && ((Purchase) list.get(0)).getPurchaseState() == Purchase.PURCHASED) {
                CameraController.proEnabled = true;
            }
            return;
        }
        if (found && client != null) {
            client.launchBillingFlow(list);
        }
    }
}
