package com.gf.sdk.client.browser.bridge;

/**
 * Told when the browser is closed.
 */
public interface HWYBrowserCloseCallback {
    void close();
}
