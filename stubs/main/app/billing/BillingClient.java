package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.k_2;

import app.math.TaskAdapter;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play billing client (a store service that this machine doesn't have). It
 * connects at once and answers unpaid: it knows no purchase, answers a product query with the
 * products asked for, and a purchase flow ends without a purchase. Only a test's own call that
 * adds to testPurchases makes a purchase known; consuming one removes it.
 */
public final class BillingClient {
    /**
     * Purchases the store knows; empty unless a test adds one.
     */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    public final c1.j_2 pendingParams;
    public final Context context;
    public final k_2 purchasesListener;
    /**
     * 0 disconnected, 2 connected, 3 closed.
     */
    public int state;
    public Object service;
    public boolean productDetailsSupported = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public BillingClient(c1.j_2 pendingParams, Context context, k_2 purchasesListener) {
        this.pendingParams = pendingParams;
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public final boolean isReady() {
        return state == 2;
    }

    public final void startConnection(BillingListener listener) {
        state = 2;
        service = this;
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    public final void endConnection() {
        state = 3;
        service = null;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public final BillingResult currentResult() {
        return isReady() ? BillingResults.OK : BillingResults.NOT_READY;
    }

    /**
     * Nothing is sent anywhere.
     */
    public final void logEvent(Object event) {
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Runs task on the client's worker; onTimeout runs on timeoutHandler unless the task is done
     * within timeoutMillis. Returns null when the task could not be scheduled.
     */
    public final Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            Future future = executor.submit(task);
            timeoutHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    public final ArrayList queryProductDetails(ProductDetailsParams params) {
        return params.products == null ? new ArrayList() : new ArrayList(params.products);
    }

    /**
     * The purchases the store knows, answered on the main thread.
     */
    public final void queryPurchasesAsync(c1.m_2 listener) {
        handler.post(() -> listener.a(isReady() ? BillingResults.OK : BillingResults.NOT_READY, new ArrayList(testPurchases)));
    }

    /**
     * Consumes the purchased item with that token: the store forgets it. Answered on the main
     * thread; a token of no purchased item answers "item not owned" (8).
     */
    public final void consumeAsync(String purchaseToken, TaskAdapter listener) {
        handler.post(() -> {
            boolean owned = isReady() && testPurchases.removeIf(p -> p.getPurchaseState() == Purchase.PURCHASED && p.getPurchaseToken().equals(purchaseToken));
            listener.onConsumeResponse(owned ? BillingResults.OK : isReady() ? new BillingResult(8, "Item not owned.") : BillingResults.NOT_READY);
        });
    }

    /**
     * The purchase flow for the products: answered on the main thread to the purchases listener,
     * with the store's purchases when it knows any, otherwise without a purchase.
     */
    public final void launchBillingFlow(List productDetails) {
        handler.post(() -> {
            if (testPurchases.isEmpty()) {
                purchasesListener.g(BillingResults.USER_CANCELED, null);
            } else {
                purchasesListener.g(BillingResults.OK, new ArrayList(testPurchases));
            }
        });
    }
}
