/*
 * Static settings shared across the SDK: public fields and setters hold ids, keys and versions,
 * and the network environment defaults to HTTPS. Nothing is persisted, so the values last only as
 * long as the process and must be set again after a restart. Fields with setters but no getter can
 * still be written through those setters.
 */
package com.jalvivel.foundation.bean;

import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.http.HttpUtility;

/**
 * The app's settings for the SDK, set by initSdk and the HWYGlobal component.
 */
public class AppInfoData {
    public static String appId;
    public static String appKey;
    public static String platformId;
    /**
     * Public like the four fields above it, so code can read it directly without a getter.
     */
    public static String APP_SECRET;
    public static String gameVersion;
    private static String productId;
    private static String channel;
    /**
     * Starts as an empty string, so getCustomEmail returns a non-null value before any setter
     * runs.
     */
    private static String customEmail = "";
    /**
     * Starts as an empty string for the same reason, so getLanguage does not return null before
     * setLanguage is called.
     */
    private static String language = "";
    private static String sdkVersion;
    private static String version;
    private static int screenOrientation;
    private static boolean isConnectGoogle;
    /**
     * Stays HTTPS until setNetWorkEnvConstants changes it, either directly or through
     * BaseSdkTools.setNetWorkProxyEnv, which forwards to it.
     */
    private static NetWorkEnvConstants netWorkEnv = NetWorkEnvConstants.HTTPS;

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setAppKey(String value) {
        appKey = value;
    }

    public static void setPlatformId(String value) {
        platformId = value;
    }

    public static void setAppSecret(String value) {
        APP_SECRET = value;
    }

    public static void setGameVersion(String value) {
        gameVersion = value;
    }

    public static void setProductId(String value) {
        productId = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getCustomEmail() {
        return customEmail;
    }

    public static void setCustomEmail(String value) {
        customEmail = value;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static void setSdkVersion(String value) {
        sdkVersion = value;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static void setScreenOrientation(int value) {
        screenOrientation = value;
    }

    public static boolean isConnectGoogle() {
        return isConnectGoogle;
    }

    public static void setIsConnectGoogle(boolean value) {
        isConnectGoogle = value;
    }

    public static NetWorkEnvConstants getNetWorkEnvConstants() {
        return netWorkEnv;
    }

    public static void setNetWorkEnvConstants(NetWorkEnvConstants value) {
        netWorkEnv = value;
    }

    /** The Google server client id: the manifest meta-data "server_client_id" of the SDK's context. */
    public static String getGoogleServerClientId() {
        // Depends on whichever context HttpUtility's instance holds at call time, and returns
        // whatever Utility.getMetaDataString gives for that key.
        return Utility.getMetaDataString(HttpUtility.getInstance().context, "server_client_id");
    }
}
