/*
 * The QQ share component contract, with one call for friends and one for zone.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

public interface ShareQQProtocol {
    void shareFriends(ShareInfo shareInfo, ShareListener listener);

    void shareZone(ShareInfo shareInfo, ShareListener listener);
}
