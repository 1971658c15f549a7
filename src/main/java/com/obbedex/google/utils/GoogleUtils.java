package com.obbedex.google.utils;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;

public class GoogleUtils {

    /**
     * The advertising id comes from Google Play services; without them there is none to read, and
     * the collection goes on without it.
     */
    public static void doGAIDTaskForGooglePlayServices(Context context) {
        if (!GoogleLoginPlusUtil.getInstance().checkGoogleServices(context)) {
            LogProxy.d("GoogleUtils", "no Google Play services: no advertising id");
        }
    }
}
