/*
 * Serves the WhatsApp share protocol as a router component; each share call passes its info and
 * listener unchanged to the single WhatsAppShareHelper instance.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.ShareWhatsAppProtocol;

public class ShareWhatsAppComponent extends ExtendServiceComponent implements ShareWhatsAppProtocol {
    @Override
    public void share(ShareInfo shareInfo, ShareListener listener) {
        WhatsAppShareHelper.getInstance().share(shareInfo, listener);
    }
}
