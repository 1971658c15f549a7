/*
 * Stand-in for Google sign-in (Google Play services are not rebuilt). The sign-in screen's result
 * answers: data with the chosen account in the "authAccount" extra gives that account, whose id
 * token is made from it ("gg-token:<account>"); no account is a cancel (null).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public final class GoogleSignIn {
    static final String EXTRA_CLIENT_ID = "clientId";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, String serverClientId) {
        return new GoogleSignInClient(serverClientId);
    }

    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        return new GoogleSignInAccount(email, "gg-token:" + email);
    }
}
