package com.jalvivel.foundation.event;

/** Result of a bind or sign-in login (Facebook, Google, wish account). */
public interface AccountBindAndLoginCallback {
    void onSuccess(String type);

    void onError(String errorCode, String msg);

    void onCancel();
}
