package com.gf.sdk.client.browser.bridge;

/**
 * Answer to a bridge message: for a page call, the data sent back to the page.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
