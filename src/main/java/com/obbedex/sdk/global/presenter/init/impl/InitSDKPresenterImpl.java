/*
 * Runs SDK start-up as a chain of callbacks. It first GETs the client config, retries once at the
 * backup root when that fails, then POSTs the init request, whose code decides the
 * BaseReceiveEvent that is posted. appCheck runs apart from this chain and reports to the
 * IInitView given at construction.
 */
package com.obbedex.sdk.global.presenter.init.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.event.BaseReceiveEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.google.app.tools.SDKParamsTools;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.sdk.global.api.BaseApi;
import com.obbedex.sdk.global.presenter.init.IInitPresenter;
import com.obbedex.sdk.global.ui.view.init.IInitView;
import com.obbedex.sdk.global.utils.SdkUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * Init: the client config from the CDN (the backup CDN when the first fails; its "checkUpdate" 1
 * turns the update check on), then the init request to the service domain. The outcome is posted
 * as BaseReceiveEvent 1 (success) or 0. appCheck asks the server for its version and tells the
 * view: update view when it is newer than the app's, success otherwise, error on a failure code.
 */
public class InitSDKPresenterImpl implements IInitPresenter {
    private static final String TAG = InitSDKPresenterImpl.class.getSimpleName();
    private final IInitView view;

    /** view hears appCheck's outcome; initSDK alone needs none. */
    public InitSDKPresenterImpl(Context context, IInitView view) {
        this.view = view;
    }

    @Override
    public void initSDK(Context context) {
        appCollocation(context);
    }

    @Override
    public void appCollocation(final Context context) {
        // true allows one backup attempt after a failure; the backup call passes false, so the
        // chain stops there.
        fetchConfig(context, BaseApi.APP_COLLOCATION_INFO_ROOT_PRODUCE, true);
    }

    private void fetchConfig(final Context context, String root, final boolean backupLeft) {
        HttpUtility.getInstance().execute(HttpMethod.GET, root + BaseApi.APP_COLLOCATION_INFO_SUFFIX,
                new HashMap<String, String>(), new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject config = JSON.parseObject(response);
                            // Only the text "1" turns the update check on, and any other value or
                            // a missing key turns it off. A parse failure leaves the flag as it
                            // was.
                            BaseSdkTools.getInstance().isOpenAppCheckUpdate = "1".equals(config.getString("checkUpdate"));
                        } catch (Exception e) {
                            LogProxy.e(TAG, "client config: " + e);
                        }
                        // Called after the try, so init goes on even when the config cannot be
                        // read.
                        requestInit(context);
                    }

                    // A non-2xx reply lands here too, through StringCallback's default, so it also
                    // moves on to the backup root.
                    @Override
                    public void onError(Call call, Exception e) {
                        LogProxy.e(TAG, "client config: " + e);
                        if (backupLeft) {
                            fetchConfig(context, BaseApi.APP_COLLOCATION_INFO_ROOT_PRODUCE_BACKUP, false);
                        } else {
                            // Both roots have failed: init is reported as failed without the init
                            // request ever being sent.
                            EventBus.getDefault().post(new BaseReceiveEvent(0));
                        }
                    }
                });
    }

    private void requestInit(Context context) {
        post(context, BaseApi.INIT, new StringCallback() {
            @Override
            public void onResponse(String response) {
                // Code 0 marks success. It is saved in BaseSdkTools before the event goes out, so
                // a listener finds the flag already set.
                boolean ok = JSON.parseObject(response, BackResultBean.class).getCode() == 0;
                BaseSdkTools.getInstance().setGetFirstRequestSuccess(ok);
                EventBus.getDefault().post(new BaseReceiveEvent(ok ? 1 : 0));
            }

            @Override
            public void onError(Call call, Exception e) {
                LogProxy.e(TAG, "init: " + e);
                EventBus.getDefault().post(new BaseReceiveEvent(0));
            }
        });
    }

    @Override
    public void appCheck(final Context context) {
        post(context, BaseApi.APPCHECK, new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    BackResultBean bean = JSON.parseObject(response, BackResultBean.class);
                    // A non-zero code shows the server's msg and skips the version check.
                    if (bean.getCode() != 0) {
                        view.showError(bean.getMsg());
                        return;
                    }
                    // isUpdateVersion compares obj with the app's version and gives null when no
                    // update is needed.
                    UpdateBean update = SdkUtils.isUpdateVersion(context, bean.getObj());
                    if (update != null) {
                        view.openUpdateView(update);
                    } else {
                        view.showSuccess();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or any exception during the check, shows the
                    // exception message as an error.
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Both a missing reply and a non-2xx status end here, through StringCallback's
                // default.
                view.showNetExceptionView();
            }
        });
    }

    private void post(Context context, String path, StringCallback callback) {
        // Init and the update check send only the common params, by POST to the service domain.
        HttpUtility.getInstance().execute(HttpMethod.POST,
                BaseDomainUtility.getInstance().getServiceSDKDomain(context) + path,
                SDKParamsTools.getInstance().getFoundationParamsMap(context), callback);
    }
}
