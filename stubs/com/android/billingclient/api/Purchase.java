/*
 * Part of the Google Play Billing stand-in (see BillingClient): a paid purchase, with its JSON
 * (orderId, productId, obfuscatedAccountId, purchaseToken) and a signature made from it.
 */
package com.android.billingclient.api;

import com.alibaba.fastjson.JSONObject;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final String originalJson;

    Purchase(String orderId, String sku, String accountId, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        JSONObject json = new JSONObject(true);
        json.put("orderId", orderId);
        json.put("productId", sku);
        json.put("obfuscatedAccountId", accountId);
        json.put("purchaseToken", purchaseToken);
        originalJson = json.toJSONString();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return Integer.toHexString(originalJson.hashCode());
    }
}
