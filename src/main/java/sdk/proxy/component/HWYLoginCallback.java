/*
 * Each outcome becomes a doAccountBindAndLogin event sent to Unity through the game proxy tool
 * component.
 */
package sdk.proxy.component;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.jalvivel.foundation.event.AccountBindAndLoginCallback;

/**
 * Bind and sign-in login results (facebook_login, google_login, facebook_bind, google_bind,
 * wish_account_bind) to the game; a success becomes the login type that queryLoginType reports.
 */
public class HWYLoginCallback implements AccountBindAndLoginCallback {
    private static final String EVENT = "doAccountBindAndLogin";

    @Override
    public void onSuccess(String type) {
        Debugger.i("bind or login success: " + type);
        // The static login type is updated before the game hears of the success.
        HWYGlobalComponent.mLoginType = type;
        JSONObject obj = new JSONObject();
        obj.put("loginType", type);
        ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithSuccess(EVENT, obj).toString());
    }

    @Override
    public void onError(String errorCode, String msg) {
        Debugger.i("bind or login error: " + errorCode + " " + msg);
        // errorCode stays in the log; only msg reaches the game.
        ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithFail(EVENT, msg).toString());
    }

    @Override
    public void onCancel() {
        // Cancel is reported as a failure whose message is the literal "cancel", so the game can
        // tell it apart from other failures only by that text.
        ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithFail(EVENT, "cancel").toString());
    }
}
