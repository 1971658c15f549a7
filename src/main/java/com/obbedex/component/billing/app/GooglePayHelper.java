/*
 * A singleton that initGooglePay must set up first: it creates the billing client and the
 * presenter and stores the activity and the game callback that every other method uses. A purchase
 * runs createOrder, then createOrderSuccess, the SKU lookup, the store flow, and finally
 * onPurchasesUpdated. Paid purchases join a queue, and each server answer removes the head and
 * sends the next. Every failure path closes the shared waiting dialog and calls the game's
 * onError.
 */
package com.obbedex.component.billing.app;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.utils.DialogUtil;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.event.SkuDetailsResponseCallback;
import com.obbedex.component.billing.presenter.IPaymentPresenter;
import com.obbedex.component.billing.presenter.impl.PaymentPresenterImpl;
import com.obbedex.ft_logger.LogProxy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The Google Play side of a purchase: the SDK order (through the payment presenter), the store's
 * billing flow, then delivery of each paid purchase to the server, one at a time; a delivered
 * purchase is consumed and the game told. A purchase whose delivery failed stays owned, so that
 * queryPurchases delivers it again.
 */
public class GooglePayHelper implements IGooglePay, PurchasesUpdatedListener {
    private static final String TAG = "GooglePay";
    private static GooglePayHelper instance;

    private Activity activity;
    private GooglePayCallBack callBack;
    private BillingClient billingClient;
    private IPaymentPresenter presenter;
    /**
     * Purchases waiting for delivery. The head has been sent to the server and not yet answered,
     * so at most one send is in flight.
     */
    private final ArrayDeque<Purchase> deliveries = new ArrayDeque<>();

    public static synchronized GooglePayHelper getInstance() {
        if (instance == null) {
            instance = new GooglePayHelper();
        }
        return instance;
    }

    public void initGooglePay(Activity activity, GooglePayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        presenter = new PaymentPresenterImpl(activity, this);
        // The listener is this object, so store results arrive in onPurchasesUpdated. Pending
        // purchases must be enabled before build.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // The setup result is only logged; each query below reconnects before it runs.
        billingClient.startConnection(result -> LogProxy.d(TAG, "billing setup: " + result.getResponseCode()));
    }

    public void createOrder() {
        presenter.createOrder(activity);
    }

    public void querySkuDetailsAsync(final List<String> skuList, final String skuType, final SkuDetailsResponseCallback callback) {
        // Connects first, so a lookup still works after the connection dropped; a failed setup
        // reaches the callback with its code.
        billingClient.startConnection(setup -> {
            if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callback.onSkuDetailsResponseError(setup.getResponseCode(), setup.getDebugMessage());
                return;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(skuList)).setType(skuType).build();
            billingClient.querySkuDetailsAsync(params, (result, list) -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onSkuDetailsResponseSuccess(list == null ? Collections.<SkuDetails>emptyList() : list);
                } else {
                    callback.onSkuDetailsResponseError(result.getResponseCode(), result.getDebugMessage());
                }
            });
        });
    }

    /** The SDK order is made: buy its product in the store, for that order (payInfo). */
    @Override
    public void createOrderSuccess(String productId, final String payInfo, String type) {
        // Only "subs" selects a subscription; any other type, null included, buys an in-app
        // product.
        String skuType = BillingClient.SkuType.SUBS.equals(type) ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        querySkuDetailsAsync(Collections.singletonList(productId), skuType, new SkuDetailsResponseCallback() {
            @Override
            public void onSkuDetailsResponseSuccess(List<SkuDetails> list) {
                if (list.isEmpty()) {
                    // The store has no product for this id, so it is reported with the
                    // ITEM_UNAVAILABLE code as text.
                    fail(String.valueOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), "product not in store");
                    return;
                }
                // payInfo goes with the purchase as its account id. An OK result only means the
                // store screen opened; the outcome arrives in onPurchasesUpdated.
                BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0)).setObfuscatedAccountId(payInfo).build());
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    fail(String.valueOf(result.getResponseCode()), result.getDebugMessage());
                }
            }

            @Override
            public void onSkuDetailsResponseError(int responseCode, String debugMessage) {
                fail(String.valueOf(responseCode), debugMessage);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        LogProxy.d(TAG, "purchases updated: " + result.getResponseCode() + " " + result.getDebugMessage());
        // A cancel or a store error comes as a non-OK code, and some results carry no list. Both
        // fail the purchase without touching the queue.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            fail(String.valueOf(result.getResponseCode()), result.getDebugMessage());
            return;
        }
        deliver(purchases);
    }

    public void queryPurchases() {
        // Fetches only in-app purchases still owned, including those whose delivery failed before.
        // A non-OK answer is dropped without a report.
        billingClient.startConnection(setup -> billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                deliver(purchases);
            }
        }));
    }

    private void deliver(List<Purchase> purchases) {
        // Checked before adding: when a send is already in flight, its answer calls sendNext, and
        // starting another here would send two at once.
        boolean idle = deliveries.isEmpty();
        deliveries.addAll(purchases);
        if (idle) {
            sendNext();
        }
    }

    private void sendNext() {
        // peek, not poll: the purchase stays at the head until the server answers, so each answer
        // handler knows which purchase it is about.
        Purchase next = deliveries.peek();
        if (next != null) {
            presenter.sendProduct(activity, next.getOriginalJson(), next.getSignature());
        }
    }

    /** The server delivered the head purchase: consume it, tell the game, go on. */
    @Override
    public void sendProductSuccess(Map data) {
        // Consumed only after the server confirmed delivery; the consume result is only logged.
        Purchase done = deliveries.poll();
        if (done != null) {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(done.getPurchaseToken()).build(),
                    (result, token) -> LogProxy.d(TAG, "consumed " + token + ": " + result.getResponseCode()));
        }
        DialogUtil.dismissProgressDialog();
        callBack.onSuccess(JSON.toJSONString(data));
        sendNext();
    }

    /** The server refused or missed the head purchase's delivery; it stays owned. */
    public void sendProductRequestFailed(String code, String url) {
        // The head leaves the queue but is not consumed, so the store still lists it and a later
        // queryPurchases queues it again.
        deliveries.poll();
        AcquisitionTools.getInstance().collectNetWorkError(activity, url, "112", code, "send product failed");
        fail(code, "send product failed");
        sendNext();
    }

    @Override
    public void onError(String msg) {
        // Drops the head, if there is one, the same way as a failed send, then goes on to the next
        // purchase.
        deliveries.poll();
        fail("", msg);
        sendNext();
    }

    private void fail(String code, String msg) {
        DialogUtil.dismissProgressDialog();
        callBack.onError(code, msg);
    }

    public void onDestroy() {
        if (billingClient != null) {
            // Null when initGooglePay never ran.
            billingClient.endConnection();
        }
    }
}
