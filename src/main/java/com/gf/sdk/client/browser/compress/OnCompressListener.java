package com.gf.sdk.client.browser.compress;

import java.io.File;

/**
 * Told on the main thread when a compression starts, what file it gave, or why it failed.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
