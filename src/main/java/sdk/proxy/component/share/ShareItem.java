package sdk.proxy.component.share;

import com.dratetor.router.protocol.function.share.SharePlatformType;

/**
 * One platform in the share dialog: its type, and the names of its label and icon resources.
 */
public class ShareItem {
    private final SharePlatformType type;
    private final String nameRes;
    private final String iconRes;

    public ShareItem(SharePlatformType type, String nameRes, String iconRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public SharePlatformType getType() {
        return type;
    }

    public String getNameRes() {
        return nameRes;
    }

    public String getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
