/*
 * Sends each account request as a POST through HttpUtility: the common params from SDKParamsTools
 * plus the request's own fields, to the SDK service domain plus the request's path. Each public
 * method only picks a path, a request code and field pairs and hands them to post; the Google
 * request alone goes through LoginModelImpl. Replies reach the listener tagged with the code and
 * path, so one listener can serve several requests.
 */
package com.obbedex.sdk.global.model.impl;

import android.content.Context;

import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.google.app.tools.SDKParamsTools;
import com.obbedex.google.model.impl.LoginModelImpl;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.sdk.global.api.BaseApi;
import com.obbedex.sdk.global.model.IAccountModel;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The account requests: a POST of the signed common params plus the request's own, to the SDK
 * service domain; the answer goes to the listener with the request's code (8 login, 43 guest
 * login, 44 guest upgrade, 9 auto login, 84 Facebook, 85 Google, 104 wish bind, 3 wish register,
 * 46 email code, 107 bind, 106 bind list, 10 password reset).
 */
public class AccountModelImpl implements IAccountModel {
    private static final String TAG = AccountModelImpl.class.getSimpleName();

    @Override
    public void login(Context context, String pp, String pw, BaseResultCallbackListener listener) {
        // The two values go out as pp and pwd. autoLogin and tryChange send the same pair to other
        // paths, with codes 9 and 44.
        post(context, BaseApi.APP_PLATFORM_LOGIN, 8, listener, "pp", pp, "pwd", pw);
    }

    @Override
    public void tryLogin(Context context, String tryKey, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_TRY_LOGIN, 43, listener, "trykey", tryKey);
    }

    @Override
    public void tryChange(Context context, String pp, String pw, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_TRY_CHANGE, 44, listener, "pp", pp, "pwd", pw);
    }

    @Override
    public void autoLogin(Context context, String pp, String pw, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_AUTO_LOGIN, 9, listener, "pp", pp, "pwd", pw);
    }

    @Override
    public void requestFacebookLogin(Context context, String fbToken, BaseResultCallbackListener listener) {
        post(context, BaseApi.FACEBOOK_LOGIN, 84, listener, "access_token", fbToken);
    }

    /** The Google login request (code 85) is LoginModelImpl's. */
    @Override
    public void requestGooglePlayLogin(Context context, String idToken, String clientId,
                                       BaseResultCallbackListener listener) {
        // Passes isChangeState false, and the reply arrives with code 85 like any other account
        // request.
        new LoginModelImpl().requestGoogleLogin(context, idToken, listener, false);
    }

    @Override
    public void bindWishNewAccount(Context context, String email, String checkCode, String pw, String emailKey,
                                   BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_BIND, 104, listener, "pp", email, "code", checkCode, "pwd", pw,
                "emailKey", emailKey);
    }

    @Override
    public void getEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener) {
        // Code 46 is shared with getRegisterEmailVerificationCode and emailFindPsw, so a listener
        // cannot tell these three apart by action alone; the url argument does.
        post(context, BaseApi.APP_WISH_ACCOUNT_EMAIL_CODE, 46, listener, "email", email);
    }

    @Override
    public void GlobalAccountBinding(Context context, String bindPlatform, String bindAccount,
                                     BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_ACCOUNT_BIND, 107, listener, "platform", bindPlatform, "account", bindAccount);
    }

    @Override
    public void getAccountBindingList(Context context, BaseResultCallbackListener listener) {
        // Has no fields of its own: post gets no pairs and sends the common params alone.
        post(context, BaseApi.APP_ACCOUNT_BIND_LIST, 106, listener);
    }

    @Override
    public void getRegisterEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_REGISTER_EMAIL_CODE, 46, listener, "email", email);
    }

    @Override
    public void registerWishAccount(Context context, String email, String checkCode, String pw, String emailKey,
                                    BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_WISH_ACCOUNT_REGISTER, 3, listener, "pp", email, "code", checkCode, "pwd", pw,
                "emailKey", emailKey);
    }

    @Override
    public void emailFindPsw(Context context, String userName, BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_EMAIL_FIND_PSW, 46, listener, "pp", userName);
    }

    @Override
    public void emailResetPsw(Context context, String emailKey, String verifyCode, String userName,
                              BaseResultCallbackListener listener) {
        post(context, BaseApi.APP_EMAIL_REST_PSW, 10, listener, "emailKey", emailKey, "code", verifyCode,
                "pp", userName);
    }

    private void post(Context context, final String url, final int requestCode,
                      final BaseResultCallbackListener listener, String... keyValues) {
        // A pair whose key is already in the common map replaces that value before sending.
        Map<String, String> params = SDKParamsTools.getInstance().getFoundationParamsMap(context);
        // Reads keyValues as key, value, key, value. The i + 1 bound drops a trailing key that has
        // no value, so ("pp", "a", "pwd") sends only pp=a.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value becomes an empty string so that the field is still sent, since
            // HttpUtility would drop a null one. For example, a null pwd goes out as pwd="".
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        HttpUtility.getInstance().execute(HttpMethod.POST,
                BaseDomainUtility.getInstance().getServiceSDKDomain(context) + url, params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // No reply came, so there is no status, and the listener gets "001" as the
                        // response code.
                        listener.onError(call, "001", e, requestCode, url);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A reply with a non-2xx status: its code, such as "500", goes to the
                        // listener as text, with the IOException that HttpUtility built from the
                        // status and body.
                        listener.onError(call, String.valueOf(response.code()), e, requestCode, url);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogProxy.i(TAG, url + " : " + response);
                        // Any 2xx body counts as success here, even a server reply whose code is
                        // not 0, so the listener must parse it and check its code.
                        listener.onSuccess(response, requestCode, url);
                    }
                });
    }
}
