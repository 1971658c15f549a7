package com.bojoy.collect.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalvivel.foundation.utils.SpUtil;

import java.util.UUID;

/** Device identifiers that the SDK's requests carry. */
public class Utils {

    /** This install's id, made and stored on first use. */
    public static String getUniqueId(Context context) {
        String id = SpUtil.getStringValue(context, "UNIQUE_ID", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtil.setStringValue(context, "UNIQUE_ID", id);
        }
        return id;
    }

    /** The advertising id that the GAID task stored under "GAID", "" before it has run. */
    public static String getGAID(Context context) {
        return SpUtil.getStringValue(context, "GAID", "");
    }

    /** The SIM's country and the network operator code, e.g. "us|310260". */
    public static String getSimCardCourtryCodeAndWorkCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "|";
        }
        return tm.getSimCountryIso() + "|" + tm.getNetworkOperator();
    }
}
