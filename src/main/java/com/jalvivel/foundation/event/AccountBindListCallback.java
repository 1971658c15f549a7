package com.jalvivel.foundation.event;

/** Result of the bind list request: the list as JSON array text, or a failure. */
public interface AccountBindListCallback {
    void onSuccess(String result);

    void onError(String errorCode, String msg);
}
