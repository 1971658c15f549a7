/*
 * View contract for an init page: close the app, download an APK, open the update view, and show
 * network errors.
 */
package com.obbedex.sdk.global.ui.view.init;

import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;

public interface IInitView extends IBaseView, INetExceptionView {
    void closeApp();

    void downloadApk();

    void openUpdateView(UpdateBean updateBean);
}
