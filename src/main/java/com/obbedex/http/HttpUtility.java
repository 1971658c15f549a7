/*
 * Builds an OkHttp request from a method, a url and string parameters, runs it on the shared
 * client from OkHttpUtils, and hands the outcome to a StringCallback on the main thread. The body
 * is read on OkHttp's thread. A handler then posts onResponse for a 2xx status, the three-argument
 * onError for any other status, or the two-argument onError when the call fails without a reply.
 */
package com.obbedex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.obbedex.http.utils.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK's requests over OkHttp: POST as a form body, GET as a query. The callback runs on
 * the main looper. Parameters without a value are left out.
 */
public class HttpUtility {
    private static final String TAG = "HttpUtility";
    private static HttpUtility instance;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread started
     * the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;

    public static synchronized HttpUtility getInstance() {
        if (instance == null) {
            instance = new HttpUtility();
        }
        return instance;
    }

    /**
     * params must not be null. Entries with a null value are skipped, so {a=1, b=null} sends only
     * a=1.
     */
    public void execute(HttpMethod method, String url, Map<String, String> params, final StringCallback callback) {
        Request.Builder request = new Request.Builder();
        if (method == HttpMethod.POST) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
            request.url(url).post(body.build());
        } else {
            // HttpUrl.get throws IllegalArgumentException for a url that is not http or https,
            // before any request is sent.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            request.url(query.build()).get();
        }
        LogProxy.d(TAG, method + " " + url + " " + params);
        OkHttpUtils.getInstance().getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Read here, off the main thread, because an OkHttp body can be read only once and
                // reading it blocks. An absent body counts as empty.
                final String body = response.body() == null ? "" : response.body().string();
                handler.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onResponse(body);
                    } else {
                        callback.onError(call, response, new IOException("HTTP " + response.code() + " " + body));
                    }
                });
            }
        });
    }
}
