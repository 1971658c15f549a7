package com.obbedex.google.utils.google;

/** The Google sign-in result, then, for GoogleLoginImpl, the game server's login result. */
public interface GoogleLoginCallBack {
    void onGoogleLoginSuccess(String idToken);

    void onGoogleLoginFail(String msg);

    void onGameLoginSuccess();

    void onGameLoginFail(String msg);
}
