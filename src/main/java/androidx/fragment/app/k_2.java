package androidx.fragment.app;

import app.billing.BillingClient;
import app.billing.BillingResult;
import app.camera.sizes.ConfigStore;
import app.camera2.CameraController;
import app.ui.dialogs.BillingHelper;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Billing answers for owner. For the donation's ConfigStore, the product details found start the
 * purchase flow on its client; for a BillingHelper, a purchase update with a purchased item gives
 * full access (CameraController.proEnabled).
 */
public final class k_2 {
    public final Object owner;

    public k_2(Object owner) {
        this.owner = owner;
    }

    public final void g(BillingResult result, List list) {
        boolean found = result.responseCode == 0 && list != null && !list.isEmpty();
        if (owner instanceof ConfigStore) {
            if (found) {
                ((BillingClient) ((ConfigStore) owner).keys).launchBillingFlow(list);
            }
            return;
        }
        if (found && owner instanceof BillingHelper && ((Purchase) list.get(0)).getPurchaseState() == Purchase.PURCHASED) {
            CameraController.proEnabled = true;
        }
    }
}
