package com.gf.sdk.client.browser.bridge;

/**
 * A native handler that the page calls by name through the bridge.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
