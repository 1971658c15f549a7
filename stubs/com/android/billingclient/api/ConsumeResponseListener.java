/* Part of the Google Play Billing stand-in (see BillingClient): hears a purchase consumed. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
