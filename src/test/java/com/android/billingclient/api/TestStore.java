/*
 * Lets tests in the billing package reach BillingClient's static catalogue, owned set and paid
 * flag directly. This state is static, so reset is needed between tests to stop it carrying over.
 */
package com.android.billingclient.api;

/** Test-only access to the billing stand-in: its catalogue, the paid switch and what is owned. */
public final class TestStore {

    public static void reset() {
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        BillingClient.paid = false;
    }

    public static void paid() {
        BillingClient.paid = true;
    }

    /**
     * The SkuDetails is parsed from an in-app product JSON; price is the display text and micros
     * is written as a bare number, for example 990000 for 0.99.
     */
    public static void product(String sku, String price, long micros, String currency) throws Exception {
        BillingClient.catalogue.put(sku, new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\""
                + price + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"" + currency + "\"}"));
    }

    public static int owned() {
        return BillingClient.owned.size();
    }
}
