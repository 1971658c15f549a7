/*
 * Reads and writes string values in the SDK's private preferences file; a read gives defValue when
 * the key is missing.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

/** The SDK's stored strings. */
public class SpUtil {
    private static final String NAME = "bjmgf_sdk";

    public static String getStringValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply saves in the background, but a read right after still sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
