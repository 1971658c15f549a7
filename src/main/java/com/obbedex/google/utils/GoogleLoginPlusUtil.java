package com.obbedex.google.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.jalvivel.foundation.bean.AppInfoData;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.google.utils.google.GoogleLoginCallBack;

/**
 * Google sign-in: signIn opens the sign-in screen (request code 9001), asking for the client id
 * set at that moment; its result, handed to onActivityResult, gives the callback the account's id
 * token, or a failure when cancelled.
 */
public class GoogleLoginPlusUtil {
    private static final String TAG = GoogleLoginPlusUtil.class.getSimpleName();
    public static final int RC_SIGN_IN = 9001;
    private static GoogleLoginPlusUtil instance;
    /** The server client id the id token is asked for; the manifest's when not set. */
    public String mClientId;
    private Activity mActivity;
    private GoogleLoginCallBack callBack;

    public static synchronized GoogleLoginPlusUtil getInstance() {
        if (instance == null) {
            instance = new GoogleLoginPlusUtil();
        }
        return instance;
    }

    public void initGoogleLogin(Activity activity) {
        mActivity = activity;
    }

    /** A client for the client id set at this moment. */
    private GoogleSignInClient client() {
        return GoogleSignIn.getClient(mActivity,
                TextUtils.isEmpty(mClientId) ? AppInfoData.getGoogleServerClientId() : mClientId);
    }

    public void signIn(GoogleLoginCallBack callBack) {
        this.callBack = callBack;
        mActivity.startActivityForResult(client().getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || callBack == null) {
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (account == null) {
            callBack.onGoogleLoginFail("google sign-in cancelled");
        } else {
            LogProxy.d(TAG, "signed in " + account.getEmail());
            callBack.onGoogleLoginSuccess(account.getIdToken());
        }
    }

    public void signOut() {
        if (mActivity != null) {
            client().signOut();
        }
    }

    /** Whether the device has Google Play services. */
    public boolean checkGoogleServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onStart(Context context) {
        LogProxy.d(TAG, "onStart");
    }

    public void onStop() {
        LogProxy.d(TAG, "onStop");
    }

    /** Lets the activity and the pending callback go. */
    public void onDestroy() {
        mActivity = null;
        callBack = null;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
