/*
 * Builds the account, project and role parameters for the HWYBrowser singleton and relays its
 * events back to the game. initBrowser and openBrowser both start from assembleParams, then add
 * headurl and sex, log a copy with the token masked, and pass the map to HWYBrowser. Each browser
 * callback is forwarded twice: once through onProxyToGame and once as a serialized event through
 * callUnity. getInfo reads identifiers from the HwyProtocol component in ComponentPool and falls
 * back when that component is absent. destroy and setLanguage pass straight through to the same
 * singleton.
 */
package sdk.proxy.component;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import com.gf.sdk.client.browser.HWYBrowser;
import com.gf.sdk.client.browser.bridge.HWYBrowserCloseCallback;
import com.dratetor.router.helper.ChannelHelper;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.HwyProtocol;
import com.dratetor.router.utils.NotFoundComponentException;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class BrowserHelper {
    public static void initBrowser(Activity activity, String headUrl, String sex, AccountInfo accountInfo, ProjectInfo projectInfo, RoleInfo roleInfo) {
        Map<String, String> params = assembleParams(accountInfo, projectInfo, roleInfo);
        params.put("headurl", headUrl);
        params.put("sex", sex);
        Debugger.i(String.format("init data station params : %s", maskSecrets(params).toString()));
        // The observer casts data to String and parses it with fastjson, so update data that is
        // not a String raises ClassCastException. The update is sent under "redDot_did_update" and
        // also to Unity as "doRedDotDidUpdate", with info parsed once for each.
        HWYBrowser.getInstance().init(params, new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                String info = (String) data;
                Debugger.i("data station info : " + info);
                ToolHelper.gameProxyTool().onProxyToGame("redDot_did_update", ToolHelper.gameProxyTool().createEventWithSuccess("doRedDotDidUpdate", JSON.parseObject(info), "" /*callbackInfo*/));
                ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithSuccess("doRedDotDidUpdate", JSON.parseObject(info), "" /*callbackInfo*/).toString());
            }
        });
    }

    public static void openBrowser(Activity activity, String headUrl, String sex, String url, String isCheckIdentity,
                                   AccountInfo accountInfo, ProjectInfo projectInfo, RoleInfo roleInfo) {
        // A value of "1" or an empty value sends the full identity parameters; any other value,
        // such as "0", opens the url with no parameters. isCheckIdentity must not be null, because
        // equals is called on it before the emptiness check.
        if (isCheckIdentity.equals("1") || ToolHelper.stringTool().isEmpty(isCheckIdentity)) {
            Map<String, String> params = assembleParams(accountInfo, projectInfo, roleInfo);
            params.put("headurl", headUrl);
            params.put("sex", sex);
            Debugger.i(String.format("open data station url params : %s", maskSecrets(params).toString()));
            HWYBrowser.getInstance().openUrl(activity, url, params, new HWYBrowserCloseCallback() {
                @Override
                public void close() {
                    ToolHelper.gameProxyTool().onProxyToGame("close_data_station", "");
                    ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithSuccess("doCloseDataStation", "").toString());
                }
            });
        } else {
            // This branch passes only the url, but its close callback sends the same close events
            // as the identity branch.
            HWYBrowser.getInstance().openUrl(activity, url, new HWYBrowserCloseCallback() {
                @Override
                public void close() {
                    ToolHelper.gameProxyTool().onProxyToGame("close_data_station", "");
                    ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithSuccess("doCloseDataStation", "").toString());
                }
            });
        }
    }

    public static void destroy() {
        HWYBrowser.getInstance().destroy();
    }

    public static void setLanguage(String languageCode) {
        HWYBrowser.getInstance().setDefaultLanguage(languageCode);
    }

    /**
     * Copy of the params for logging, with the token hidden.
     */
    private static Map<String, String> maskSecrets(Map<String, String> params) {
        // Masking works on a copy so the map given to the browser still carries the real token.
        Map<String, String> masked = new HashMap<>(params);
        if (masked.containsKey("token")) {
            masked.put("token", "***");
        }
        return masked;
    }

    private static Map<String, String> assembleParams(AccountInfo accountInfo, ProjectInfo projectInfo, RoleInfo roleInfo) {
        // The map gets fourteen keys here; the callers then add headurl and sex.
        Map<String, String> params = new HashMap<>(14);
        params.put("uuid", getInfo("uuid", accountInfo));
        params.put("appid", getInfo("appid", accountInfo));
        params.put("rzType", accountInfo.getRzType());
        // When isYc is true the token comes from accountInfo; otherwise it comes from HwyProtocol
        // through getInfo, or is empty if that component is missing.
        params.put("token", (projectInfo.isYc() ? accountInfo.getToken() : getInfo("token", accountInfo)));
        params.put("uid", getInfo("uid", accountInfo));
        params.put("channelid", projectInfo.getChannel());
        params.put("productid", projectInfo.getAppId());
        params.put("rolename", roleInfo.getName());
        params.put("roleid", roleInfo.getId());
        params.put("serverid", roleInfo.getServerId());
        params.put("mac", ChannelHelper.getInstance().getImei());
        params.put("model", ToolHelper.appTool().getModel());
        params.put("sdkv", projectInfo.getSdkVersion());
        // Only when isYc is true does ycuid carry the account uid; otherwise it is set to an empty
        // string, so the key is always present.
        if (projectInfo.isYc())
            params.put("ycuid", accountInfo.getUid());
        else
            params.put("ycuid", "");

        return params;
    }

    private static String getInfo(String key, AccountInfo accountInfo) {
        try {
            // The component is looked up again on each call, so assembleParams does four lookups.
            // A key outside the four cases returns an empty string.
            HwyProtocol client = ComponentPool.getInstance().getComponent(HwyProtocol.class);
            switch (key) {
                case "uuid":
                    return client.uuid();
                case "appid":
                    return client.appid();
                case "token":
                    return client.token();
                case "uid":
                    return client.uid();
                default:
                    return "";
            }
        } catch (NotFoundComponentException e) {
            // Without the protocol component only the account uid is available
            if (key.equalsIgnoreCase("uid")) {
                return accountInfo.getUid();
            }

            return "";
        }
    }
}
