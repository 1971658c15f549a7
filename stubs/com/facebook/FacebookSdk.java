/*
 * Stand-in for the Facebook SDK's entry point (the Facebook SDK is not rebuilt): it records that
 * the SDK was initialised, which the stand-in LoginManager needs before a login.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static boolean debugEnabled;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
