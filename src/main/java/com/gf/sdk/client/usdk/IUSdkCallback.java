package com.gf.sdk.client.usdk;

/**
 * Told when USdk could not get an access token (code and message from the server, or -1).
 */
public interface IUSdkCallback {
    void onAccessTokenExpired(int code, String desc);
}
