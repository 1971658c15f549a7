package com.obbedex.google.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface ILoginModel {
    /** The server login with a Google id token (request code 85). */
    void requestGoogleLogin(Context context, String idToken, BaseResultCallbackListener listener, boolean isChangeState);
}
