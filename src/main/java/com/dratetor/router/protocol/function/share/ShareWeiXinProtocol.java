/*
 * The WeiXin share component contract: one call shares to friends, the other to moments.
 */
package com.dratetor.router.protocol.function.share;

import com.dratetor.router.model.ShareInfo;

public interface ShareWeiXinProtocol {
    void shareFriends(ShareInfo shareInfo, ShareListener listener);

    void shareMoments(ShareInfo shareInfo, ShareListener listener);
}
