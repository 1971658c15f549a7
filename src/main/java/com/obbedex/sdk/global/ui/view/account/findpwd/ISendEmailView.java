package com.obbedex.sdk.global.ui.view.account.findpwd;

import com.jalvivel.foundation.ui.IBaseView;

/** A view told when the email with a check code was sent, with the key that goes with it. */
public interface ISendEmailView extends IBaseView {
    void showSendEmailSuccess(String emailKey);
}
