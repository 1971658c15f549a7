package com.obbedex.ft_logger;

import android.util.Log;

/**
 * The SDK's log: debug and info lines only in debug mode, errors always.
 */
public class LogProxy {
    private static boolean debugMode = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
