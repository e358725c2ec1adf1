package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase record (the library is not served here): a product
 * id, its purchase token and state (1 purchased, 2 pending). Only tests create one.
 */
public final class Purchase {
    public static final int PURCHASED = 1;

    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;

    public Purchase(String productId, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final int getPurchaseState() {
        return purchaseState;
    }
}
