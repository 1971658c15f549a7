/*
 * Holds a server reply parsed by fastjson: the code, which callers treat as success when it is 0,
 * the message and the obj payload.
 */
package com.obbedex.http.bean;

/**
 * A server reply: {"code":0,"msg":"","obj":{...}}; obj is kept as JSON text.
 */
public class BackResultBean {
    private int code;
    private String msg;
    /**
     * Kept as text so a caller can parse it into its own type, as appCheck does by passing it to
     * SdkUtils.isUpdateVersion.
     */
    private String obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
