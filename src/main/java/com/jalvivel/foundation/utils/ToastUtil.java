package com.jalvivel.foundation.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, false);
    }

    /** Shows msg; isLong keeps it on screen longer. An empty message shows nothing. */
    public static void showMessage(Context context, String msg, boolean isLong) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
