/*
 * Both outcomes reach the game as a doZhifu event through the game proxy tool component.
 */
package sdk.proxy.component;

import com.alibaba.fastjson.JSON;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.obbedex.component.billing.event.GooglePayCallBack;

/**
 * A Google Play purchase's end to the game: delivered (the delivery data) or failed (its message).
 */
public class HWYGoogleZhifuCallback implements GooglePayCallBack {
    @Override
    public void onSuccess(String result) {
        Debugger.i("zhifu success: " + result);
        // The result text is parsed so the game gets it as a JSON value inside obj rather than as
        // a quoted string. Text that is not JSON makes fastjson throw here.
        ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithSuccess("doZhifu", JSON.parse(result)).toString());
    }

    @Override
    public void onError(String errorCode, String msg) {
        Debugger.i("zhifu error: " + errorCode + " " + msg);
        // errorCode is only logged; the game gets only msg, under code 101.
        ToolHelper.gameProxyTool().callUnity(ToolHelper.gameProxyTool().createEventWithFail("doZhifu", msg).toString());
    }
}
