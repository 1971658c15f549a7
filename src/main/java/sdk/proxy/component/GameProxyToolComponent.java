package sdk.proxy.component;

import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.unity3d.player.UnityPlayer;

/**
 * Builds the events that go back to the game and hands them to Unity's receiver object, named
 * with the method in this component's params (unity_object, unity_method).
 */
public class GameProxyToolComponent extends ExtendServiceComponent {
    public JSONObject createEvent(String name, Object data) {
        JSONObject event = new JSONObject();
        event.put("event", name);
        event.put("data", data);
        return event;
    }

    public JSONObject createEventWithSuccess(String name, Object obj) {
        return createEvent(name, result("100", obj, ""));
    }

    public JSONObject createEventWithSuccess(String name, Object obj, String callbackInfo) {
        JSONObject data = result("100", obj, "");
        data.put("callbackInfo", callbackInfo);
        return createEvent(name, data);
    }

    public JSONObject createEventWithFail(String name, String msg) {
        return createEvent(name, result("101", new JSONObject(), msg));
    }

    /** Sends an event (JSON text) to the game's receiver. */
    public void callUnity(String json) {
        Debugger.i("callUnity ", json);
        UnityPlayer.UnitySendMessage(getComponentParams("unity_object"), getComponentParams("unity_method"), json);
    }

    /** Tells the game of an event by the receiver's method of that name. */
    public void onProxyToGame(String event, Object data) {
        Debugger.i("onProxyToGame ", event);
        UnityPlayer.UnitySendMessage(getComponentParams("unity_object"), event, data == null ? "" : data.toString());
    }

    private static JSONObject result(String code, Object obj, String msg) {
        JSONObject data = new JSONObject();
        data.put("code", code);
        data.put("obj", obj);
        data.put("msg", msg);
        return data;
    }
}
