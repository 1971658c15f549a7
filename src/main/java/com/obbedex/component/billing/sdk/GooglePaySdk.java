/*
 * Serves as the game-facing entry point for Google Play billing: a lazily created singleton that
 * mostly forwards to GooglePayHelper. initGooglePay sets up the helper and probes Google's home
 * page, recording in AppInfoData whether the device reached it. queryGoogleShopInfoBySkuList reads
 * that flag and returns an error while it is false, so its result depends on the probe's outcome.
 * rechargeProduct stores the order details in SDKTools before asking the helper to create the
 * order, and PaymentPresenterImpl later reads the app order number from that stored detail. Shop
 * queries return a single JSON string of prices keyed by SKU id.
 */
package com.obbedex.component.billing.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.RechargeOrderDetail;
import com.jalvivel.foundation.utils.CurrencyUtils;
import com.jalvivel.foundation.utils.DialogUtil;
import com.obbedex.component.billing.app.GooglePayHelper;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.event.GoogleShopInfoCallback;
import com.obbedex.component.billing.event.SkuDetailsResponseCallback;
import com.obbedex.component.billing.utils.SDKTools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.http.utils.OkHttpUtils;
import okhttp3.Call;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GooglePaySdk {
    private static GooglePaySdk paymentSdk;
    private final String TAG = "GooglePay";


    /**
     * Synchronizing on the class stops two threads from each creating an instance.
     */
    synchronized public static GooglePaySdk getInstance() {
        if (paymentSdk == null) {
            paymentSdk = new GooglePaySdk();
        }
        return paymentSdk;
    }

    public void initGooglePay(Activity activity, GooglePayCallBack googlePayCallBack) {
        GooglePayHelper.getInstance().initGooglePay(activity, googlePayCallBack);
        LogProxy.d(TAG, "init google pay");

        final HashMap<String, String> params = new HashMap<>();
        try {
            // The 3000 ms connect timeout is meant only for the reachability probe. Every exit
            // path (response, error or a thrown exception) sets it back to 10000 ms.
            OkHttpUtils.getInstance().setConnectTimeout(3000);
            HttpUtility.getInstance().execute(HttpMethod.GET, "https://www.google.com", params, new StringCallback() {
                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "response: google.com connect" + response);
                    // Any response at all counts as reachable; the body is only logged.
                    AppInfoData.setIsConnectGoogle(true);
                    OkHttpUtils.getInstance().setConnectTimeout(10000);
                }

                @Override
                public void onError(Call call, Exception e) {
                    LogProxy.d(TAG, "exception:google.com disconnect" + e.getMessage());
                    AppInfoData.setIsConnectGoogle(false);
                    OkHttpUtils.getInstance().setConnectTimeout(10000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            OkHttpUtils.getInstance().setConnectTimeout(10000);
        }
    }


    public void
    rechargeProduct(Activity activity, BigDecimal cash, int rmbAmount,
                    String productCode, String productName, String appOrderSn,
                    String serverCode, String ucid, String extParam,
                    String appSendProductUrl,
                    String channel, String country) {
        // PaymentModelImpl dismisses this dialog when its order request throws.
        DialogUtil.showProgressDialog(activity);
        LogProxy.d(TAG, "cash = " + cash + "amount = " + rmbAmount + "productId = " + productCode + "productName = " + productName
                + "orderId = " + appOrderSn+"serverId = " + serverCode+"userId = " + ucid+"ext = " + extParam
                + "sendUrl = " + appSendProductUrl+"channel = " + channel+"mobile = " + country);
        LogProxy.d(TAG, "start create sdk order");
        // orderType is "1" by default and "2" for the kr_googleplaynn channel, the same channel
        // that switches endpoints in PaymentModelImpl.
        String orderType = "1";
        if (!TextUtils.isEmpty(channel) && channel.equals("kr_googleplaynn")) {
            orderType = "2";
        }
        // cash fills two of the constructor's amount slots, and rmbAmount fills a third.
        RechargeOrderDetail rechargeOrderDetail = new RechargeOrderDetail(appOrderSn,
                cash, cash, rmbAmount, ucid, extParam,
                appSendProductUrl,channel,serverCode, productCode, orderType,country ,"150",productName);
        // This must run before createOrder, because PaymentPresenterImpl reads the app order
        // number from this stored detail when it reports a failed order.
        SDKTools.getInstance().setRechargeOrderDetail(rechargeOrderDetail);
        GooglePayHelper.getInstance().createOrder();
    }

    public void onDestroy() {
        // Forwards to the helper so it can release its own resources.
        GooglePayHelper.getInstance().onDestroy();
    }

    public void queryPurchases(){
        LogProxy.d(TAG, "do queryPurchases");
        GooglePayHelper.getInstance().queryPurchases();
    }



    public void queryGoogleShopInfoBySkuList(String[] skuList, final String skuType, final GoogleShopInfoCallback googleShopInfoCallback) {
        try {
            LogProxy.d(TAG, "queryGoogleShopInfoBySku, type:" + skuType);
            // A null or empty list, or a device marked as unable to reach Google, reports an error
            // with an empty code and returns without querying.
            if (skuList == null || skuList.length == 0) {
                googleShopInfoCallback.onError("", "sku is empty");
                return;
            }
            if (!AppInfoData.isConnectGoogle()) {
                LogProxy.d(TAG, "current devices is not connect google");
                googleShopInfoCallback.onError("", "not connect google");
                return;
               }
            // The array is copied into an ArrayList because that is the list type the helper's
            // query takes.
            ArrayList<String> skuArr = new ArrayList<>();
            for (int i = 0; i < skuList.length; i++) {
                skuArr.add(skuList[i]);
            }
            GooglePayHelper.getInstance().querySkuDetailsAsync(skuArr, skuType, new SkuDetailsResponseCallback() {
                @Override
                public void onSkuDetailsResponseSuccess(List<SkuDetails> skuDetailsList) {
                    try {
                        if (skuDetailsList.size() > 0) {
                            JSONObject shopItems = new JSONObject();
                            // symbol is looked up until one lookup returns a non-empty value, then
                            // reused for every later SKU regardless of that SKU's currency code.
                            String symbol = "";
                            for (SkuDetails sku : skuDetailsList) {
                                if (TextUtils.isEmpty(symbol)) {
                                    symbol = CurrencyUtils.getCurrencySymbol(sku.getPriceCurrencyCode());
                                }
                                //将一个sku信息存入Json中
                                JSONObject jsonItem = new JSONObject();
                                jsonItem.put("currency", sku.getPriceCurrencyCode());
                                jsonItem.put("symbol", symbol);
                                jsonItem.put("priceStr", sku.getPrice());
                                // Converts micros to whole units; for example, 1990000 micros
                                // becomes 1.99.
                                jsonItem.put("price",((double) (sku.getPriceAmountMicros())) / 1000000);
                                // Entries are keyed by SKU id, so a repeated id keeps only the
                                // later entry.
                                shopItems.put(sku.getSku(), jsonItem);
                            }
                            JSONObject shopItemsObject = new JSONObject();
                            // The result has the shape
                            // {"shopItems":{skuId:{currency,symbol,priceStr,price}}}.
                            shopItemsObject.put("shopItems", shopItems);
                            String result = JSON.toJSONString(shopItemsObject);
                            LogProxy.d(TAG, "back to game sku list:" + result);
                            googleShopInfoCallback.onSuccess(result);
                        } else {
                            // An empty detail list is reported with an empty code, like the checks
                            // before the query.
                            googleShopInfoCallback.onError("", "skulist is empty or sku not exists");
                        }
                    } catch (Exception e) {
                        // An exception while building the result is only printed, so the callback
                        // is not invoked in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkuDetailsResponseError(int responseCode, String debugMessage) {
                    // The billing response code is passed as text, together with the library's
                    // debug message.
                    googleShopInfoCallback.onError(String.valueOf(responseCode), debugMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
