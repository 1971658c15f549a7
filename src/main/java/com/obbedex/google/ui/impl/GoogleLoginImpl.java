/*
 * Chains Google sign-in to the game server's login. Once GoogleLoginPlusUtil returns an id token,
 * the caller hears the Google success, then the token goes to LoginModelImpl, and the server's
 * reply decides between game login success and failure. A failed sign-in stops the chain at
 * onGoogleLoginFail. GoogleLoginPlusUtil must already hold its activity, and its onActivityResult
 * must be fed, for the sign-in result to arrive.
 */
package com.obbedex.google.ui.impl;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.obbedex.google.model.impl.LoginModelImpl;
import com.obbedex.google.utils.GoogleLoginPlusUtil;
import com.obbedex.google.utils.google.GoogleLoginCallBack;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.BaseResultCallbackListener;

import okhttp3.Call;

/** Google sign-in followed by the game server's Google login. */
public class GoogleLoginImpl {
    private static GoogleLoginImpl instance;

    public static synchronized GoogleLoginImpl getInstance() {
        if (instance == null) {
            instance = new GoogleLoginImpl();
        }
        return instance;
    }

    public void googleLogin(final Activity activity, final GoogleLoginCallBack callBack) {
        GoogleLoginPlusUtil.getInstance().signIn(new GoogleLoginCallBack() {
            @Override
            public void onGoogleLoginSuccess(String idToken) {
                // The caller hears the Google success before the server request is sent, so on
                // this path it receives two results.
                callBack.onGoogleLoginSuccess(idToken);
                new LoginModelImpl().requestGoogleLogin(activity, idToken, new BaseResultCallbackListener() {
                    @Override
                    public void onSuccess(Object result, int action, String url) {
                        BackResultBean bean = JSON.parseObject((String) result, BackResultBean.class);
                        // Code 0 is success; any other code passes the server's msg to
                        // onGameLoginFail.
                        if (bean.getCode() == 0) {
                            callBack.onGameLoginSuccess();
                        } else {
                            callBack.onGameLoginFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, String responseCode, Exception exception, int action, String url) {
                        callBack.onGameLoginFail(responseCode);
                    }
                }, false);
            }

            @Override
            public void onGoogleLoginFail(String msg) {
                callBack.onGoogleLoginFail(msg);
            }

            // Never called by GoogleLoginPlusUtil, which reports only the sign-in result.
            @Override
            public void onGameLoginSuccess() {
            }

            @Override
            public void onGameLoginFail(String msg) {
            }
        });
    }
}
