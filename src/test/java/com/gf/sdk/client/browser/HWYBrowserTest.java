/*
 * Checks HWYBrowser's entry points under Robolectric: how openUrl turns its arguments into the
 * BrowserParcel sent to HWYBrowserActivity, what the loaded page and its controller bar do, the
 * token fetch and red-dot delivery through StandInServer, and the red-dot timers. parcel only
 * peeks at the host's next started intent. A test can therefore read the args and then either
 * build the activity with started or drop the intent before the next openUrl.
 */
package com.gf.sdk.client.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.gf.sdk.client.browser.model.BrowserParcel;
import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.gf.sdk.client.browser.task.HWYTimerTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import standin.BrowserRoutesForTests;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HWYBrowserTest extends BrowserTestSupport {

    private BrowserParcel parcel() {
        Intent next = shadowOf(host).peekNextStartedActivity();
        // The parcel travels in the intent extras under the key args.
        return next.getExtras().getParcelable("args");
    }

    private View view(String name) {
        return browser().findViewById(host.getResources().getIdentifier(name, "id", host.getPackageName()));
    }

    @Test
    public void openUrlShowsPageWithController() throws Exception {
        boolean[] closed = {false};
        // Width and height arrive as strings and parse to 300 and 400; the progress colour uses a
        // 0x prefix and the controller colour a #. The last argument must have run by the time the
        // activity is destroyed.
        HWYBrowser.getInstance().openUrl(host, "www.sample-portal.example/news?id=2", "300", "400",
                "0xFF8800", "#00FF00", null, () -> closed[0] = true);
        BrowserParcel args = parcel();
        assertEquals(300, args.width);
        assertEquals(400, args.height);
        ActivityController<HWYBrowserActivity> controller = started();
        waitFor(() -> shadowOf(web()).getLastLoadedUrl() != null);
        assertEquals("http://www.sample-portal.example/news?id=2", shadowOf(web()).getLastLoadedUrl());
        // #00FF00 becomes the opaque 0xFF00FF00 on the controller bar.
        assertEquals(0xFF00FF00, ((ColorDrawable) view("hwy_browser_controller_container").getBackground()).getColor());

        // Two history entries give back something to go back to, so the click counts one goBack.
        shadowOf(web()).pushEntryToHistory("http://www.sample-portal.example/a");
        shadowOf(web()).pushEntryToHistory("http://www.sample-portal.example/b");
        view("hwy_browser_controller_back").performClick();
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        view("hwy_browser_controller_refresh").performClick();
        assertEquals(1, shadowOf(web()).getReloadInvocations());
        // Close dismisses the dialog at once; the activity finishes only after the main looper
        // runs.
        view("hwy_browser_controller_close").performClick();
        assertFalse(browser().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(closed[0]);
    }

    @Test
    public void badOrEmptyUrlOpensThePortal() {
        // null, empty, text that is not a URL, and a scheme with no host all fall back to HWY_URL;
        // the assertion message names the input that failed.
        for (String url : new String[]{null, "", "not a url", "http://"}) {
            HWYBrowser.getInstance().openUrl(host, url);
            assertEquals(url, HWYBrowser.HWY_URL, parcel().url);
            // Drops the intent so that the next round's parcel is its own.
            shadowOf(host).getNextStartedActivity();
        }
    }

    @Test
    public void coloursTakeHashOrHexPrefixElseDefault() {
        int primary = host.getResources().getColor(host.getResources().getIdentifier("hwy_primary_color", "color", host.getPackageName()));
        // Colours accept a # or a 0x/0X prefix, so #112233 gives 0xFF112233 and 0X445566 gives
        // 0xFF445566; the bare 112233 and the invalid 0xZZ both fall back to hwy_primary_color.
        String[][] cases = {{"#112233", "0X445566"}, {"112233", "0xZZ"}};
        HWYBrowser.getInstance().openUrl(host, "http://a.example/", null, null, cases[0][0], cases[0][1], null, null);
        assertEquals(0xFF112233, parcel().progressBarColor);
        assertEquals(0xFF445566, parcel().controllerBarColor);
        shadowOf(host).getNextStartedActivity();
        HWYBrowser.getInstance().openUrl(host, "http://a.example/", "wide", null, cases[1][0], cases[1][1], null, null);
        assertEquals(primary, parcel().progressBarColor);
        assertEquals(primary, parcel().controllerBarColor);
        // A width that does not parse, here wide, gives 0.
        assertEquals(0, parcel().width);
    }

    @Test
    public void roleIdFetchesTokenAndRedDotsReachThePage() throws Exception {
        StandInServer.start();
        Map<String, String> p = params("55", "login-token");
        HWYBrowser.getInstance().openUrl(host, "http://www.sample-portal.example/hub?tab=1#top", p);
        started();
        // With a role id set, the browser fetches a token before loading, so the wait is for a
        // loaded URL that contains token=.
        waitFor(() -> String.valueOf(shadowOf(web()).getLastLoadedUrl()).contains("token="));
        String loaded = shadowOf(web()).getLastLoadedUrl();
        // The fragment #top is dropped, and the query gains appid, a 32-hex-digit token, oprid set
        // to the caller's uid, a numeric uid, mac and sdk_version, in that order.
        assertTrue(loaded, Pattern.matches("http://www\\.sample-portal\\.example/hub\\?tab=1&appid=7&token=[0-9a-f]{32}"
                + "&oprid=" + p.get("uid") + "&uid=\\d+&mac=m1&sdk_version=1\\.3\\.1\\.24", loaded));

        // After the page finishes and the poll has stored notice, the page is sent onRecvRedDot
        // with notice set to 1.
        shadowOf(web()).getWebViewClient().onPageFinished(web(), loaded);
        waitFor(() -> HWYRedDot.getInstance().getRedDot("notice") != null);
        waitFor(() -> {
            try {
                return lastMessage().getString("handlerName").equals("onRecvRedDot")
                        && new JSONObject(lastMessage().getString("data")).getInt("notice") == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void tokenFailureShowsErrorAndRefreshFetchesAgain() throws Exception {
        StandInServer.start();
        long before = tokenRequests();
        // A null login token makes the token fetch fail, so the error view shows and the web view
        // is hidden.
        HWYBrowser.getInstance().openUrl(host, "http://www.sample-portal.example/hub", params("55", null));
        started();
        View error = (View) view("hwy_browser_error_tv").getParent();
        // the browser's fetch and the red-dot task's first run
        waitFor(() -> error.getVisibility() == View.VISIBLE && tokenRequests() == before + 2);
        assertEquals(View.GONE, web().getVisibility());

        // In the error state, refresh fetches the token again instead of reloading the page, so
        // reloads stay at 0 and token requests rise by one.
        view("hwy_browser_controller_refresh").performClick();
        assertEquals(0, shadowOf(web()).getReloadInvocations());
        waitFor(() -> tokenRequests() == before + 3 && error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void initPollsRedDotsUntilDestroyed() throws Exception {
        StandInServer.start();
        List<String> updates = new CopyOnWriteArrayList<>();
        // init starts the polling and hands each update's JSON text to the observer.
        HWYBrowser.getInstance().init(params("77", "login-token"), (o, data) -> updates.add((String) data));
        waitFor(() -> !updates.isEmpty());
        assertEquals(1, new JSONObject(updates.get(0)).getInt("notice"));

        // A second start adds a new timer. Scheduling on a cancelled java.util.Timer throws
        // IllegalStateException, so the checks show the previous timer is cancelled at once. The
        // newest timer is cancelled by destroy, which also removes every observer.
        HWYBrowser.getInstance().startRedDotTask(params("77", "login-token"));
        int timers = HWYBrowser.task.size();
        assertThrows(IllegalStateException.class, () -> HWYBrowser.task.get(timers - 2).schedule(noop(), 0));
        HWYBrowser.getInstance().destroy();
        assertEquals(0, HWYObservable.getInstance().countObservers());
        assertThrows(IllegalStateException.class, () -> HWYBrowser.task.get(timers - 1).schedule(noop(), 0));

        // en maps to EN; an unknown code such as de falls back to CN.
        HWYBrowser.getInstance().setDefaultLanguage("en");
        assertEquals(HWYConstant.language.EN, HWYBrowser.defaultLanguage);
        HWYBrowser.getInstance().setDefaultLanguage("de");
        assertEquals(HWYConstant.language.CN, HWYBrowser.defaultLanguage);
    }

    @Test
    public void pollKeepsDotsThatAreNotNewerAndDropsOnesTheServerLacks() throws Exception {
        StandInServer.start();
        // The task is run directly on this thread, with no timer, so the effect of each run can be
        // checked right after it.
        HWYTimerTask task = new HWYTimerTask();
        task.period = HWYBrowser.period;
        task.requestParam(params("88", "login-token"));
        task.run();
        // A stored notice with the server's own stamp and status 0 is kept as read, because the
        // server's dot is not newer; gone, which the server does not list, is dropped.
        long stamp = HWYRedDot.getInstance().getRedDot("notice").get("stamp");
        Map<String, Long> read = new HashMap<>();
        read.put("stamp", stamp);
        read.put("status", 0L);
        HWYRedDot.getInstance().putRedDot("notice", read);
        HWYRedDot.getInstance().putRedDot("gone", new HashMap<>(read));
        task.run();
        assertEquals(0L, (long) HWYRedDot.getInstance().getRedDot("notice").get("status"));
        assertNull(HWYRedDot.getInstance().getRedDot("gone"));

        // a board with no dots left clears them all
        StandInServer.route("/api/v1/notify/game/info.json", r -> StandInServer.ok("{\"code\":\"0\",\"msg\":\"\",\"obj\":{}}"));
        // The route is restored in finally, so a failed run does not leave later tests with an
        // empty board.
        try {
            task.run();
        } finally {
            BrowserRoutesForTests.restore();
        }
        assertNull(HWYRedDot.getInstance().getRedDot("notice"));
    }

    /**
     * A task that does nothing, used only to test whether a timer has been cancelled.
     */
    private static TimerTask noop() {
        return new TimerTask() {
            @Override
            public void run() {
            }
        };
    }
}
