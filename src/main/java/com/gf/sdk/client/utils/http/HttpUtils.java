/*
 * Performs one blocking GET with 15-second connect and read timeouts and returns the body decoded
 * as UTF-8. Every failure path logs a warning and yields null, so a caller such as
 * USdk.getAccessToken treats null as no answer.
 */
package com.gf.sdk.client.utils.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP for the browser SDK; call it off the main thread.
 */
public class HttpUtils {
    private static final String TAG = "HWYBrowser_HttpUtils";
    /**
     * 15000 ms, applied to connecting and separately to each read, so a slowly trickling answer
     * can take longer than this in total.
     */
    private static final int TIMEOUT = 15 * 1000;

    /** The body of a 2xx answer, or null for another status or when no answer came. */
    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            // Only 200 to 299 pass; for example, a 304 or a 404 returns null before the body is
            // read.
            if (code < 200 || code >= 300) {
                Log.w(TAG, "get: status " + code);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.w(TAG, "get: " + e);
            return null;
        } finally {
            // Runs on every path, including the early null returns and exceptions, so the
            // connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
