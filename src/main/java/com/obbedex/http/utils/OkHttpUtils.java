/*
 * Keeps one OkHttp client, with a 10-second connect timeout, for every request HttpUtility makes.
 */
package com.obbedex.http.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client that every SDK request shares.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS).build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public synchronized void setConnectTimeout(int millis) {
        // Replaces the client with a copy that differs only in its timeout. Calls made earlier
        // keep the old client, and HttpUtility picks up the new one on its next request.
        client = client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).build();
    }

    public synchronized OkHttpClient getClient() {
        return client;
    }
}
