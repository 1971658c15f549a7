/*
 * A singleton that starts Facebook login and link sharing and routes each activity result by its
 * request code. Login results go to the LoginManager, which calls the callback given to logIn. A
 * share result calls the saved share callback once and then forgets it. Only one share can wait at
 * a time, because a new share replaces the saved callback and link.
 */
package com.obbedex.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.obbedex.fb.callback.FBRequestLoginCallback;

import java.util.List;

/**
 * Facebook login through the LoginManager (request code 64206) and link sharing to the Facebook
 * app (request code 64207); the host hands both results to onActivityResult.
 */
public class FBHelper {
    public static final int RC_LOGIN = 64206;
    public static final int RC_SHARE = 64207;
    private static FBHelper instance;
    private FacebookCallback shareCallback;
    private String shareUrl;

    public static synchronized FBHelper getDefaultInstance() {
        if (instance == null) {
            instance = new FBHelper();
        }
        return instance;
    }

    public void requestFbLoginImmediately(Context context, List<String> permissions,
                                          final FBRequestLoginCallback callback) {
        callback.beforeRequest();
        // The context must be an Activity or the cast throws, and by then beforeRequest has
        // already run.
        LoginManager.getInstance().logIn((Activity) context, permissions, new FacebookCallback<String>() {
            @Override
            public void onSuccess(String accessToken) {
                callback.onSuccess(accessToken);
            }

            @Override
            public void onCancel() {
                // A cancel is reported as a failure with a fixed message, so callers see only
                // success or failure.
                callback.onFail("user cancel");
            }

            @Override
            public void onError(FacebookException error) {
                callback.onFail(error.getMessage());
            }
        });
    }

    /** Shares a link; a missing or malformed link fails at once. */
    @SuppressWarnings("unchecked")
    public void share(Activity activity, String contentUrl, FacebookCallback callback) {
        // isNetworkUrl accepts only http and https links, so null, empty or other schemes fail
        // here before anything starts.
        if (!URLUtil.isNetworkUrl(contentUrl)) {
            callback.onError(new FacebookException("invalid share url: " + contentUrl));
            return;
        }
        shareCallback = callback;
        shareUrl = contentUrl;
        // The link goes straight to the Facebook app as plain text, and it is kept for the success
        // callback.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("com.facebook.katana")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, contentUrl);
        activity.startActivityForResult(intent, RC_SHARE);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_LOGIN) {
            LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == RC_SHARE && shareCallback != null) {
            FacebookCallback callback = shareCallback;
            // Cleared before the callback runs, so a repeated result for the same code is ignored.
            shareCallback = null;
            // Any result other than RESULT_OK, backing out included, counts as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(shareUrl);
            } else {
                callback.onCancel();
            }
        }
    }
}
