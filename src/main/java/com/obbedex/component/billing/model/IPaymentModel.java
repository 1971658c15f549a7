/*
 * Server calls for payment: create an order, and send a store purchase by its order id. Each
 * answers through its listener.
 */
package com.obbedex.component.billing.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IPaymentModel {
    void createOrder(Context context, BaseResultCallbackListener listener);

    void sendProduct(Context context, BaseResultCallbackListener listener, String googleOrderId);
}
