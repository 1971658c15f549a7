/*
 * Wraps the project JSON object and reads the named keys on demand, so a missing key makes the
 * string getters return null.
 */
package com.dratetor.router.model;

import com.alibaba.fastjson.JSONObject;

/**
 * The project's settings, from the "project" part of the config file in assets.
 */
public class ProjectInfo {
    private final JSONObject values;

    public ProjectInfo(JSONObject values) {
        // A null object becomes an empty one, so every getter still works: each string getter
        // returns null, and isYc returns false.
        this.values = values == null ? new JSONObject() : values;
    }

    public String getAppId() {
        return values.getString("appId");
    }

    public String getChannel() {
        return values.getString("channel");
    }

    public String getSdkVersion() {
        return values.getString("sdkVersion");
    }

    public String getArea() {
        return values.getString("area");
    }

    public String getLanguageName() {
        return values.getString("languageName");
    }

    public boolean isYc() {
        // getBooleanValue turns a missing key into false instead of null.
        return values.getBooleanValue("isYc");
    }
}
