package com.obbedex.sdk.global.utils;

import android.content.Context;

import com.jalvivel.foundation.utils.SpUtil;

/** The stored guest-upgrade reminder, cleared once the guest has upgraded. */
public class WarnUtil {
    static final String TRY_WARN = "TRY_WARN_TIME";

    public static void clearTryWarn(Context context) {
        SpUtil.setStringValue(context, TRY_WARN, "");
    }
}
