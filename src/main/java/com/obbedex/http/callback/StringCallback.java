package com.obbedex.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answer of one HttpUtility request, on the main thread: the body of a 2xx reply, the reply
 * of another status, or the error when no reply came.
 */
public abstract class StringCallback {

    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);

    /** A reply with a status other than 2xx; by default handled like a missing reply. */
    public void onError(Call call, Response response, Exception e) {
        onError(call, e);
    }
}
