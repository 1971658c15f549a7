package sdk.proxy.component;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.protocol.function.ObbProtocol;

/**
 * The OBB downloader, as far as the channel's initApplication needs it: it keeps the public key.
 */
public class ObbDownloaderComponent extends ExtendServiceComponent implements ObbProtocol {
    private String publicKey;

    @Override
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
