package com.gf.sdk.client.utils.exception;

import android.util.Log;

/**
 * Error reports of the browser SDK. No report server is part of this program: each report is
 * written to the log, which is what would be sent.
 */
public class UploadLogger {
    private static final String TAG = "HWYBrowser_UploadLogger";
    private static final UploadLogger INSTANCE = new UploadLogger();

    public static UploadLogger getInstance() {
        return INSTANCE;
    }

    public void upload(Throwable e) {
        Log.e(TAG, "upload: " + e, e);
    }
}
