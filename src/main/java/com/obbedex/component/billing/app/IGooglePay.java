package com.obbedex.component.billing.app;

import java.util.Map;

/** What the payment presenter hands back to the Google Play side. */
public interface IGooglePay {
    void createOrderSuccess(String productId, String payInfo, String type);

    void sendProductSuccess(Map data);

    void onError(String msg);
}
