package com.jalvivel.foundation.tools;

import android.content.Context;
import android.text.TextUtils;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's session: the current passport and whether a user is online, the server environment
 * and the component's params.
 */
public class BaseSdkTools {
    private static BaseSdkTools instance;
    public boolean isCurrUserStatusOnLine = false;
    public boolean isOpenAppCheckUpdate = false;
    private boolean getFirstRequestSuccess;
    private int serverEnv;
    private PassPort currentPassPort;
    private final Map<String, Object> params = new HashMap<>();

    public static synchronized BaseSdkTools getInstance() {
        if (instance == null) {
            instance = new BaseSdkTools();
        }
        return instance;
    }

    public static void setNetWorkProxyEnv(NetWorkEnvConstants env) {
        AppInfoData.setNetWorkEnvConstants(env);
    }

    public void initParams(Map<String, ?> map) {
        params.putAll(map);
    }

    public void setServerEnv(int env) {
        serverEnv = env;
    }

    public void setGetFirstRequestSuccess(boolean success) {
        getFirstRequestSuccess = success;
    }

    public PassPort getCurrentPassPort() {
        return currentPassPort;
    }

    public void setCurrentPassPort(PassPort passPort) {
        currentPassPort = passPort;
    }

    /** Whether the current passport's name carries the platform's mark, e.g. "@fb" or "@gg". */
    public boolean getCurrUserPlatform(Context context, String platform) {
        return currentPassPort != null && currentPassPort.getPp() != null
                && currentPassPort.getPp().contains(platform);
    }

    /**
     * The current account's kind: "Guest" for the account made from this device's try key,
     * "Facebook", "Google" or "Twitter" by the passport's mark, else "Account"; "" without one.
     */
    public String getCurrentPassportType(Context context) {
        if (currentPassPort == null || TextUtils.isEmpty(currentPassPort.getPp())) {
            return "";
        }
        String pp = currentPassPort.getPp();
        if (pp.equals(SpUtil.getStringValue(context, "TRY_KEY", ""))) {
            return "Guest";
        }
        if (pp.contains("@fb")) {
            return "Facebook";
        }
        if (pp.contains("@gg")) {
            return "Google";
        }
        if (pp.contains("@tw")) {
            return "Twitter";
        }
        return "Account";
    }

    /** This device's guest key, made and stored on first use. */
    public String getNewTryKey(Context context) {
        String key = SpUtil.getStringValue(context, "TRY_KEY", "");
        if (TextUtils.isEmpty(key)) {
            key = UUID.randomUUID().toString().replace("-", "");
            SpUtil.setStringValue(context, "TRY_KEY", key);
        }
        return key;
    }

    public void clearSessionInfo(Context context) {
        currentPassPort = null;
        isCurrUserStatusOnLine = false;
        SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
    }
}
