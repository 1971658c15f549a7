/*
 * Stand-in for Google sign-in's client (Google Play services are not rebuilt): the intent that
 * opens the sign-in screen, and sign-out.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final String serverClientId;
    private boolean signedOut;

    GoogleSignInClient(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public Intent getSignInIntent() {
        signedOut = false;
        return new Intent(ACTION_SIGN_IN).putExtra(GoogleSignIn.EXTRA_CLIENT_ID, serverClientId);
    }

    public void signOut() {
        signedOut = true;
    }

    public boolean isSignedOut() {
        return signedOut;
    }
}
