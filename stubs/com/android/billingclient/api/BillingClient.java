/*
 * Stand-in for the Google Play Billing client. Google Play is not rebuilt: this client connects at
 * once, finds products only in its catalogue and answers every purchase unpaid (USER_CANCELED).
 * The catalogue and the "paid" switch are package-private, so only code among the tests (in this
 * package) can fill the one or turn on the other. A paid purchase is owned until it is consumed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_DISCONNECTED = -1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Products that the store knows, by SKU (tests only). */
    static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    /** Whether a purchase gets paid (tests only). */
    static boolean paid;
    /** Paid purchases not consumed yet. */
    static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.getType().equals(params.type)) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "purchase not paid"), null);
            return new BillingResult(BillingResponseCode.OK, "");
        }
        String orderId = "GPA.0000-" + (++orders);
        Purchase purchase = new Purchase(orderId, params.skuDetails.getSku(), params.accountId,
                "token-" + orderId + "-" + params.skuDetails.getSku());
        owned.add(purchase);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                owned.remove(p);
                responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
                return;
            }
        }
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "not owned"), params.purchaseToken);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(owned));
    }
}
