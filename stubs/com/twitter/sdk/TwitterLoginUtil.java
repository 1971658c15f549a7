/*
 * Stand-in for the Twitter kit wrapper (Twitter sign-in and sharing are not rebuilt). share opens
 * the tweet composer for result (request code 140) on the activity given to initTwitter; the
 * result handed to onActivityResult answers: RESULT_OK a success, RESULT_CANCELED a cancel. An
 * empty link, or no activity, is an error at once.
 */
package com.twitter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class TwitterLoginUtil {
    public static final int REQUEST_CODE = 140;
    private static TwitterLoginUtil instance;
    private Context context;
    private ShareCallBackListener listener;

    public static synchronized TwitterLoginUtil getInstance() {
        if (instance == null) {
            instance = new TwitterLoginUtil();
        }
        return instance;
    }

    public void initTwitter(Context context, String consumerKey, String consumerSecret) {
        this.context = context;
    }

    public void share(String url, ShareCallBackListener listener) {
        if (TextUtils.isEmpty(url) || !(context instanceof Activity)) {
            listener.shareError();
            return;
        }
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android")
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        ShareCallBackListener pending = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            pending.shareSuccess();
        } else {
            pending.shareCancel();
        }
    }

    /** Signs out: a share still pending is dropped. */
    public void exitTwitter() {
        listener = null;
    }
}
