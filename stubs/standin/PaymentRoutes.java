/*
 * Part of the stand-in server (see StandInServer): the payment paths. An order request gets an
 * SDK order (payInfo) for the game's order and product; a delivery request (googleplay callback)
 * answers with the purchase that its payData names; the https probe of www.google.com answers
 * with the host asked for.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register() {
        StandInServer.route("/gf/pay/sdk/mobileorder.do", PaymentRoutes::order);
        StandInServer.route("/gf/pay/sdk/order.do", request -> request.get("paycurrency") == null
                ? fail(3, "paycurrency missing") : order(request));
        StandInServer.route("/gf/pay/googleplay/callback.do", PaymentRoutes::deliver);
        StandInServer.route("/gf/pay/sdk/googleplay/callback.do", PaymentRoutes::deliver);
        StandInServer.route("/", request -> StandInServer.ok("{\"host\":\"" + request.host + "\"}"));
    }

    private static StandInServer.Reply order(StandInServer.Request request) {
        String order = request.get("apporderno");
        String product = request.get("payid");
        if (isEmpty(request.get("sign"))) {
            return fail(2, "sign missing");
        }
        if (isEmpty(order) || isEmpty(product)) {
            return fail(1, "apporderno or payid missing");
        }
        JSONObject obj = new JSONObject(true);
        obj.put("payInfo", "gp-" + order);
        obj.put("productId", product);
        obj.put("type", "inapp");
        if (request.get("paycurrency") != null) {
            obj.put("paycurrency", request.get("paycurrency"));
        }
        return reply(obj);
    }

    private static StandInServer.Reply deliver(StandInServer.Request request) {
        JSONObject purchase;
        try {
            purchase = JSON.parseObject(request.get("payData"));
        } catch (RuntimeException e) {
            purchase = null;
        }
        if (purchase == null || isEmpty(purchase.getString("orderId"))) {
            return fail(1, "payData invalid");
        }
        JSONObject obj = new JSONObject(true);
        obj.put("orderId", purchase.getString("orderId"));
        obj.put("productId", purchase.getString("productId"));
        obj.put("payInfo", purchase.getString("obfuscatedAccountId"));
        obj.put("uid", request.get("uid"));
        return reply(obj);
    }

    private static StandInServer.Reply reply(JSONObject obj) {
        JSONObject body = new JSONObject(true);
        body.put("code", 0);
        body.put("msg", "");
        body.put("obj", obj);
        return StandInServer.ok(body.toJSONString());
    }

    private static StandInServer.Reply fail(int code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        body.put("obj", new JSONObject());
        return StandInServer.ok(body.toJSONString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
