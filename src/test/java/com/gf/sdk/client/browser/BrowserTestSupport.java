/*
 * Gives the browser tests a host activity, helpers that build the browser activity the host
 * started and reach its Browser dialog and BridgeWebView, a wait loop that runs the main looper,
 * and a way to play the page's side of the JS bridge and read what native sent back. reset runs
 * both before and after every test, because HWYBrowser, the red dots and the default language are
 * shared static state.
 */
package com.gf.sdk.client.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gf.sdk.client.browser.bridge.BridgeWebView;
import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.browser.widgets.Browser;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared steps of the browser tests: the host, the opened browser, and playing the page. */
abstract class BrowserTestSupport {
    static final String TOKEN_PATH = "/api/v1/user/access_token.json";

    /**
     * A fresh plain activity for each test instance; openUrl is called on it, and its started
     * intents are read back from it.
     */
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    @After
    public void reset() {
        HWYBrowser.getInstance().destroy();
        HWYRedDot.getInstance().getAll().clear();
        HWYBrowser.defaultLanguage = HWYConstant.language.CN;
    }

    static Map<String, String> params(String roleId, String token) {
        Map<String, String> p = new HashMap<>();
        p.put("appid", "7");
        // System.nanoTime makes a new uid on each call; tests match the uid against the oprid that
        // appears in the loaded URL.
        p.put("uid", "u" + System.nanoTime());
        p.put("token", token);
        p.put("roleid", roleId);
        p.put("serverid", "3");
        p.put("productid", "p9");
        p.put("mac", "m1");
        return p;
    }

    /** The browser activity that the host's last openUrl started. */
    ActivityController<HWYBrowserActivity> started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        // Builds the browser activity from the exact intent the host started, so it receives the
        // args extra that openUrl put there.
        return Robolectric.buildActivity(HWYBrowserActivity.class, next).setup();
    }

    static Browser browser() {
        // The latest dialog shown is taken to be the Browser; the cast fails if some other dialog
        // came last.
        return (Browser) ShadowDialog.getLatestDialog();
    }

    static BridgeWebView web() {
        return (BridgeWebView) browser().getBrowserLayout().getWebView();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, which is about 10 seconds, idling the main looper on
        // each turn so that work posted from other threads runs; a final check throws if the
        // condition still fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static long tokenRequests() {
        return StandInServer.requests.stream().filter(r -> r.path.equals(TOKEN_PATH)).count();
    }

    /** The page calls a native handler: it signals its queue, then hands the queue back. */
    static void play(String handler, String data) throws Exception {
        BridgeWebView web = web();
        // The first URL signals that a message is queued; the second hands back the queue as a
        // URL-encoded JSON array holding one message with callbackId cb_1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hwy://__QUEUE_MESSAGE__/");
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "hwy://return/_fetchQueue/" + URLEncoder.encode("[" + message + "]", "UTF-8"));
    }

    /** The last message that native handed to the page. */
    static JSONObject lastMessage() throws Exception {
        // The last script is a call whose single argument is a quoted JSON string: the text
        // between the first ( and the last ) is read as that string and then parsed, so
        // f("{\"a\":1}") gives {"a":1}.
        String js = shadowOf(web()).getLastEvaluatedJavascript();
        String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(arg).nextValue());
    }
}
