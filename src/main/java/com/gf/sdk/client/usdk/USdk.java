package com.gf.sdk.client.usdk;

import android.net.Uri;
import android.util.Log;

import com.gf.sdk.client.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user service client of the browser SDK. init names the user (app, channel, login token,
 * uuid, uid, product, rzType) and setAutoRegister the role that the service registers with it;
 * getAccessToken then fetches the access token from the service once per init and keeps it, with
 * the operator id and the service's uid that come with it.
 */
public class USdk {
    private static final String TAG = "HWYBrowser_USdk";
    private static final String TOKEN_URL = "https://o.gamesdk.example/api/v1/user/access_token.json";
    private static final USdk INSTANCE = new USdk();

    /** Set while the browser is open. */
    public boolean isLogin;

    private final Map<String, String> user = new LinkedHashMap<String, String>();
    private final Map<String, String> role = new LinkedHashMap<String, String>();
    private IUSdkCallback callback;
    private int appId = -1;
    private String accessToken;
    private String oprId;
    private long hwyUid;

    public static USdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(int appId, String channelId, String token, String uuid, String uid,
                                  String productId, String rzType, IUSdkCallback callback) {
        this.appId = appId;
        this.callback = callback;
        accessToken = null;
        user.clear();
        user.put("appid", String.valueOf(appId));
        user.put("channelid", channelId);
        user.put("token", token);
        user.put("uuid", uuid);
        user.put("uid", uid);
        user.put("productid", productId);
        user.put("rztype", rzType);
    }

    public synchronized void setAutoRegister(String roleName, String sex, long level, String gameVersion, String os,
                                             long roleId, long serverId, String sdkVersion, String headUrl, String mac) {
        role.clear();
        role.put("rolename", roleName);
        role.put("sex", sex);
        role.put("level", String.valueOf(level));
        role.put("gamev", gameVersion);
        role.put("os", os);
        role.put("roleid", String.valueOf(roleId));
        role.put("serverid", String.valueOf(serverId));
        role.put("sdkv", sdkVersion);
        role.put("headurl", headUrl);
        role.put("mac", mac);
    }

    /** The access token, fetched when this init has none yet; null when the service refused or did not answer. Blocks. */
    public synchronized String getAccessToken() {
        if (accessToken != null) {
            return accessToken;
        }
        Uri.Builder url = Uri.parse(TOKEN_URL).buildUpon();
        for (Map<String, String> part : Arrays.asList(user, role)) {
            for (Map.Entry<String, String> e : part.entrySet()) {
                if (e.getValue() != null) {
                    url.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        String body = HttpUtils.get(url.build().toString());
        int code = -1;
        String msg = "no answer from the user service";
        try {
            if (body != null) {
                JSONObject json = new JSONObject(body);
                code = json.optInt("code", -1);
                msg = json.optString("msg");
                if (code == 0) {
                    JSONObject obj = json.getJSONObject("obj");
                    oprId = obj.getString("opr_id");
                    hwyUid = obj.getLong("uid");
                    accessToken = obj.getString("access_token");
                    return accessToken;
                }
            }
        } catch (Exception e) {
            msg = "bad answer from the user service: " + e;
        }
        Log.w(TAG, "getAccessToken: [code: " + code + ", msg: " + msg + "]");
        if (callback != null) {
            callback.onAccessTokenExpired(code, msg);
        }
        return null;
    }

    public synchronized int getAppId() {
        return appId;
    }

    public synchronized String getOprId() {
        return oprId;
    }

    public synchronized long getHwyUid() {
        return hwyUid;
    }

    /** Login statistics of the user service; no statistics server is part of this program, so the event is logged. */
    public void startLoginAnalysis() {
        if (isLogin) {
            Log.i(TAG, "startLoginAnalysis: login of appid " + appId + ", opr_id " + oprId);
        }
    }
}
