package c1;

import app.billing.BillingResult;

import java.util.List;

/**
 * Told the purchases a purchase query found.
 */
public interface m_2 {
    void a(BillingResult result, List purchases);
}
