/*
 * A lazily made singleton that holds the current recharge order. It starts as null and keeps
 * whatever was set last.
 */
package com.obbedex.component.billing.utils;

import com.jalvivel.foundation.bean.RechargeOrderDetail;

/** Keeps the order that the game is paying for. */
public class SDKTools {
    private static SDKTools instance;
    private RechargeOrderDetail rechargeOrderDetail;

    public static synchronized SDKTools getInstance() {
        if (instance == null) {
            instance = new SDKTools();
        }
        return instance;
    }

    public RechargeOrderDetail getRechargeOrderDetail() {
        return rechargeOrderDetail;
    }

    public void setRechargeOrderDetail(RechargeOrderDetail rechargeOrderDetail) {
        this.rechargeOrderDetail = rechargeOrderDetail;
    }
}
