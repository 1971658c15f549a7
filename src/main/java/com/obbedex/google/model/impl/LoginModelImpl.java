/*
 * Posts the Google ID token to the SDK server's login endpoint and relays the outcome to a
 * BaseResultCallbackListener. Parameters come from the Google tools SDKParamsTools and the host
 * from BaseDomainUtility. Every callback passes the same code 85 and the relative URL along with
 * the result.
 */
package com.obbedex.google.model.impl;

import android.content.Context;

import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.google.app.tools.SDKParamsTools;
import com.obbedex.google.model.ILoginModel;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

public class LoginModelImpl implements ILoginModel {
    private static final String TAG = LoginModelImpl.class.getSimpleName();

    @Override
    public void requestGoogleLogin(final Context context,String idToken, final BaseResultCallbackListener listener, boolean isChangeState) {
        // Built before the try block, so an exception while building parameters is not caught
        // here.
        Map<String, String> mapParam = SDKParamsTools.getInstance().getGoogleParamsMap(context,idToken,isChangeState);
        try {
            final String url = "/gf/pp/sdk/googlelogin.do";
            HttpUtility.getInstance().execute(HttpMethod.POST, BaseDomainUtility.getInstance().getServiceSDKDomain(context)
                    +  url, mapParam, new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    // A failure with no response is reported with the fixed error code "001".
                    listener.onError(call, "001", e, 85, url);
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The HTTP status code becomes the error code string, e.g. status 500 gives
                    // "500".
                    String errorCode = String.valueOf(response.code());
                    listener.onError(call, errorCode, e, 85, url);
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.i(TAG, "requestGoogleLogin : onResponse = " + response);
                    listener.onSuccess(response, 85, url);
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while starting the request are only logged, and the listener is
            // not called in that case.
            e.printStackTrace();
            LogProxy.e(TAG,e.getMessage());
        }
    }

}
