package com.obbedex.fb.callback;

/** A Facebook login: the access token, or the failure ("user cancel" when the user cancelled). */
public interface FBRequestLoginCallback {
    void onSuccess(String fbAccessToken);

    void onFail(String errorMsg);

    void beforeRequest();
}
