/* Part of the Google Play Billing stand-in (see BillingClient): hears the connection's state. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
