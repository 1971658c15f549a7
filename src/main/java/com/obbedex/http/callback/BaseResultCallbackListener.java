package com.obbedex.http.callback;

import okhttp3.Call;

/**
 * A model's listener: the reply body or the error, tagged with the request's action code and url.
 */
public interface BaseResultCallbackListener {
    void onSuccess(Object result, int action, String url);

    void onError(Call call, String responseCode, Exception exception, int action, String url);
}
