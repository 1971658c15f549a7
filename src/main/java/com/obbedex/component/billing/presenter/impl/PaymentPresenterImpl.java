/*
 * Connects the payment model to the Google Play flow. The presenter passes itself to
 * PaymentModelImpl as the result listener, then parses each server reply as a BackResultBean and
 * routes it by action number. For order creation (78), a zero code with a non-empty payInfo starts
 * the purchase through createOrderSuccess. Otherwise the message goes to the IGooglePay callback,
 * and a network error is logged through AcquisitionTools with the app order number held in
 * SDKTools. For action 79, a zero code passes the parsed obj map to sendProductSuccess, while a
 * non-zero code or a transport failure goes to GooglePayHelper.sendProductRequestFailed.
 */
package com.obbedex.component.billing.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bojoy.collect.tools.AcquisitionTools;
import com.obbedex.component.billing.app.GooglePayHelper;
import com.obbedex.component.billing.app.IGooglePay;
import com.obbedex.component.billing.model.IPaymentModel;
import com.obbedex.component.billing.model.impl.PaymentModelImpl;
import com.obbedex.component.billing.presenter.IPaymentPresenter;
import com.obbedex.component.billing.utils.SDKTools;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.BaseResultCallbackListener;
import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenterImpl implements IPaymentPresenter, BaseResultCallbackListener {

    private final static String TAG = PaymentPresenterImpl.class.getSimpleName();

    private IPaymentModel paymentModel;
    private Context context;
    private IGooglePay googlePayUtils;
    private String subsId;

    /**
     * context is kept for the AcquisitionTools reports made in the callbacks. Each presenter
     * creates and owns its own PaymentModelImpl.
     */
    public PaymentPresenterImpl(Context context, IGooglePay googlePayUtils) {
        this.context = context;
        this.googlePayUtils = googlePayUtils;
        this.paymentModel = new PaymentModelImpl();
    }

    @Override
    public void sendProduct(Context context, String products, String purchases) {
        // The products string is what the model sends as the Google order id.
        paymentModel.sendProduct(context, this, products);
    }

    @Override
    public void createOrder(Context context) {
        paymentModel.createOrder(context, this);
    }

    @Override
    public void onSuccess(Object successObj, int action, String url) {
        LogProxy.d(TAG, "onSuccess:" + successObj);
        try {
            // successObj must be the raw response String. Any other type, or JSON that fails to
            // parse, throws into the catch below.
            BackResultBean backResultBean = JSON.parseObject((String) successObj, BackResultBean.class);
            switch (action) {
                case 78:
                    String payInfo = "";
                    String productId = "";
                    String type = "";
                    do {
                        if (backResultBean.getCode() == 0) {
                            // obj is parsed once per key. A missing payInfo or productId key makes
                            // toString throw, which lands in the catch, while a missing type
                            // becomes an empty string.
                            payInfo = JSON.parseObject(backResultBean.getObj(), Map.class).get("payInfo").toString();
                            productId = JSON.parseObject(backResultBean.getObj(), Map.class).get("productId").toString();
                            Object o = JSON.parseObject(backResultBean.getObj(), Map.class).get("type");
                            type = o == null ? "" : o.toString();
                            LogProxy.i(TAG, "payInfo = " + payInfo + "; productId = " + productId + ",type =" + type);
                            // A zero code with an empty payInfo still counts as a failure and is
                            // reported with the message "payinfo is null".
                            if (TextUtils.isEmpty(payInfo)) {
                                googlePayUtils.onError(backResultBean.getMsg());
                                Map<String, String> ext = new HashMap<>();
                                ext.put("ext3", SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber());
                                AcquisitionTools.getInstance().collectNetWorkError(context, url, "110", String.valueOf(backResultBean.getCode()), "payinfo is null", ext);
                            } else {
                                googlePayUtils.createOrderSuccess(productId, payInfo, type);
                            }
                        } else {
                            googlePayUtils.onError(backResultBean.getMsg());
                            Map<String, String> ext = new HashMap<>();
                            ext.put("ext3", SDKTools.getInstance().getRechargeOrderDetail().getAppOrderNumber());
                            AcquisitionTools.getInstance().collectNetWorkError(context, url, "110", String.valueOf(backResultBean.getCode()), backResultBean.getMsg(), ext);
                        }
                    } while (false);
                    break;

                case 79:
                    if (backResultBean.getCode() == 0) {
                        Map mapData = JSON.parseObject(backResultBean.getObj(), Map.class);
                        googlePayUtils.sendProductSuccess(mapData);
                    } else {
                        // A non-zero code on this path goes to GooglePayHelper rather than to the
                        // IGooglePay error callback.
                        GooglePayHelper.getInstance().sendProductRequestFailed(String.valueOf(backResultBean.getCode()), url);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
            // googlePayUtils.onError is called here for either action, unlike the success path for
            // action 79.
            googlePayUtils.onError(e.getMessage());
            // The report uses an empty response code and a category picked by action: "110" for
            // action 78, "112" for anything else.
            AcquisitionTools.getInstance().collectNetWorkError(context, url, (action == 78) ? "110" : "112", "", e.getMessage());
        }
    }

    @Override
    public void onError(Call call, String responseCode, Exception exception, int action, String url) {
        // Any action other than 78 is treated as the sendProduct call. For example, an HTTP 404 on
        // action 79 passes "404" and the URL to sendProductRequestFailed.
        if (action != 78) {
            GooglePayHelper.getInstance().sendProductRequestFailed(String.valueOf(responseCode), url);
        } else {
            googlePayUtils.onError(exception.getMessage());
            AcquisitionTools.getInstance().collectNetWorkError(context, url, "110", String.valueOf(responseCode), exception.getMessage());
        }
    }
}
