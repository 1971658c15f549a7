/*
 * Saves and reads passports in a private preferences file, one JSON string per key. Saving under a
 * key that is already there overwrites it.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;

/** The accounts saved on this device: each passport as JSON, keyed by its uid. */
public class AccountUtil {
    private static final String PREFS = "bjmgf_sdk_accounts";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, String key, String passportJson) {
        // apply writes to disk in the background, so the call returns at once.
        prefs(context).edit().putString(key, passportJson).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static PassPort getPassportByUid(Context context, String uid) {
        String json = prefs(context).getString(uid, null);
        // An unknown uid gives null without any parsing. A stored string is turned back into a
        // PassPort with fastjson.
        return json == null ? null : JSON.parseObject(json, PassPort.class);
    }
}
