package com.obbedex.component.billing.event;

/**
 * How a Google Play purchase ended, for the game: delivered (the delivery data as JSON text) or
 * failed (the error code, "" when none, and a message).
 */
public interface GooglePayCallBack {
    void onSuccess(String result);

    void onError(String errorCode, String msg);
}
