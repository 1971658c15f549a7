/*
 * Immutable value for one purchase request: every field is final and set once by the
 * fourteen-argument constructor, and the getters return the fields as stored. BigDecimal keeps
 * cash and money exact, without the binary rounding a double would add. The constructor stores the
 * references without checks, so nulls, negative values and empty strings pass through unchanged.
 */
package com.jalvivel.foundation.bean;

import java.math.BigDecimal;

/**
 * One purchase as the game asked for it; SDKParamsTools turns it into the order request.
 */
public class RechargeOrderDetail {
    private final String appOrderNumber;
    /**
     * cash and money are separate amounts, and nothing in this class relates them to each other or
     * to amount.
     */
    private final BigDecimal cash;
    private final BigDecimal money;
    private final int amount;
    private final String userID;
    private final String ext;
    private final String sendUrl;
    private final String channel;
    private final String appServerID;
    private final String payID;
    private final String orderType;
    private final String extend;
    private final String otherExtend;
    private final String productName;

    /**
     * Argument order matters: most adjacent parameters are Strings, so swapping two of them, for
     * example userID and ext, still compiles but produces a wrong request.
     */
    public RechargeOrderDetail(String appOrderNumber, BigDecimal cash, BigDecimal money, int amount,
                               String userID, String ext, String sendUrl, String channel,
                               String appServerID, String payID, String orderType, String extend,
                               String otherExtend, String productName) {
        this.appOrderNumber = appOrderNumber;
        this.cash = cash;
        this.money = money;
        this.amount = amount;
        this.userID = userID;
        this.ext = ext;
        this.sendUrl = sendUrl;
        this.channel = channel;
        this.appServerID = appServerID;
        this.payID = payID;
        this.orderType = orderType;
        this.extend = extend;
        this.otherExtend = otherExtend;
        this.productName = productName;
    }

    public String getAppOrderNumber() {
        return appOrderNumber;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getAmount() {
        return amount;
    }

    public String getUserID() {
        return userID;
    }

    public String getExt() {
        return ext;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public String getAppServerID() {
        return appServerID;
    }

    public String getPayID() {
        return payID;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getExtend() {
        return extend;
    }

    public String getOtherExtend() {
        return otherExtend;
    }
}
