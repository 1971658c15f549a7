/*
 * Declares the SDK's account server requests. Each takes a listener that gets the reply body or
 * the error, together with the request's code and url.
 */
package com.obbedex.sdk.global.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

/** The account requests; each answers its listener with the request code the presenter expects. */
public interface IAccountModel {
    /**
     * Sends pp and pw as the server's pp and pwd fields; tryChange and autoLogin send the same
     * pair.
     */
    void login(Context context, String pp, String pw, BaseResultCallbackListener listener);

    /**
     * Guest login by tryKey, sent as the trykey field.
     */
    void tryLogin(Context context, String tryKey, BaseResultCallbackListener listener);

    void tryChange(Context context, String pp, String pw, BaseResultCallbackListener listener);

    void autoLogin(Context context, String pp, String pw, BaseResultCallbackListener listener);

    void requestFacebookLogin(Context context, String fbToken, BaseResultCallbackListener listener);

    void requestGooglePlayLogin(Context context, String idToken, String clientId, BaseResultCallbackListener listener);

    /**
     * Takes the same four fields as registerWishAccount, sent to the binding path instead of the
     * register one.
     */
    void bindWishNewAccount(Context context, String email, String checkCode, String pw, String emailKey,
                            BaseResultCallbackListener listener);

    void getEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener);

    void GlobalAccountBinding(Context context, String bindPlatform, String bindAccount,
                              BaseResultCallbackListener listener);

    void getAccountBindingList(Context context, BaseResultCallbackListener listener);

    void getRegisterEmailVerificationCode(Context context, String email, BaseResultCallbackListener listener);

    void registerWishAccount(Context context, String email, String checkCode, String pw, String emailKey,
                             BaseResultCallbackListener listener);

    /**
     * emailResetPsw sends the same userName together with emailKey and verifyCode, to the reset
     * path.
     */
    void emailFindPsw(Context context, String userName, BaseResultCallbackListener listener);

    void emailResetPsw(Context context, String emailKey, String verifyCode, String userName,
                       BaseResultCallbackListener listener);
}
