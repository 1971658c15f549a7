/*
 * Carries the browser's settings through an Intent as a Parcelable. writeToParcel and the private
 * parcel constructor must keep the same order: url, width, height, the two colours, then the param
 * count followed by key and value pairs. A null params map is written as count 0 and comes back as
 * an empty HashMap.
 */
package com.gf.sdk.client.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.gf.sdk.client.browser.bridge.HWYBrowserCloseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * What HWYBrowserActivity opens: url, window size, progress and controller bar colours, the
 * params and the close callback. The callback does not cross a parcel: an unparceled copy holds
 * none, and the activity uses the one that startIntent kept.
 */
public class BrowserParcel implements Parcelable {
    public final String url;
    public final int width;
    public final int height;
    public final int progressBarColor;
    public final int controllerBarColor;
    public final Map<String, String> params;
    public final HWYBrowserCloseCallback closeCallback;

    public BrowserParcel(String url, int width, int height, int progressBarColor, int controllerBarColor,
                         Map<String, String> params, HWYBrowserCloseCallback closeCallback) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.progressBarColor = progressBarColor;
        this.controllerBarColor = controllerBarColor;
        this.params = params;
        this.closeCallback = closeCallback;
    }

    private BrowserParcel(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        progressBarColor = in.readInt();
        controllerBarColor = in.readInt();
        params = new HashMap<String, String>();
        // Reads exactly as many pairs as were counted. Example: count 2 reads key1, value1, key2,
        // value2.
        for (int n = in.readInt(); n > 0; n--) {
            params.put(in.readString(), in.readString());
        }
        closeCallback = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(progressBarColor);
        dest.writeInt(controllerBarColor);
        // The count is written even for null params, so the reader always finds an int at this
        // position.
        dest.writeInt(params == null ? 0 : params.size());
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static CREATOR field to rebuild a BrowserParcel from a parcel.
     */
    public static final Creator<BrowserParcel> CREATOR = new Creator<BrowserParcel>() {
        @Override
        public BrowserParcel createFromParcel(Parcel in) {
            return new BrowserParcel(in);
        }

        @Override
        public BrowserParcel[] newArray(int size) {
            return new BrowserParcel[size];
        }
    };
}
