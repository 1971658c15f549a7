/*
 * Part of the stand-in server (see StandInServer): the browser paths.
 * - The user service's access token (USdk): a user named by appid, uid and login token is
 *   registered on first sight under a service uid, and gets a fresh access token; without a uid
 *   or login token the answer is code 1001.
 * - The red-dot notice (HWYTimerTask, https://o.gamesdk.example): for a valid access token, the
 *   notice board of the role asked for (product, server, role). A role's board gets its notice
 *   the first time it is asked for, stamped with that time and unread (status 1); an unknown
 *   token answers code "1002".
 * - The browser's page-view ping (HWYBrowserActivity, https://gc2.analytics.example/_e.gif): an
 *   image endpoint (the server records it with every request): a ping that names its page (au)
 *   is answered 200 with an empty body, one without gets 400.
 */
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class BrowserRoutes {

    /** Service uid for each appid/uid. */
    private static final Map<String, Long> users = new ConcurrentHashMap<>();
    private static final AtomicLong nextUid = new AtomicLong(100001);
    /** Access token -> "appid/opr_id" that it was issued to. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "product/server/role" -> stamp of its notice. */
    private static final Map<String, Long> boards = new ConcurrentHashMap<>();

    private BrowserRoutes() {
    }

    static void register() {
        StandInServer.route("/api/v1/user/access_token.json", request -> {
            String appid = request.get("appid");
            String uid = request.get("uid");
            String login = request.get("token");
            if (empty(uid) || empty(login) || empty(appid)) {
                return StandInServer.ok("{\"code\":1001,\"msg\":\"uid and login token required\",\"obj\":null}");
            }
            long serviceUid = users.computeIfAbsent(appid + "/" + uid, k -> nextUid.getAndIncrement());
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(accessToken, appid + "/" + uid);
            return StandInServer.ok("{\"code\":0,\"msg\":\"\",\"obj\":{\"access_token\":\"" + accessToken
                    + "\",\"opr_id\":\"" + json(uid) + "\",\"uid\":" + serviceUid
                    + "}}");
        });
        StandInServer.route("/api/v1/notify/game/info.json", request -> {
            String owner = tokens.get(String.valueOf(request.get("token")));
            if (owner == null || !owner.equals(request.get("appid") + "/" + request.get("opr_id"))) {
                return StandInServer.ok("{\"code\":\"1002\",\"msg\":\"invalid access token\",\"obj\":null}");
            }
            long stamp = boards.computeIfAbsent(request.get("product_id") + "/" + request.get("server_id") + "/"
                    + request.get("role_id"), k -> System.currentTimeMillis());
            return StandInServer.ok("{\"code\":\"0\",\"msg\":\"\",\"obj\":{\"notice\":{\"stamp\":" + stamp
                    + ",\"status\":1}}}");
        });
        StandInServer.route("/_e.gif", request -> new StandInServer.Reply(empty(request.get("au")) ? 400 : 200, ""));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String json(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
