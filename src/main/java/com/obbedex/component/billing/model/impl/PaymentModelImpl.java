/*
 * Sends the two billing requests to the SDK server. The first creates an order before a purchase;
 * the second posts a Google order id to a Google Play callback path. Both are POSTs built from
 * SDKParamsTools payment parameters, and the channel from AppInfoData picks the endpoint path.
 * Each result goes back to the caller's listener with a fixed action number (78 for createOrder,
 * 79 for sendProduct) and the full request URL, so one listener can tell the two calls apart.
 */
package com.obbedex.component.billing.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.DialogUtil;
import com.obbedex.component.billing.model.IPaymentModel;
import com.obbedex.component.billing.utils.SDKParamsTools;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

public class PaymentModelImpl implements IPaymentModel {
    private static final String TAG = PaymentModelImpl.class.getSimpleName();

    @Override
    public void createOrder(Context context, final BaseResultCallbackListener listener) {
        Map<String, String> params = SDKParamsTools.getInstance().getPaymentParams(context);
        String channel = AppInfoData.getChannel();
        String url = "/gf/pay/sdk/mobileorder.do";
        // The isEmpty check keeps a null channel away from equals. For the kr_googleplaynn channel
        // the order goes to a different path, and the params map also gets a paycurrency entry.
        if (!TextUtils.isEmpty(channel) && channel.equals("kr_googleplaynn")){
            url = "/gf/pay/sdk/order.do";
            params.put("paycurrency", "K");
        }
        // host is the complete request URL, not just the domain. It is final so the anonymous
        // callback can hand it back to the listener.
        final String host = BaseDomainUtility.getInstance().getServiceSDKDomain(context) + url;
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, host, params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A failed HTTP reply is reported with its status code as text; for example, a
                    // 500 reply yields "500".
                    listener.onError(call, String.valueOf(response.code()), e, 78, host);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Failures that have no response object, such as a connection error, are
                    // reported with the fixed code "001".
                    listener.onError(call, "001", e, 78, host);
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 78, host);
                    LogProxy.i(TAG, response);
                }
            });
        } catch (Exception e) {
            // If execute throws, the listener is never called, so the progress dialog shown by
            // GooglePaySdk.rechargeProduct is dismissed here.
            DialogUtil.dismissProgressDialog();
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }

    @Override
    public void sendProduct(Context context, final BaseResultCallbackListener listener, String googleOrderId) {

        // The Google order id is handed to the parameter builder along with the context.
        Map<String, String> params = SDKParamsTools.getInstance().getPaymentParams(context, googleOrderId);
        String channel = AppInfoData.getChannel();
        String url = "/gf/pay/googleplay/callback.do";
        // This is the same channel switch as in createOrder, but it changes only the path and adds
        // no currency parameter.
        if (!TextUtils.isEmpty(channel) && channel.equals("kr_googleplaynn")){
            url = "/gf/pay/sdk/googleplay/callback.do";
        }
        final String host = BaseDomainUtility.getInstance().getServiceSDKDomain(context) + url;
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, host, params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    listener.onError(call, String.valueOf(response.code()), e, 79, host);
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, 79, host);
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 79, host);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }
}
