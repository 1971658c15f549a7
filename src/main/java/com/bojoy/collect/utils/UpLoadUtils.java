package com.bojoy.collect.utils;

import android.util.Log;

/** The analytics client's log upload; closing the log is logged. */
public class UpLoadUtils {
    private static UpLoadUtils instance;

    public static synchronized UpLoadUtils getInstance() {
        if (instance == null) {
            instance = new UpLoadUtils();
        }
        return instance;
    }

    public void closeXLog() {
        Log.i("BojoyCollect", "log closed");
    }
}
