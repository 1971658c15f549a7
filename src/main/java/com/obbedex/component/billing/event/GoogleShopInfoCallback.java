package com.obbedex.component.billing.event;

/** The prices of a list of SKUs: {"shopItems":{...}} as JSON text, or the error. */
public interface GoogleShopInfoCallback {
    void onSuccess(String result);

    void onError(String errorCode, String msg);
}
