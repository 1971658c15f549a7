/*
 * Stand-in for the Twitter kit's share listener (Twitter is not rebuilt).
 */
package com.twitter.sdk;

public interface ShareCallBackListener {
    void shareSuccess();

    void shareError();

    void shareCancel();
}
