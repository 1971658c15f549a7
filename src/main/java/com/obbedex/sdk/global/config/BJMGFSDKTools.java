package com.obbedex.sdk.global.config;

import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.sdk.global.utils.SdkUtils;

/** SDK-wide state: the Facebook token and the account a guest upgrade is asking for. */
public class BJMGFSDKTools {
    private static BJMGFSDKTools instance;
    /** The account name sent with the guest upgrade request; its passport takes it on success. */
    public String currentAccountName = "";
    private String fbAccessToken;

    public static synchronized BJMGFSDKTools getInstance() {
        if (instance == null) {
            instance = new BJMGFSDKTools();
        }
        return instance;
    }

    public boolean checkDialogType(BJMGFDialog dialog, int pageType) {
        return SdkUtils.checkDialogType(dialog, pageType);
    }

    public void setFBAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public String getFBAccessToken() {
        return fbAccessToken;
    }
}
