/*
 * Writes router messages to the info or debug log under the tag "Router". i joins its arguments
 * with no separator, and info lets the caller choose the tag.
 */
package com.dratetor.router.internal;

import android.util.Log;

/**
 * The router's log.
 */
public class Debugger {
    private static final String TAG = "Router";

    public static void i(String... msgs) {
        Log.i(TAG, String.join("", msgs));
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
