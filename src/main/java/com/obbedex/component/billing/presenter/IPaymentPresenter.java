/*
 * Creates the SDK order, and sends on a store purchase's JSON and signature.
 */
package com.obbedex.component.billing.presenter;

import android.content.Context;

public interface IPaymentPresenter {
    void createOrder(Context context);

    void sendProduct(Context context, String products, String purchases);
}
