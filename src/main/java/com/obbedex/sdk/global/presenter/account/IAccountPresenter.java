/*
 * Lists the account actions a page can start. Every method returns nothing, so each outcome
 * reaches the UI by some means other than a return value.
 */
package com.obbedex.sdk.global.presenter.account;

import android.content.Context;

/** The account actions a page or BJMGFSdk asks for; AccountPresenterImpl carries them out. */
public interface IAccountPresenter {
    void login(Context context, String pp, String pw);

    /**
     * Takes no key, unlike IAccountModel.tryLogin, which needs one.
     */
    void tryPlay(Context context);

    /**
     * Carries viewFlag and loginType beside the passport and password that IAccountModel.autoLogin
     * sends.
     */
    void autoLogin(Context context, int viewFlag, String cureentPassport, String cureentPwd, String loginType);

    void requestFacebookLogin(Context context, String fbToken);

    void requestGooglePlayLogin(Context context, String idToken, String clientId);

    void bindWishNewAccount(Context context, String email, String checkCode, String pw, String emailKey);

    void getEmailVerificationCode(Context context, String email);

    void GlobalAccountBinding(Context context, String bindPlatform, String bindAccount);

    void getAccountBindingList(Context context);

    void getRegisterEmailVerificationCode(Context context, String emailAccount);

    void registerWishAccount(Context context, String email, String checkCode, String pw, String emailKey);

    void emailFindPsw(Context context, String userName);

    void emailResetPsw(Context context, String emailKey, String verifyCode, String userName);
}
