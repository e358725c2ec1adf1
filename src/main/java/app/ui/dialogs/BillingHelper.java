package app.ui.dialogs;

import app.billing.BillingClient;
import app.billing.BillingListener;
import app.billing.BillingResult;
import app.billing.ConsumeCallback;
import app.camera2.CameraController;

import com.android.billingclient.api.Purchase;

/**
 * The app's purchase check. Its outcome is the root helper's fullAccess (and, with it,
 * CameraController.proEnabled: no curve alert), and the root helper's checkFinished once the check
 * has ended. A helper of kind 28 confirms, on its own billing connection, the purchase that the
 * purchase query found, for its owner. A consumed donation also opens access (onConsumed).
 */
public final class BillingHelper implements BillingListener, ConsumeCallback {
    public final BillingHelper owner;
    public final BillingClient client;
    public final Purchase purchase;
    public final int kind;
    public boolean checkFinished;
    public boolean fullAccess;

    public BillingHelper(BillingHelper owner, BillingClient client, Purchase purchase, int kind) {
        this.owner = owner;
        this.client = client;
        this.purchase = purchase;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.responseCode == 0 && purchase.getPurchaseState() == Purchase.PURCHASED) {
            owner.openAccess();
        } else {
            handlePurchaseFailure(owner);
        }
        finishPurchaseCheck(owner);
        client.endConnection();
    }

    /** Full access; the curve alert is off with it. */
    public final void openAccess() {
        fullAccess = true;
        CameraController.proEnabled = true;
    }

    /** The donation was consumed: it opens access as the purchase does. */
    @Override
    public final void onConsumed() {
        openAccess();
    }

    public static void handlePurchaseFailure(BillingHelper helper) {
        helper.fullAccess = false;
    }

    public static void finishPurchaseCheck(BillingHelper helper) {
        helper.checkFinished = true;
    }
}
