package com.obbedex.sdk.global.ui.base;

import android.app.Activity;
import android.content.Context;

import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.sdk.global.ui.view.init.impl.InitView;
import com.obbedex.sdk.global.ui.view.login.LoginView;
import com.obbedex.sdk.global.ui.view.login.TryChangeView;
import com.obbedex.sdk.global.ui.view.register.WishAccountBindingView;

/**
 * The SDK dialog with the account pages: 1 init, 7 login, 8 guest upgrade, 20 wish-account login,
 * 21 wish-account register (flag true) or bind (flag false); 12, the network notice, is the base
 * dialog's.
 */
public class BJMGFExDialog extends BJMGFDialog {
    private final boolean flag;

    public BJMGFExDialog(Context context, Activity activity, int pageType, boolean flag) {
        super(context, activity, pageType);
        this.flag = flag;
    }

    @Override
    protected BaseDialogPage createPage(int pageType) {
        switch (pageType) {
            case 1:
                return new InitView(context, pageManager, this);
            case 7:
            case 20:
                return new LoginView(context, pageManager, this, pageType == 7);
            case 8:
                return new TryChangeView(context, pageManager, this);
            case 21:
                return new WishAccountBindingView(context, pageManager, this, activity, flag);
            default:
                return super.createPage(pageType);
        }
    }
}
