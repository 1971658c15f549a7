package com.obbedex.sdk.global.presenter.init;

import android.content.Context;

public interface IInitPresenter {
    /** Init: the client config, then the init request. */
    void initSDK(Context context);

    /** The client config, then the init request; the result is posted as a BaseReceiveEvent. */
    void appCollocation(Context context);

    /** The update check; the answer goes to the init view. */
    void appCheck(Context context);
}
