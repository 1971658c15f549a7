package com.obbedex.sdk.global.presenter.account;

import android.content.Context;

/** The account actions a page or BJMGFSdk asks for; AccountPresenterImpl carries them out. */
public interface IAccountPresenter {
    void login(Context context, String pp, String pw);

    void tryPlay(Context context);

    void autoLogin(Context context, int viewFlag, String cureentPassport, String cureentPwd, String loginType);

    void requestFacebookLogin(Context context, String facebookAccount);

    void requestGooglePlayLogin(Context context, String useId, String googleAccount);

    void bindWishNewAccount(Context context, String pp, String pw, String renewPw, String code);

    void getEmailVerificationCode(Context context, String userNo);

    void GlobalAccountBinding(Context context, String bindPlatform, String bindAccount);

    void getAccountBindingList(Context context);

    void getRegisterEmailVerificationCode(Context context, String emailAccount);

    void registerWishAccount(Context context, String userNmae, String pwd, String repwd, String key);

    void emailFindPsw(Context context, String userName);

    void emailResetPsw(Context context, String emailKey, String verifyCode, String userName);
}
