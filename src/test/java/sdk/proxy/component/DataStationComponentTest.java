package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.ChannelHelper;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.HwyProtocol;
import com.dratetor.router.service.ServiceLoader;
import com.gf.sdk.client.browser.HWYBrowser;
import com.gf.sdk.client.browser.HWYBrowserActivity;
import com.gf.sdk.client.browser.HWYConstant;
import com.gf.sdk.client.browser.model.BrowserParcel;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.sydatec.core.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DataStationComponentTest {
    /** A platform account of the tests only; as "Yc" it is found before HWYGlobal, the program's own. */
    public static class FakeAccount extends ServiceComponent implements HwyProtocol {
        /**
         * Fixed values the tests check for; appid "7" comes back as the poll's product_id. uid
         * differs on every call because it appends System.nanoTime().
         */
        public String uuid() { return "uuid-1"; }
        public String appid() { return "7"; }
        public String token() { return "login-token"; }
        public String uid() { return "u-" + System.nanoTime(); }
    }

    private MainActivity activity;

    @Before
    public void start() {
        // The activity is set up first so that the component calls below have a current activity
        // to work from.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a browser opened before would lend the polling its params
        HWYBrowser.getInstance().getParameterMap().clear();
        // replaced again by its mediator when the next activity starts the router
        ComponentPool.getInstance().register("Yc", FakeAccount.class.getName());
        // This role and server are what the poll and the identity-checked browser params are
        // expected to carry.
        call("enterGame", "{\"roleId\":\"42\",\"roleName\":\"Ann\",\"serverId\":\"3\"}");
    }

    @After
    public void tearDown() {
        // The browser singleton, its default language and UnityPlayer.currentActivity are static,
        // so they are reset here; setLanguage in a test changes the language.
        HWYBrowser.getInstance().destroy();
        HWYBrowser.defaultLanguage = HWYConstant.language.CN;
        UnityPlayer.currentActivity = null;
    }

    /**
     * params is pasted in raw, so it must be JSON object text: call("stopDataStationAuth", "{}")
     * sends {"event":"stopDataStationAuth","params":{}}.
     */
    private static void call(String event, String params) {
        ServiceLoader.eventHandler("DataStation", "{\"event\":\"" + event + "\",\"params\":" + params + "}");
    }

    /**
     * The most recent message sent to Unity; index 1 holds the message name and index 2 its JSON
     * payload. An empty list throws IndexOutOfBoundsException.
     */
    private static String[] last() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    @Test
    public void redDotsReachTheGameUntilStoppedOrLoggedOut() throws Exception {
        StandInServer.start();
        // The polling runs off the test thread, so this waits in 50 ms steps, at most 100 of them
        // (about 5 seconds), until two messages have arrived after the mark.
        int mark = UnityPlayer.messages.size();
        call("startDataStationAuth", "{\"headurl\":\"h\",\"sex\":\"1\"}");
        for (int i = 0; i < 100 && UnityPlayer.messages.size() < mark + 2; i++) {
            Thread.sleep(50);
        }
        // The first new message is the red-dot update; the last carries the doRedDotDidUpdate
        // event with the notice count of 1 from the server.
        assertEquals("redDot_did_update", UnityPlayer.messages.get(mark)[1]);
        JSONObject event = JSON.parseObject(last()[2]);
        assertEquals("doRedDotDidUpdate", event.getString("event"));
        assertEquals(1, event.getJSONObject("data").getJSONObject("obj").getIntValue("notice"));
        // reduce((a, b) -> b) keeps the last matching request; get() throws if the poll was never
        // sent.
        StandInServer.Request poll = StandInServer.requests.stream()
                .filter(r -> r.path.equals("/api/v1/notify/game/info.json")).reduce((a, b) -> b).get();
        assertEquals("42", poll.get("role_id"));
        assertEquals("3", poll.get("server_id"));
        assertEquals("7", poll.get("product_id"));

        // Stopping removes the observer, a restart adds exactly one, and a finished logout removes
        // it again without a stop call.
        call("stopDataStationAuth", "{}");
        assertEquals(0, HWYObservable.getInstance().countObservers());
        call("startDataStationAuth", "{\"headurl\":\"h\",\"sex\":\"1\"}");
        assertEquals(1, HWYObservable.getInstance().countObservers());
        ChannelHelper.getInstance().sdkLogoutFinish();
        assertEquals(0, HWYObservable.getInstance().countObservers());
    }

    /**
     * Omits isCheckIdentity when null, then reads the BrowserParcel under "args" from the activity
     * started next; if nothing was started, next is null and this throws.
     */
    private BrowserParcel opened(String isCheckIdentity) {
        call("openHwyBrowser", "{\"openurl\":\"http://www.sample-portal.example/\",\"headurl\":\"h\",\"sex\":\"1\""
                + (isCheckIdentity == null ? "" : ",\"isCheckIdentity\":\"" + isCheckIdentity + "\"") + "}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getExtras().getParcelable("args");
    }

    @Test
    public void browserOpensWithIdentityOnlyWhenCheckedAndClosingTellsTheGame() {
        // "1" and "" both put the role into the browser params, while "0" leaves the role id out.
        assertEquals("42", opened("1").params.get("roleid"));
        assertEquals("Ann", opened("").params.get("rolename"));
        BrowserParcel plain = opened("0");
        assertTrue(plain.params == null || plain.params.get("roleid") == null);
        // a missing isCheckIdentity fails the call: nothing opens
        call("openHwyBrowser", "{\"openurl\":\"http://www.sample-portal.example/\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A browser is started with the plain parcel; idling the main looper runs its posted work
        // before it is torn down.
        ActivityController<HWYBrowserActivity> browser = Robolectric.buildActivity(HWYBrowserActivity.class,
                new Intent(activity, HWYBrowserActivity.class).putExtra("args", plain)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        browser.pause().stop().destroy();
        // Closing sends two messages, close_data_station and then the doCloseDataStation event, so
        // they are read from the last two entries.
        assertEquals("close_data_station", UnityPlayer.messages.get(UnityPlayer.messages.size() - 2)[1]);
        assertEquals("doCloseDataStation", JSON.parseObject(last()[2]).getString("event"));

        // The game's language "en" maps to the browser default EN; tearDown puts CN back.
        call("setLanguage", "{\"game_language\":\"en\"}");
        assertEquals(HWYConstant.language.EN, HWYBrowser.defaultLanguage);
    }
}
