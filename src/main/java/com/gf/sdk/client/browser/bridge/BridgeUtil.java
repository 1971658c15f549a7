package com.gf.sdk.client.browser.bridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The hwy:// bridge protocol: the page asks native to fetch its queue with hwy://..., and hands
 * the queue back as hwy://return/_fetchQueue/&lt;JSON&gt;.
 */
public class BridgeUtil {
    static final String RETURN_DATA = "hwy://return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge." + FETCH_QUEUE + "();";
    static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** hwy://return/&lt;function&gt;/&lt;data&gt; -> function. */
    static String getFunctionFromReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** hwy://return/&lt;function&gt;/&lt;data&gt; -> data, or null when there is none. */
    static String getDataFromReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 || slash == rest.length() - 1 ? null : rest.substring(slash + 1);
    }

    /** Runs the script of an asset file (the page side of the bridge) in the page. */
    public static void webViewLoadLocalJs(WebView view, String path) {
        try (InputStream in = view.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            view.evaluateJavascript(out.toString("UTF-8"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
