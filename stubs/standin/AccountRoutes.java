/*
 * Part of the stand-in server (see StandInServer): the account paths. It keeps the accounts it was
 * given in memory: email registration and binding check the code it "mailed" (tests read it with
 * checkCode), a login checks the password (an account unknown so far is made with it), a guest key,
 * a Facebook token ("fb-token:<user>") or a Google id token ("gg-token:<account>", with the app's
 * client_id) names its own account, made on first use (isFirst "1"). Every answer is
 * {"code":0,"msg":"","obj":...} or a non-zero code with its msg; the passport is
 * {"uid","pp","token","isFirst"} of the account asked for. The client config turns the update check
 * on; appCheck answers the version it was sent unless a test published a newer one.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountRoutes {
    /** The version appCheck offers (null: the caller's own) and whether it is forced. */
    public static volatile String latestVersion;
    public static volatile boolean forceUpdate;

    private static final class Account {
        final String uid;
        String pp;
        String pwd;
        String token;
        final Map<String, String> binds = new LinkedHashMap<>();

        Account(String pp, String pwd) {
            this.uid = String.valueOf(100000 + ids.incrementAndGet());
            this.pp = pp;
            this.pwd = pwd;
        }
    }

    private static final AtomicInteger ids = new AtomicInteger();
    private static final Random random = new Random();
    private static final Map<String, Account> byName = new ConcurrentHashMap<>();
    private static final Map<String, Account> byToken = new ConcurrentHashMap<>();
    /** email -> {emailKey, code}. */
    private static final Map<String, String[]> mailed = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    static void register() {
        StandInServer.route("/version/HWY_mys_mys/client/sdk_android_us/1/clientConf.json", request -> {
            String[] parts = request.path.split("/");
            JSONObject conf = new JSONObject(true);
            conf.put("project", parts[2]);
            conf.put("platform", parts[4]);
            conf.put("checkUpdate", "1");
            return StandInServer.ok(conf.toJSONString());
        });
        StandInServer.route("/gf/app/sdk/init.do", r -> empty(r.get("appid")) ? fail(1, "appid missing")
                : ok(new JSONObject().fluentPut("appid", r.get("appid"))));
        StandInServer.route("/gf/app/sdk/appCheck.do", r -> ok(new JSONObject(true)
                .fluentPut("version", latestVersion == null ? r.get("version") : latestVersion)
                .fluentPut("isForceUpdate", forceUpdate ? 1 : 0)
                .fluentPut("forceUpdateUrl", "http://localhost:" + StandInServer.HTTP_PORT + "/download/" + r.get("appid") + ".apk")));
        StandInServer.Route login = r -> {
            Account a = byName.get(String.valueOf(r.get("pp")));
            if (a == null) {
                if (empty(r.get("pp")) || empty(r.get("pwd"))) {
                    return fail(1002, "account and password required");
                }
                // an account is made the first time it logs in, with the password it gave
                return register(r.get("pp"), r.get("pwd"));
            }
            return a.pwd.equals(r.get("pwd")) ? passport(a, false) : fail(1001, "wrong password");
        };
        StandInServer.route("/gf/pp/sdk/login.do", login);
        StandInServer.route("/gf/pp/sdk/autoLogin.do", login);
        StandInServer.route("/gf/pp/sdk/trylogin.do", r -> empty(r.get("trykey")) ? fail(1, "trykey missing")
                : named(r.get("trykey")));
        StandInServer.route("/gf/pp/sdk/trychange.do", r -> {
            Account a = byToken.get(String.valueOf(r.get("token")));
            if (a == null) {
                return fail(10001, "token expired");
            }
            if (byName.containsKey(r.get("pp"))) {
                return fail(1003, "account already exists");
            }
            return rename(a, r.get("pp"), r.get("pwd"));
        });
        StandInServer.route("/gf/pp/sdk/global/email.do", AccountRoutes::mail);
        StandInServer.route("/gf/pp/sdk/global/reg/email.do", AccountRoutes::mail);
        StandInServer.route("/gf/pp/sdk/global/reg.do", r -> {
            StandInServer.Reply wrong = checkMail(r);
            if (wrong != null) {
                return wrong;
            }
            return register(r.get("pp"), r.get("pwd"));
        });
        StandInServer.route("/gf/pp/sdk/global/reg/bind.do", r -> {
            Account a = byToken.get(String.valueOf(r.get("token")));
            StandInServer.Reply wrong = a == null ? fail(10001, "token expired") : checkMail(r);
            if (wrong != null) {
                return wrong;
            }
            return rename(a, r.get("pp"), r.get("pwd"));
        });
        StandInServer.route("/gf/pp/sdk/global/bind.do", AccountRoutes::bind);
        StandInServer.route("/gf/pp/sdk/global/bind/list.do", r -> {
            Account a = byToken.get(String.valueOf(r.get("token")));
            if (a == null) {
                return empty(r.get("token")) ? fail(1, "not logged in") : fail(10001, "token expired");
            }
            JSONArray list = new JSONArray();
            a.binds.forEach((platform, id) -> list.add(new JSONObject(true).fluentPut("platform", platform).fluentPut("account", id)));
            return StandInServer.ok(new JSONObject(true).fluentPut("code", 0).fluentPut("msg", "").fluentPut("obj", list).toJSONString());
        });
        StandInServer.route("/gf/pp/sdk/facebooklogin.do", r -> signIn("1", signedId(r.get("access_token"), "fb-token:"), "@fb"));
        StandInServer.route("/gf/pp/sdk/googlelogin.do", r -> empty(r.get("client_id")) ? fail(1, "client_id missing")
                : signIn("2", signedId(r.get("id_token"), "gg-token:"), "@gg"));
    }

    /** An account with a password, as registration leaves it. */
    public static void addAccount(String pp, String pwd) {
        byName.put(pp, new Account(pp, pwd));
    }

    /** The code mailed for this email, null when none was. */
    public static String checkCode(String email) {
        String[] sent = mailed.get(email);
        return sent == null ? null : sent[1];
    }

    private static StandInServer.Reply mail(StandInServer.Request r) {
        if (empty(r.get("email"))) {
            return fail(1, "email missing");
        }
        String key = Long.toHexString(random.nextLong());
        mailed.put(r.get("email"), new String[]{key, String.format("%06d", random.nextInt(1000000))});
        return ok(new JSONObject().fluentPut("emailKey", key));
    }

    private static StandInServer.Reply checkMail(StandInServer.Request r) {
        String[] sent = mailed.get(String.valueOf(r.get("pp")));
        if (sent == null || !sent[0].equals(r.get("emailKey")) || !sent[1].equals(r.get("code"))) {
            return fail(1004, "wrong check code");
        }
        return byName.containsKey(r.get("pp")) ? fail(1003, "account already exists") : null;
    }

    /** Platform "1" binds a Facebook token, "2" a Google "clientId`idToken". */
    private static StandInServer.Reply bind(StandInServer.Request r) {
        Account a = byToken.get(String.valueOf(r.get("token")));
        if (a == null) {
            return fail(10001, "token expired");
        }
        String platform = r.get("platform");
        String account = String.valueOf(r.get("account"));
        String id = "1".equals(platform) ? signedId(account, "fb-token:")
                : signedId(account.substring(account.indexOf('`') + 1), "gg-token:");
        if (id == null) {
            return fail(1, "sign-in token invalid");
        }
        for (Account other : byName.values()) {
            if (other != a && id.equals(other.binds.get(platform))) {
                return fail(25300, "already bound to another account");
            }
        }
        if (a.binds.containsKey(platform)) {
            return fail(25301, "a binding of this kind exists");
        }
        a.binds.put(platform, id);
        return passport(a, false);
    }

    private static StandInServer.Reply signIn(String platform, String id, String mark) {
        if (id == null) {
            return fail(1, "sign-in token invalid");
        }
        for (Account a : byName.values()) {
            if (id.equals(a.binds.get(platform))) {
                return passport(a, false);
            }
        }
        StandInServer.Reply reply = named(id.replace('@', '.') + mark);
        byName.get(id.replace('@', '.') + mark).binds.put(platform, id);
        return reply;
    }

    private static String signedId(String token, String prefix) {
        return token != null && token.startsWith(prefix) && token.length() > prefix.length()
                ? token.substring(prefix.length()) : null;
    }

    /** The account of that name, made on first use. */
    /** A new account under that name and password, logged in. */
    private static StandInServer.Reply register(String pp, String pwd) {
        Account a = new Account(pp, pwd);
        byName.put(pp, a);
        return passport(a, true);
    }

    /** The account takes the new name and password, and stays logged in. */
    private static StandInServer.Reply rename(Account a, String pp, String pwd) {
        byName.remove(a.pp);
        a.pp = pp;
        a.pwd = pwd;
        byName.put(pp, a);
        return passport(a, false);
    }

    private static StandInServer.Reply named(String pp) {
        Account a = byName.get(pp);
        boolean first = a == null;
        if (first) {
            a = new Account(pp, "");
            byName.put(pp, a);
        }
        return passport(a, first);
    }

    private static StandInServer.Reply passport(Account a, boolean first) {
        if (a.token == null) {
            a.token = Long.toHexString(random.nextLong()) + a.uid;
            byToken.put(a.token, a);
        }
        return ok(new JSONObject(true).fluentPut("uid", a.uid).fluentPut("pp", a.pp)
                .fluentPut("token", a.token).fluentPut("isFirst", first ? "1" : ""));
    }

    private static StandInServer.Reply ok(JSONObject obj) {
        return StandInServer.ok(new JSONObject(true).fluentPut("code", 0).fluentPut("msg", "")
                .fluentPut("obj", obj).toJSONString());
    }

    private static StandInServer.Reply fail(int code, String msg) {
        return StandInServer.ok(new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg)
                .fluentPut("obj", "").toJSONString());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
