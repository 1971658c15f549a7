/*
 * An immutable holder of the uid, token and rzType, set once in the constructor. None of them is
 * checked, so any may be null.
 */
package com.dratetor.router.model;

/**
 * The account that the channel's login gave.
 */
public class AccountInfo {
    private final String uid;
    private final String token;
    private final String rzType;

    public AccountInfo(String uid, String token, String rzType) {
        this.uid = uid;
        this.token = token;
        this.rzType = rzType;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRzType() {
        return rzType;
    }
}
