package app.ui.dialogs;

import app.billing.BillingClient;

/**
 * A link of a chain: next link, a value, and data. In the consume flow data holds the billing
 * client, which finishConsume closes.
 */
public final class Holder {
    public Object next;
    public Object value;
    public Object data;
    public boolean consumed;

    public static void markConsumed(Holder holder) {
        holder.consumed = true;
    }

    public static void finishConsume(Holder holder) {
        if (holder.data instanceof BillingClient) {
            ((BillingClient) holder.data).endConnection();
        }
    }
}
