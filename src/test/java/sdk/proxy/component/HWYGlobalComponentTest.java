package sdk.proxy.component;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static com.obbedex.sdk.global.AccountTestSupport.click;
import static com.obbedex.sdk.global.AccountTestSupport.dialog;
import static com.obbedex.sdk.global.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.TestStore;
import com.dratetor.language.loader.LanguageLoader;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.service.ServiceLoader;
import com.gf.sdk.client.browser.HWYBrowser;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.obbedex.sdk.global.AccountTestSupport;
import com.obbedex.sdk.language.LanguageHelper;
import com.sydatec.core.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import de.greenrobot.event.EventBus;
import standin.AccountRoutes;
import standin.StandInServer;

/** The game's HWYGlobal calls, through ServiceLoader.eventHandler, to what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class HWYGlobalComponentTest {
    /**
     * The activity whose started intents and results the tests inspect and answer.
     */
    private MainActivity activity;
    /**
     * Size of UnityPlayer.messages when the last call began; find only looks from here, so events
     * from earlier calls never satisfy heard.
     */
    private int mark;

    /**
     * Everything shared is reset before the activity starts, because starting it sends the init
     * requests and these must land in the cleared request log.
     */
    @Before
    public void start() throws Exception {
        new AccountTestSupport();
        TestStore.reset();
        HWYGlobalComponent.mLoginType = "";
        StandInServer.requests.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // init ran at start-up with the config's params: init page, client config, init, update check
        await(() -> paths().contains("/gf/app/sdk/appCheck.do") && !dialog().isShowing());
    }

    @After
    public void tearDown() {
        HWYBrowser.getInstance().destroy();
        UnityPlayer.currentActivity = null;
    }

    /**
     * Returns the handler's direct answer; some events answer only this way (loginRequestParams, a
     * failed bindAccount), others only through messages to Unity.
     */
    private Object call(String event, String params) {
        mark = UnityPlayer.messages.size();
        return ServiceLoader.eventHandler("HWYGlobal", "{\"event\":\"" + event + "\",\"params\":" + params + "}");
    }

    /** The data of the game event of that name sent since the last call (waits for it). */
    private JSONObject heard(String event) {
        // Waits until the event appears, then searches again to read its "data" object.
        await(() -> find(event) != null);
        return find(event).getJSONObject("data");
    }

    /**
     * Returns the first matching event after the mark, not the latest; messages whose payload is
     * not JSON object text are skipped.
     */
    private JSONObject find(String event) {
        for (String[] m : UnityPlayer.messages.subList(mark, UnityPlayer.messages.size())) {
            JSONObject json = m[2].startsWith("{") ? JSON.parseObject(m[2]) : null;
            if (json != null && event.equals(json.getString("event"))) {
                return json;
            }
        }
        return null;
    }

    private static List<String> paths() {
        return StandInServer.requests.stream().map(r -> r.path).collect(Collectors.toList());
    }

    /**
     * The last request the server got on that path; get() throws if there was none.
     */
    private static StandInServer.Request last(String path) {
        return StandInServer.requests.stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
    }

    /** The screen outside the app (sign-in, share) answers the request it was opened with. */
    private void answer(int resultCode, Intent data) {
        // Takes the next intent started for a result, which the ShadowActivity then no longer
        // reports, and feeds the result back as if that screen had closed. Idling the main looper
        // lets the SDK's result handling run before the test reads messages. If nothing was
        // started for a result this throws.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tryLogin with no account signed in is expected to log in as Guest.
     */
    private void guest() {
        call("tryLogin", "{}");
        assertEquals("Guest", heard("doLogin").getJSONObject("obj").getString("accountType"));
    }

    /**
     * The init at start-up sent appid 1001 from the config; running initApplication and init again
     * with the game's own "p1" of 9 must still send 1001 and show no new toast.
     */
    @Test
    public void gameInitCallsTakeTheConfigParams() {
        assertEquals("1001", last("/gf/app/sdk/init.do").get("appid"));
        int toasts = ShadowToast.shownToastCount();
        StandInServer.requests.clear();
        call("initApplication", "{}");
        call("init", "{\"p1\":\"9\"}");
        await(() -> paths().contains("/gf/app/sdk/appCheck.do") && !dialog().isShowing());
        assertEquals("1001", last("/gf/app/sdk/init.do").get("appid"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void loginPageRoleDataStationAndLogout() {
        AccountRoutes.addAccount("ann@example.com", "secret12");
        call("login", "{}");
        Dialog page = dialog();
        type(page, "bjmgf_sdk_account_login_nameEditTextId", "ann@example.com");
        type(page, "bjmgf_sdk_account_login_passwordEditTextId", "secret12");
        click(page, "bjmgf_sdk_account_login_buttonId");
        JSONObject login = heard("doLogin");
        assertEquals("100", login.getString("code"));
        assertEquals("ann@example.com", login.getJSONObject("obj").getString("account"));
        String uid = login.getJSONObject("obj").getString("uid");
        // The uid the game hears must match the account stored in the proxy pool, which the data
        // station reads below.
        assertEquals(uid, ProxyPool.getInstance().getAccountInfo().getUid());

        call("enterGame", "{\"roleId\":\"42\",\"roleName\":\"Ann\",\"serverId\":\"3\",\"serverName\":\"S3\"}");
        assertEquals("42", AppGameInfo.getInstance().getRoleId());
        assertEquals("S3", AppGameInfo.getInstance().getServerName());
        call("queryLoginType", "{}");
        // A login through the SDK's own page reports an empty login type.
        assertEquals("", heard("doQueryLoginType").getJSONObject("obj").getString("loginType"));

        // the data station polls with this session (HWYGlobal is the platform account)
        ServiceLoader.eventHandler("DataStation", "{\"event\":\"startDataStationAuth\",\"params\":{\"headurl\":\"h\",\"sex\":\"1\"}}");
        await(() -> paths().contains("/api/v1/notify/game/info.json"));
        // The token request must carry the uid and passport token of this session.
        StandInServer.Request token = last("/api/v1/user/access_token.json");
        assertEquals("7", token.get("appid"));
        assertEquals(uid, token.get("uid"));
        assertEquals(BaseSdkTools.getInstance().getCurrentPassPort().getToken(), token.get("token"));

        // Logout must also stop the data station's polling (no observers) and clear the stored
        // uid.
        call("logout", "{}");
        assertEquals("100", heard("doLogout").getString("code"));
        assertEquals(0, HWYObservable.getInstance().countObservers());
        assertNull(ProxyPool.getInstance().getAccountInfo().getUid());
    }

    @Test
    public void signInLoginsAndBindsReachTheGameWithTheirType() {
        // Starts from a guest with no bindings, so the bind list is empty.
        guest();
        call("queryBindList", "{}");
        assertEquals(0, heard("doQueryBindList").getJSONObject("obj").getJSONArray("bindList").size());

        // Type 3 starts a sign-in screen; answering OK with an account name binds it and the bind
        // list grows to one entry.
        call("bindAccount", "{\"type\":\"3\"}");
        answer(Activity.RESULT_OK, new Intent().putExtra("authAccount", "gus@example.com"));
        assertEquals("wish_account_bind", heard("doAccountBindAndLogin").getJSONObject("obj").getString("loginType"));
        call("queryBindList", "{}");
        assertEquals(1, heard("doQueryBindList").getJSONObject("obj").getJSONArray("bindList").size());

        // A cancelled sign-in still reaches the game as doAccountBindAndLogin, with msg "cancel".
        call("facebookLogin", "{}");
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("cancel", heard("doAccountBindAndLogin").getString("msg"));

        // A successful sign-in login sends both the bind event and doLogin, and queryLoginType
        // then reports the same type.
        call("googleLoginLogin", "{}");
        answer(Activity.RESULT_OK, new Intent().putExtra("authAccount", "gus@example.com"));
        assertEquals("google_login", heard("doAccountBindAndLogin").getJSONObject("obj").getString("loginType"));
        assertEquals("100", heard("doLogin").getString("code"));
        call("queryLoginType", "{}");
        assertEquals("google_login", heard("doQueryLoginType").getJSONObject("obj").getString("loginType"));
    }

    @Test
    public void bindAccountTypesAndWishAccountLogin() {
        guest();
        // Each type opens its own sign-in action; reading each intent removes it, so the null
        // after type 2 means type 2 started nothing.
        call("bindAccount", "{\"type\":\"1\"}");
        assertEquals("com.facebook.LOGIN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        call("bindAccount", "{\"type\":\"3\"}");
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Type 0 asks about a wish account in an alert instead of starting a screen.
        call("bindAccount", "{\"type\":\"0\"}");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_has_wish_id"), shadowOf(choice).getMessage().toString());
        choice.dismiss();
        int toasts = ShadowToast.shownToastCount();
        // Type 2 does nothing visible: no screen, no new alert and no toast.
        call("bindAccount", "{\"type\":\"2\"}");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(choice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // no type: the call fails and the game gets ""
        assertEquals("", call("bindAccount", "{}"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // With no server id, accountLogin shows the has_wish_id_login alert; once enterGame sets
        // server 3 it opens the login page instead.
        AppGameInfo.getInstance().setServerId("");
        call("accountLogin", "{}");
        assertEquals(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_has_wish_id_login"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        call("enterGame", "{\"roleId\":\"42\",\"serverId\":\"3\"}");
        call("accountLogin", "{}");
        assertTrue(AccountTestSupport.view(dialog(), "bjmgf_sdk_account_login_nameEditTextId").isShown());
    }

    /**
     * projectInfo is private, so reflection swaps in a ProjectInfo with appId "7" and the given
     * channel on the shared ProxyPool instance.
     */
    private void setChannel(String channel) throws Exception {
        Field info = ProxyPool.class.getDeclaredField("projectInfo");
        info.setAccessible(true);
        info.set(ProxyPool.getInstance(), new ProjectInfo(new JSONObject().fluentPut("appId", "7").fluentPut("channel", channel)));
    }

    private void zhifu(String cash) {
        // the SDK ignores a second pay within half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The log is cleared so paths() and last() see only this payment's requests.
        StandInServer.requests.clear();
        call("zhifu", "{\"gameCash\":\"" + cash + "\",\"gameYuanbao\":\"60\",\"roleId\":\"42\",\"serverId\":\"3\","
                + "\"gameProductId\":\"gem60\",\"gameProductName\":\"60 gems\",\"gameOrderNo\":\"G-1\"}");
    }

    /**
     * Game cash is rounded half up to two places: 0.125 is sent as "0.13" and 1.999 as "2.00".
     * Until TestStore.paid() the purchase fails with "purchase not paid"; on the "appstore"
     * channel no request is sent and no doZhifu event comes at all.
     */
    @Test
    public void zhifuRoundsHalfUpAndPaysOnlyOnGooglePlay() throws Exception {
        guest();
        TestStore.product("gem60", "$0.99", 990000, "USD");
        zhifu("0.125");
        assertEquals("purchase not paid", heard("doZhifu").getString("msg"));
        assertEquals("0.13", last("/gf/pay/sdk/mobileorder.do").get("cash"));

        TestStore.paid();
        zhifu("1.999");
        JSONObject paid = heard("doZhifu");
        assertEquals("100", paid.getString("code"));
        assertEquals("gem60", paid.getJSONObject("obj").getString("productId"));
        assertEquals("2.00", last("/gf/pay/sdk/mobileorder.do").get("cash"));

        setChannel("appstore");
        zhifu("0.99");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(paths().isEmpty());
        assertNull(find("doZhifu"));
    }

    /**
     * Shop ids are joined with "|". While a Google connection is reported, prices come from
     * TestStore and the last message is the success name; without it, the item call fails with its
     * own message and the failure name, and the country-code call answers code 101.
     */
    @Test
    public void shopItemsGivePricesOrFail() throws Exception {
        TestStore.product("gem60", "$0.99", 990000, "USD");
        TestStore.product("gem300", "$4.99", 4990000, "USD");
        AppInfoData.setIsConnectGoogle(true);
        call("getCountryCodeWithShopID", "{\"shopID\":\"gem60|gem300\"}");
        JSONObject items = heard("doGetCountryCodeWithShopID").getJSONObject("obj").getJSONObject("shopItems");
        assertEquals("$4.99", items.getJSONObject("gem300").getString("priceStr"));
        call("getAllShopItemsParams", "{\"shopItems\":\"gem60\"}");
        assertEquals(1, heard("doGetAllShopItemsParams").getJSONObject("obj").getJSONObject("shopItems").size());
        assertEquals("event_get_allShopItems_success", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[1]);

        AppInfoData.setIsConnectGoogle(false);
        call("getAllShopItemsParams", "{\"shopItems\":\"gem60\"}");
        assertEquals("current devices is not connect google", heard("doGetAllShopItemsParams").getString("msg"));
        assertEquals("event_get_allShopItems_failed", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[1]);
        call("getCountryCodeWithShopID", "{\"shopID\":\"gem60\"}");
        assertEquals("101", heard("doGetCountryCodeWithShopID").getString("code"));
    }

    @Test
    public void getIntentDataGivesThePathWithoutItsSlash() {
        call("getIntentData", "{}");
        assertEquals(mark, UnityPlayer.messages.size());
        activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hwygame://open/guild/home?guildId=9")));
        call("getIntentData", "{}");
        JSONObject obj = heard("doGetIntentData").getJSONObject("obj");
        assertEquals("guild/home", obj.getString("path"));
        assertEquals("9", obj.getString("guildId"));
    }

    /**
     * Cancelling the exit alert sends nothing. Event 7 carries a login failure, whose text reaches
     * the game as doLogin's msg.
     */
    @Test
    public void exitLoginFailureAndSharesReachTheGame() {
        call("exitGame", "{}");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the game?", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find("doExitGame"));
        // OK ends the process after event 5; the game hears of it first
        EventBus.getDefault().post(new BJMGFSdkEvent(5));
        assertEquals("100", heard("doExitGame").getString("code"));
        EventBus.getDefault().post(new BJMGFSdkEvent(7, "denied"));
        assertEquals("denied", heard("doLogin").getString("msg"));

        // A share with a URL opens an outside screen whose answer decides the code: OK gives 100
        // and cancel gives 101. An empty contentUrl fails at once with 101 and opens nothing.
        call("gameFBShare", "{\"contentUrl\":\"https://example.com/game\"}");
        answer(Activity.RESULT_OK, null);
        assertEquals("100", heard("faceBookShare").getString("code"));
        call("gameFBShare", "{\"contentUrl\":\"\"}");
        assertEquals("101", heard("faceBookShare").getString("code"));
        call("gameTwitterShare", "{\"sharePath\":\"\",\"url\":\"https://example.com/game\"}");
        answer(Activity.RESULT_OK, null);
        assertEquals("100", heard("doShare").getString("code"));
        call("gameTwitterShare", "{\"sharePath\":\"https://example.com/game\"}");
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("101", heard("doShare").getString("code"));
    }

    /**
     * loginRequestParams returns the game's params with "local" added, "" before any setLanguage
     * and the set language after. The last setLanguage leaves "en" in place of "de" for the shared
     * LanguageHelper.
     */
    @Test
    public void setLanguageGoesIntoLoginRequests() {
        assertEquals("{\"pp\":\"a\",\"local\":\"\"}", call("loginRequestParams", "{\"pp\":\"a\"}"));
        call("setLanguage", "{\"language\":\"de\"}");
        assertEquals("de", LanguageHelper.getInstance().getLanguage());
        assertEquals("{\"pp\":\"a\",\"local\":\"de\"}", call("loginRequestParams", "{\"pp\":\"a\"}"));
        call("setLanguage", "{\"language\":\"en\"}");
    }
}
