/*
 * Receives a share's outcome (success, error or cancel) together with its ShareInfo and the
 * platform it went to.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

public interface ShareListener {
    void shareSuccess(ShareInfo shareInfo, SharePlatformType type);

    void shareError(ShareInfo shareInfo, SharePlatformType type);

    void shareCancel(ShareInfo shareInfo, SharePlatformType type);
}
