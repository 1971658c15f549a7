/*
 * Turns SDK event ids into Unity events through GameProxyToolComponent. Successes carry code
 * "100", and failures carry "101" with eventNum as their message. Login and logout also update the
 * account held by ProxyPool, so the router's account follows the SDK's.
 */
package sdk.proxy.component;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.helper.ChannelHelper;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.pool.ProxyPool;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.SdkListenter;
import com.jalvivel.foundation.tools.BaseSdkTools;

/**
 * The SDK's events to the game: login (3) with its account, login failure (7), logout (8),
 * recharge (19, 20) and exit (2, 5); the others stay in the SDK.
 */
public class HWYSdkCallback implements SdkListenter {
    private final Context context;

    public HWYSdkCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBJMGFEvent(int eventId, String eventNum) {
        Debugger.i("sdk event " + eventId + ":" + eventNum);
        GameProxyToolComponent game = ToolHelper.gameProxyTool();
        switch (eventId) {
            case 3: {
                PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
                String type = BaseSdkTools.getInstance().getCurrentPassportType(context);
                // The pool gets the uid, token and passport type before the event is sent. Example
                // data: code "100", obj with uid, token, account (the pp name) and accountType,
                // and an empty msg.
                ProxyPool.getInstance().setAccountInfo(new AccountInfo(passport.getUid(), passport.getToken(), type));
                JSONObject obj = new JSONObject();
                obj.put("uid", passport.getUid());
                obj.put("token", passport.getToken());
                obj.put("account", passport.getPp());
                obj.put("accountType", type);
                game.callUnity(game.createEventWithSuccess("doLogin", obj).toString());
                break;
            }
            case 7:
                // eventNum is passed through as the failure message.
                game.callUnity(game.createEventWithFail("doLogin", eventNum).toString());
                break;
            case 8:
                // Logout runs in this order: clear the pool's account with nulls, tell the game,
                // then report the finished logout to ChannelHelper.
                ProxyPool.getInstance().setAccountInfo(new AccountInfo(null, null, null));
                game.callUnity(game.createEventWithSuccess("doLogout", new JSONObject()).toString());
                ChannelHelper.getInstance().sdkLogoutFinish();
                break;
            case 19:
                game.callUnity(game.createEventWithSuccess("doZhifu", new JSONObject()).toString());
                break;
            case 20:
                game.callUnity(game.createEventWithFail("doZhifu", eventNum).toString());
                break;
            // Events 2 and 5 both end in the same doExitGame success.
            case 2:
            case 5:
                game.callUnity(game.createEventWithSuccess("doExitGame", new JSONObject()).toString());
                break;
            // Any other id is only logged above.
            default:
                break;
        }
    }
}
