/*
 * Runs the Google Play purchase flow under Robolectric against a fake billing store (TestStore)
 * and the StandInServer. Each test sets up store products and server routes, starts a purchase or
 * shop query through the GooglePaySdk singleton, then checks two things: the strings the game
 * callbacks heard and the /gf/pay/ requests the server received. AppInfoData, the SDK singleton,
 * TestStore, the server's request list and ShadowLog all outlive a single test. So setUp resets
 * them and waits for the Google connection, and tearDown restores any payment routes a test
 * overrode.
 */
package com.obbedex.component.billing;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.TestStore;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.RechargeOrderDetail;
import com.obbedex.component.billing.app.IGooglePay;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.event.GoogleShopInfoCallback;
import com.obbedex.component.billing.presenter.impl.PaymentPresenterImpl;
import com.obbedex.component.billing.sdk.GooglePaySdk;
import com.obbedex.component.billing.utils.SDKTools;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.PaymentRoutesForTests;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * Every callback result from both callbacks lands here in arrival order. Tests clear it before
     * an action and poll it until it is non-empty to know the asynchronous call has answered.
     */
    private final List<String> game = new ArrayList<>();
    private Activity activity;

    /**
     * Outcome and server code share one string, so "error:1:purchase not paid" can be compared in
     * a single assertion.
     */
    private final GooglePayCallBack callBack = new GooglePayCallBack() {
        public void onSuccess(String result) { game.add("success:" + result); }
        public void onError(String code, String msg) { game.add("error:" + code + ":" + msg); }
    };

    /**
     * A success result is kept as raw JSON so tests can parse it. An error keeps only the message,
     * without its code.
     */
    private final GoogleShopInfoCallback shop = new GoogleShopInfoCallback() {
        public void onSuccess(String result) { game.add(result); }
        public void onError(String code, String msg) { game.add("error:" + msg); }
    };

    /**
     * The server starts once for the class. Per-test isolation comes only from clearing its
     * request list in setUp.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        TestStore.reset();
        AppInfoData.setAppId("7");
        AppInfoData.setAppKey("key");
        AppInfoData.setAppSecret("secret");
        AppInfoData.setChannel("us_googleplay");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is cleared before init so the await below passes only when this initGooglePay
        // reports a connection, not because an earlier test left it true.
        AppInfoData.setIsConnectGoogle(false);
        GooglePaySdk.getInstance().initGooglePay(activity, callBack);
        await(AppInfoData::isConnectGoogle);
        // The request list and logs are cleared after the connection is up, so init traffic never
        // shows in payRequests or collected.
        StandInServer.requests.clear();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        PaymentRoutesForTests.restore();
    }

    /**
     * Starts a 0.99 purchase of gem60 for game order G-1 and returns at the first callback.
     * Anything the flow reports afterwards is not waited for.
     */
    private void buy(String channel) {
        game.clear();
        GooglePaySdk.getInstance().rechargeProduct(activity, new BigDecimal("0.99"), 60, "gem60", "60 gems",
                "G-1", "s1", "u1", "role", "", channel, "");
        await(() -> !game.isEmpty());
    }

    /**
     * Keeps only payment traffic in arrival order, so within one purchase index 0 is the order
     * request and index 1 the delivery callback.
     */
    private List<StandInServer.Request> payRequests() {
        return StandInServer.requests.stream().filter(r -> r.path.startsWith("/gf/pay/")).collect(Collectors.toList());
    }

    /**
     * Joins every message logged under this tag into one text, so tests can search for reported
     * lines such as "type=112 code=502".
     */
    private String collected() {
        return ShadowLog.getLogsForTag("BojoyCollect").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void rechargeProductFailsUnpaidAndDeliversWhenPaid() throws Exception {
        // The store is not marked paid yet, so this purchase ends in error code 1. The order
        // request has still been sent with the game order number and the sku.
        TestStore.product("gem60", "$0.99", 990000, "USD");
        buy("us_googleplay");
        assertEquals("error:1:purchase not paid", game.get(0));
        assertEquals("/gf/pay/sdk/mobileorder.do", payRequests().get(0).path);
        assertEquals("G-1", payRequests().get(0).get("apporderno"));
        assertEquals("gem60", payRequests().get(0).get("payid"));

        // Once the purchase is marked paid, delivery succeeds. payInfo comes back as "gp-" plus
        // the game order ("gp-G-1"), and an owned count of 0 shows the purchase was consumed. The
        // progress dialog must be closed by then.
        TestStore.paid();
        StandInServer.requests.clear();
        buy("us_googleplay");
        assertEquals(1, game.size());
        JSONObject delivered = JSON.parseObject(game.get(0).substring("success:".length()));
        assertEquals("gem60", delivered.getString("productId"));
        assertEquals("gp-G-1", delivered.getString("payInfo"));
        // Index 1 is valid because the list was cleared before this second purchase, so index 0 is
        // its order request.
        assertEquals("/gf/pay/googleplay/callback.do", payRequests().get(1).path);
        assertEquals(0, TestStore.owned());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void krChannelOrdersInWonThroughItsOwnPaths() throws Exception {
        // The Korean channel is set on AppInfoData as well as passed to buy. It switches both the
        // order path and the callback path, and sends currency "K" with order type "2".
        AppInfoData.setChannel("kr_googleplaynn");
        // 1200000000 micros is 1,200 won, matching the formatted price.
        TestStore.product("gem60", "₩1,200", 1200000000L, "KRW");
        TestStore.paid();
        buy("kr_googleplaynn");
        assertTrue(game.get(0), game.get(0).startsWith("success:"));
        StandInServer.Request order = payRequests().get(0);
        assertEquals("/gf/pay/sdk/order.do", order.path);
        assertEquals("K", order.get("paycurrency"));
        assertEquals("2", order.get("ordertype"));
        assertEquals("/gf/pay/sdk/googleplay/callback.do", payRequests().get(1).path);
    }

    @Test
    public void shopInfoGivesPricesBySku() throws Exception {
        AppInfoData.setIsConnectGoogle(true);
        TestStore.product("gem60", "$0.99", 990000, "USD");
        TestStore.product("gem300", "$4.99", 4990000, "USD");
        // The unknown sku "none" is dropped, so only two items come back. The price 990000 micros
        // is expected as 0.99, and symbol and currency as "$" and "USD".
        GooglePaySdk.getInstance().queryGoogleShopInfoBySkuList("gem60|gem300|none".split("\\|"), "inapp", shop);
        await(() -> !game.isEmpty());
        JSONObject items = JSON.parseObject(game.get(0)).getJSONObject("shopItems");
        assertEquals(2, items.size());
        assertEquals(0.99, items.getJSONObject("gem60").getDoubleValue("price"), 1e-9);
        assertEquals("$4.99", items.getJSONObject("gem300").getString("priceStr"));
        assertEquals("$", items.getJSONObject("gem300").getString("symbol"));
        assertEquals("USD", items.getJSONObject("gem300").getString("currency"));

        game.clear();
        // A list holding only unknown skus takes the error path, not an empty shopItems map.
        GooglePaySdk.getInstance().queryGoogleShopInfoBySkuList(new String[]{"none"}, "inapp", shop);
        await(() -> !game.isEmpty());
        assertEquals("error:skulist is empty or sku not exists", game.get(0));
    }

    @Test
    public void shopInfoWithoutGoogleFailsOnce() throws Exception {
        AppInfoData.setIsConnectGoogle(false);
        TestStore.product("gem60", "$0.99", 990000, "USD");
        GooglePaySdk.getInstance().queryGoogleShopInfoBySkuList(new String[]{"gem60"}, "inapp", shop);
        // One idle of the main looper is enough here. The exact-list assertion shows the error
        // fires once and nothing else is reported.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error:not connect google"), game);
    }

    @Test
    public void initProbesGoogleAndQueryPurchasesDeliversWhatFailedBefore() throws Exception {
        TestStore.product("gem60", "$0.99", 990000, "USD");
        TestStore.paid();
        // Delivery is made to answer 502. The purchase is paid but not delivered: the game hears
        // error 502, event type 112 is logged with that code, and the purchase stays owned, so the
        // count is 1.
        StandInServer.route("/gf/pay/googleplay/callback.do", r -> new StandInServer.Reply(502, "{}"));
        buy("us_googleplay");
        assertEquals("error:502:send product failed", game.get(0));
        assertTrue(collected(), collected().contains("type=112 code=502"));
        assertEquals(1, TestStore.owned());

        // With the routes restored, queryPurchases finds the still-owned purchase, delivers it and
        // consumes it, taking the owned count to 0.
        PaymentRoutesForTests.restore();
        game.clear();
        GooglePaySdk.getInstance().queryPurchases();
        await(() -> !game.isEmpty());
        assertTrue(game.get(0), game.get(0).startsWith("success:"));
        assertEquals(0, TestStore.owned());
        GooglePaySdk.getInstance().onDestroy();
    }

    @Test
    public void orderRefusedByHttpStatusReachesGame() throws Exception {
        // An HTTP 503 on the order request reaches the game with an empty code and "HTTP 503" as
        // the message, and is logged as event type 110.
        StandInServer.route("/gf/pay/sdk/mobileorder.do", r -> new StandInServer.Reply(503, "{}"));
        buy("us_googleplay");
        assertTrue(game.get(0), game.get(0).startsWith("error::HTTP 503"));
        assertTrue(collected(), collected().contains("type=110 code=503"));
    }

    @Test
    public void presenterBranchesOnServerReplies() {
        // The stored order detail supplies game order G-9, which later appears as ext3 in the
        // logged event.
        SDKTools.getInstance().setRechargeOrderDetail(new RechargeOrderDetail("G-9", BigDecimal.ONE, BigDecimal.ONE,
                1, "u", "", "", "", "s", "gem", "1", "", "150", "gem"));
        List<String> pay = new ArrayList<>();
        // The presenter is fed raw reply bodies directly. As the results show, action 78 replies
        // are handled as order creation and action 79 replies as delivery.
        PaymentPresenterImpl presenter = new PaymentPresenterImpl(activity, new IGooglePay() {
            public void createOrderSuccess(String p, String i, String t) { pay.add("order:" + p + ":" + i + ":" + t); }
            public void sendProductSuccess(Map data) { pay.add("sent:" + data); }
            public void onError(String msg) { pay.add("error:" + msg); }
        });
        // Code 0 with a payInfo calls createOrderSuccess with productId, payInfo and an empty
        // third argument. An empty payInfo becomes an error carrying msg, logged as "payinfo is
        // null". A nonzero code errors with its msg.
        presenter.onSuccess("{\"code\":0,\"obj\":{\"payInfo\":\"x\",\"productId\":\"gem\"}}", 78, "u");
        presenter.onSuccess("{\"code\":0,\"msg\":\"none\",\"obj\":{\"payInfo\":\"\",\"productId\":\"gem\"}}", 78, "u");
        presenter.onSuccess("{\"code\":5,\"msg\":\"bad sign\",\"obj\":{}}", 78, "u");
        // A delivery reply's obj is passed on as a map. A body that is not JSON still reaches
        // onError and logs a type 112 event.
        presenter.onSuccess("{\"code\":0,\"obj\":{\"orderId\":\"o\"}}", 79, "u");
        presenter.onSuccess("<html>", 79, "u");
        assertEquals("order:gem:x:", pay.get(0));
        assertEquals("error:none", pay.get(1));
        assertEquals("error:bad sign", pay.get(2));
        assertEquals("sent:{orderId=o}", pay.get(3));
        assertTrue(pay.get(4), pay.get(4).startsWith("error:"));
        String log = collected();
        assertTrue(log, log.contains("type=110 code=0 msg=payinfo is null ext={ext3=G-9}"));
        assertTrue(log, log.contains("type=110 code=5 msg=bad sign"));
        assertTrue(log, log.contains("type=112 code="));

        // A failed delivery code also reaches the GooglePayCallBack registered in setUp, formatted
        // as "error:code:send product failed".
        presenter.onSuccess("{\"code\":7,\"msg\":\"late\",\"obj\":{}}", 79, "u");
        assertEquals("error:7:send product failed", game.get(0));
    }
}
