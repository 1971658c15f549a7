/*
 * Exposes the data station browser as component actions. Each action reads its string arguments
 * from Params and hands them to BrowserHelper, together with the account, project and role info
 * supplied by the base component.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.utils.Params;

public class DataStationComponent extends ExtendServiceComponent {
    @Override
    public void sdkLogoutFinish() {
        // The base logout handling runs first, and then the browser is destroyed, so
        // startDataStationAuth has to be called again after the next login.
        super.sdkLogoutFinish();
        stopDataStationAuth();
    }

    public void startDataStationAuth(Params params) {
        BrowserHelper.initBrowser(getActivity(),
                params.getString("headurl"),
                params.getString("sex"),
                accountInfo(),
                projectInfo(),
                roleInfo());
    }

    public void stopDataStationAuth() {
        BrowserHelper.destroy();
    }

    public void openHwyBrowser(Params params) {
        BrowserHelper.openBrowser(getActivity(),
                params.getString("headurl"),
                params.getString("sex"),
                params.getString("openurl"),
                params.getString("isCheckIdentity"),
                accountInfo(),
                projectInfo(),
                roleInfo());
    }

    public void setLanguage(Params params) {
        BrowserHelper.setLanguage(params.getString("language", "game_language"));
    }
}
