package com.jalvivel.foundation.bean;

/**
 * The signed-in account as the server returns it (uid, passport name pp, token), plus the password
 * kept for the account list.
 */
public class PassPort {
    private String uid;
    private String pp;
    private String token;
    private String isFirst;
    private String passWord;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
