package com.obbedex.sdk.global.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, latest first (pp names only), kept across starts;
 * the login page offers the latest.
 */
public class AccountSDUtil {
    private static final String KEY = "ACCOUNT_LIST";
    private static AccountSDUtil instance;
    private final List<String> accounts = new ArrayList<>();

    public static synchronized AccountSDUtil getInstance() {
        if (instance == null) {
            instance = new AccountSDUtil();
        }
        return instance;
    }

    public void initAccountInfo(Context context) {
        accounts.clear();
        accounts.addAll(JSON.parseArray(SpUtil.getStringValue(context, KEY, "[]"), String.class));
    }

    /** Puts the current account first. */
    public void updateAccountList(Context context) {
        PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
        if (passport == null || passport.getPp() == null) {
            return;
        }
        accounts.remove(passport.getPp());
        accounts.add(0, passport.getPp());
        SpUtil.setStringValue(context, KEY, JSON.toJSONString(accounts));
    }

    public List<String> getAccounts() {
        return accounts;
    }
}
