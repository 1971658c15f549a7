/*
 * Polls a notification endpoint for red-dot markers and syncs them into the HWYRedDot store.
 * requestParam must run first: it keeps the parameter map as a fallback and initializes USdk with
 * parsed ids and role data. Each run then takes parameters from HWYBrowser or that fallback and
 * reads appid, token and operator id back from USdk. It fetches the JSON, removes stored red dots
 * the server no longer lists, stores newer ones, and notifies HWYObservable. When period differs
 * from HWYBrowser.period, run asks HWYBrowser to start the task again with the same parameters.
 */
package com.gf.sdk.client.browser.task;

import android.text.TextUtils;
import android.util.Log;

import com.gf.sdk.client.browser.HWYBrowser;
import com.gf.sdk.client.browser.HWYConstant;
import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.usdk.IUSdkCallback;
import com.gf.sdk.client.usdk.USdk;
import com.gf.sdk.client.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HWYTimerTask extends TimerTask {

    private static final String TAG = HWYConstant.LOGGER_TAG + HWYTimerTask.class.getName();

    private static final String REDDOT_URL = "https://o.gamesdk.example/api/v1/notify/game/info.json";

    /**
     * Default interval of 10 minutes (600000 ms); run compares it with HWYBrowser.period to decide
     * whether to restart the task.
     */
    public long period = 10 * 60 * 1000;
    /**
     * Set by requestParam and used by run only when HWYBrowser returns no parameters.
     */
    private Map<String, String> redDotParams;

    //传入参数
    public void requestParam(Map<String, String> param) {

        redDotParams = param;

        String appid = param.get("appid");
        String channelid = param.get("channelid");
        String ycuid = param.get("ycuid");
        String token = param.get("token");
        String uuid = param.get("uuid");
        String uid = param.get("uid");
        String productid = param.get("productid");
        String rzType = param.get("rzType");

        String rolename = param.get("rolename");
        String sex = param.get("sex");

        String os = "Android" + android.os.Build.VERSION.RELEASE;

        String roleid = param.get("roleid");
        // roleLevel is never read from param, so _roleLevel resolves to 0.
        String roleLevel = "";
        String serverid = param.get("serverid");

        String headurl = param.get("headurl");
        String mac = param.get("mac");

        // These defaults survive a parse failure; all parses share one try, so if appid is "abc",
        // gid stays -1 and the role and server ids stay 0.
        int gid = -1;
        long _roleid = 0;
        long _serverid = 0;
        long _roleLevel = 0;

        try {

            appid = ((appid == null || TextUtils.isEmpty(appid)) ? "-1" : appid);

            gid = Integer.parseInt(appid);
            _roleid = Long.parseLong(((roleid == null || TextUtils.isEmpty(roleid)) ? "0" : roleid));
            _serverid = Long.parseLong(((serverid == null || TextUtils.isEmpty(serverid)) ? "0" : serverid));
            _roleLevel = Long.parseLong(TextUtils.isEmpty(roleLevel) ? "0" : roleLevel);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String _channelid = (channelid == null || TextUtils.isEmpty(channelid)) ? "" : channelid;

        String _uid = (ycuid == null || TextUtils.isEmpty(ycuid)) ? "" : ycuid;
        // ycuid wins; when it is null or empty the plain uid is used, which may itself be null.
        _uid = !TextUtils.isEmpty(_uid) ? _uid : uid;

        USdk.getInstance().init(gid, _channelid, token, uuid, _uid, productid, rzType, new IUSdkCallback() {

            @Override
            public void onAccessTokenExpired(int code, String msg) {

                Log.d(TAG, "onAccessTokenExpired: [code: " + code + ",msg:" + msg + "]");
            }
        });

        String _version = "1.3.1.24";

        String _os = "";
        if (os != null && !TextUtils.isEmpty(os)) {

            _os = os;

        } else {

            _os = "Android" + android.os.Build.VERSION.RELEASE;
        }

        USdk.getInstance().setAutoRegister(rolename, sex, _roleLevel, _version,
                _os, _roleid, _serverid, _version,
                headurl, mac);
    }

    @Override
    public void run() {


        try {

            Log.d(TAG, "run: time " + System.currentTimeMillis());

            //从浏览器获取参数
            Map<String, String> param = HWYBrowser.getInstance().getParameterMap();

            // Browser parameters take precedence; an empty map counts as absent, the same as null.
            if (param == null || param.size() == 0) {

                param = redDotParams;
            }
            if (param == null || param.size() == 0) {

                return;
            }

            int appid = USdk.getInstance().getAppId();
            String token = USdk.getInstance().getAccessToken();
            String uid = USdk.getInstance().getOprId();

            // An appid of -1 means init got no usable appid; the literal text "null" is rejected
            // like an empty value. These early returns also skip the period check below.
            if (appid == -1
                    || token == null || token.length() == 0 || token.equalsIgnoreCase("null")
                    || uid == null || uid.length() == 0 || uid.equalsIgnoreCase("null")) {

                return;
            }

            // Values are concatenated as-is, so a key missing from param contributes the text null
            // to the query.
            String url = REDDOT_URL
                    + "?product_id=" + param.get("productid")
                    + "&server_id=" + param.get("serverid")
                    + "&role_id=" + param.get("roleid")
                    + "&appid=" + (appid)
                    + "&token=" + token
                    + "&opr_id=" + uid
                    + "&os=android";

            // the access token is masked in the log
            Log.i(TAG, "HWYTimerTask run: url =  " + url.replace("&token=" + token, "&token=***"));
            String response = HttpUtils.get(url);

            if (response != null) {

                JSONObject jsonObject = new JSONObject(response);
                // getString throws when the field is missing; the outer catch then logs it and the
                // period check is skipped.
                String code = jsonObject.getString("code");
                jsonObject.getString("msg");

                if (code.equals("0")) {

                    String obj = jsonObject.getString("obj");

                    // obj arrives as a string; empty or "null" leaves the stored red dots
                    // untouched and sends no refresh.
                    if (obj != null && obj.length() > 0 && !obj.equalsIgnoreCase("null")) {
                        JSONObject objobj = new JSONObject(obj);
                        // names() is null for an empty obj: the server has no red dots left.
                        JSONArray objnames = objobj.names() == null ? new JSONArray() : objobj.names();

                        //清楚服务器没有的字段
                        Set<String> names = HWYRedDot.getInstance().getAll().keySet();

                        Iterator<String> iterator = names.iterator();

                        // Each stored key is kept only if it appears among the server's names,
                        // checked by a linear scan.
                        while (iterator.hasNext()) {

                            String key = iterator.next();

                            boolean contains = false;

                            for(int i = 0; i < objnames.length(); i++) {

                                String name = objnames.getString(i);

                                if (name.equals(key)) {

                                    contains = true;
                                    break;
                                }
                            }

                            if (!contains) {

                                HWYRedDot.getInstance().remove(key);
                            }
                        }


                        // A red dot is replaced only when the server stamp is strictly newer: with
                        // stored stamp 100, a server stamp of 100 and status 0 keeps the old
                        // status, while stamp 101 replaces it.
                        for (int j = 0; j < objnames.length(); j++) {

                            String objname = objnames.getString(j);

                            JSONObject objjson = objobj.getJSONObject(objname);

                            long stamp = objjson.getLong("stamp");
                            long status = objjson.getLong("status");

                            //精简存储
                            Map<String, Long> old = HWYRedDot.getInstance().getRedDot(objname);

                            if (old == null || stamp > old.get("stamp")) {

                                Map<String, Long> map = new HashMap<String, Long>();
                                map.put("stamp", stamp);
                                map.put("status", status);

                                HWYRedDot.getInstance().putRedDot(objname, map);
                            }
                        }

                        // Observers are refreshed once, after both the removals and the updates.
                        HWYObservable.getInstance().refreshRedDot();
                    }

                }

            }

            Log.d(TAG, "run: str = " + response);

            // Reached only after a request was made, even when the response was null or its code
            // was not "0".
            if (period != HWYBrowser.period) {

                HWYBrowser.getInstance().startRedDotTask(param);
            }

        } catch (Exception e) {

            // Any failure, including malformed JSON, lands here, so the task is not restarted on
            // that run.
            e.printStackTrace();
            Log.e(TAG, "run: reddot request fail " + e.getMessage());
        }
    }

    /**
     * Only delegates to TimerTask.cancel, which stops later runs of this task.
     */
    @Override
    public boolean cancel() {
        return super.cancel();
    }


}
