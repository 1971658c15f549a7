package sdk.proxy.component.share;

import com.dratetor.router.protocol.function.share.SharePlatformType;

public class ShareItemFactory {
    /** The item of a platform: its label is the string named as the type, its icon hwy_share_*. */
    public static ShareItem create(SharePlatformType type) {
        String icon;
        switch (type) {
            case hwy:
                icon = "hwy_share";
                break;
            case facebook:
                icon = "hwy_share_fb";
                break;
            case twitter:
                icon = "hwy_share_tw";
                break;
            default:
                icon = "hwy_share_" + type.name();
                break;
        }
        return new ShareItem(type, type.name(), icon);
    }
}
