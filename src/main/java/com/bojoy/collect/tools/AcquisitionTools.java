/*
 * Every collection call ends in send, which puts a kind label and a space-separated key=value
 * record into one info log line. The instance comes from a lazily built, synchronized singleton
 * and holds no state, so the calls may come in any order.
 */
package com.bojoy.collect.tools;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * The analytics client's collection calls. No collection server is rebuilt: each call logs the
 * record that it would send, under the tag "BojoyCollect".
 */
public class AcquisitionTools {
    static final String TAG = "BojoyCollect";
    private static AcquisitionTools instance;

    public static synchronized AcquisitionTools getInstance() {
        if (instance == null) {
            instance = new AcquisitionTools();
        }
        return instance;
    }

    public void collectNetWorkError(Context context, String url, String type, String code, String msg) {
        // The shorter overload passes an empty immutable map, so the record ends with "ext={}"
        // rather than "ext=null".
        collectNetWorkError(context, url, type, code, msg, Collections.<String, String>emptyMap());
    }

    public void collectNetWorkError(Context context, String url, String type, String code, String msg,
                                    Map<String, String> ext) {
        // Null arguments are not rejected: string concatenation prints them as "null".
        send("networkError", "url=" + url + " type=" + type + " code=" + code + " msg=" + msg + " ext=" + ext);
    }

    public void collectAccountRegisterAndLoginClickEvent(Context context, String page, String event, String ext) {
        send("accountEvent", "page=" + page + " event=" + event + " ext=" + ext);
    }

    public void collectErrorToEventHelper(Context context, int requestCode, String msg) {
        send("error", "request=" + requestCode + " msg=" + msg);
    }

    public void collectEvent(Context context, String eventType, String eventId, String platform, String ext) {
        send("event", "type=" + eventType + " id=" + eventId + " platform=" + platform + " ext=" + ext);
    }

    /**
     * Package-private and static, so other classes in this package can log the same way; e.g.
     * send("error", "request=3 msg=x") logs "error: request=3 msg=x".
     */
    static void send(String kind, String record) {
        Log.i(TAG, kind + ": " + record);
    }
}
