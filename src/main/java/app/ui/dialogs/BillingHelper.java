package app.ui.dialogs;

import app.billing.BillingClient;
import app.billing.BillingListener;
import app.billing.BillingResult;
import app.camera2.CameraController;

import com.android.billingclient.api.Purchase;

/**
 * The app's purchase check. Its outcome is CameraController.proEnabled (full access), and the
 * root helper's checkFinished once the check has ended. A helper of kind 28 confirms, on its own
 * billing connection, the purchase that the purchase query found, for its owner.
 */
public final class BillingHelper implements BillingListener {
    public final BillingHelper owner;
    public final BillingClient client;
    public final Purchase purchase;
    public final int kind;
    public boolean checkFinished;

    public BillingHelper(BillingHelper owner, BillingClient client, Purchase purchase, int kind) {
        this.owner = owner;
        this.client = client;
        this.purchase = purchase;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.responseCode == 0 && purchase.getPurchaseState() == Purchase.PURCHASED) {
            CameraController.proEnabled = true;
        } else {
            handlePurchaseFailure(owner);
        }
        finishPurchaseCheck(owner);
        client.endConnection();
    }

    public static void handlePurchaseFailure(BillingHelper helper) {
        CameraController.proEnabled = false;
    }

    public static void finishPurchaseCheck(BillingHelper helper) {
        helper.checkFinished = true;
    }
}
