/*
 * Stand-in for the Facebook SDK's LoginManager (Facebook sign-in is not rebuilt). logIn opens the
 * Facebook login screen for result (request code 64206); the result handed to onActivityResult
 * answers: RESULT_OK with the user's name in the "user" extra gives the access token
 * "fb-token:<user>", RESULT_CANCELED a cancel, anything else an error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;
    private static LoginManager instance;
    private FacebookCallback<String> callback;
    private String accessToken;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logIn(Activity activity, Collection<String> permissions, FacebookCallback<String> callback) {
        if (!FacebookSdk.isInitialized()) {
            callback.onError(new FacebookException("Facebook SDK not initialized"));
            return;
        }
        this.callback = callback;
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        FacebookCallback<String> pending = callback;
        callback = null;
        String user = data == null ? null : data.getStringExtra("user");
        if (resultCode == Activity.RESULT_CANCELED) {
            pending.onCancel();
        } else if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(user)) {
            accessToken = "fb-token:" + user;
            pending.onSuccess(accessToken);
        } else {
            pending.onError(new FacebookException("login failed"));
        }
        return true;
    }

    public void logOut() {
        accessToken = null;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
