package com.gf.sdk.client.browser.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message, as JSON: a call (handlerName, data, callbackId) or the answer to one
 * (responseId, responseData).
 */
public class Message {
    String handlerName;
    String data;
    String callbackId;
    String responseId;
    String responseData;

    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("handlerName", handlerName);
            json.putOpt("data", data);
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The page sends a JSON array of messages; a value that is an object or array is kept as its JSON text. */
    static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Message m = new Message();
                m.handlerName = text(item, "handlerName");
                m.data = text(item, "data");
                m.callbackId = text(item, "callbackId");
                m.responseId = text(item, "responseId");
                m.responseData = text(item, "responseData");
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String text(JSONObject item, String key) {
        return item.isNull(key) ? null : item.opt(key).toString();
    }
}
