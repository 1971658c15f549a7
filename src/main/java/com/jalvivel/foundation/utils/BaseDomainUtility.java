package com.jalvivel.foundation.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Where the SDK's services are: the service domain is the manifest meta-data "sdk_service_domain".
 */
public class BaseDomainUtility {
    private static BaseDomainUtility instance;

    public static synchronized BaseDomainUtility getInstance() {
        if (instance == null) {
            instance = new BaseDomainUtility();
        }
        return instance;
    }

    public String getServiceSDKDomain(Context context) {
        return Utility.getMetaDataString(context, "sdk_service_domain");
    }

    /** The read permissions that the Facebook login asks for. */
    public List<String> getFacebookPermission(Context context) {
        return Arrays.asList("public_profile");
    }
}
