package com.obbedex.component.billing.event;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** The store's answer to a product lookup. */
public interface SkuDetailsResponseCallback {
    void onSkuDetailsResponseSuccess(List<SkuDetails> skuDetailsList);

    void onSkuDetailsResponseError(int responseCode, String debugMessage);
}
