/*
 * Lets a guest turn into a named account. The button validates the account, password and
 * confirmation, stores the account name in BJMGFSDKTools, and sends the upgrade through
 * AccountModelImpl with the presenter as its callback. The presenter is built with this page as
 * its view. showSuccess, showError and showNetExceptionView each close the progress dialog:
 * success quits the page, while an error leaves it open.
 */
package com.obbedex.sdk.global.ui.view.login;

import android.content.Context;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.model.impl.AccountModelImpl;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;

/**
 * The guest-upgrade page (8): the guest picks an account name and password and keeps playing
 * under it (the guest upgrade request, 44); "later" closes the page.
 */
public class TryChangeView extends BaseDialogPage implements IBaseView, INetExceptionView {
    private TextView mErrorTv;

    public TryChangeView(Context context, PageManager pageManager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_try_change_page"), context, pageManager, dialog);
    }

    @Override
    public void setView() {
        // Built on each setView with this page as its view; it is never called directly here and
        // is only handed to the model as the request's callback.
        final AccountPresenterImpl presenter = new AccountPresenterImpl(context, this);
        final ClearEditTextAccHint accountEd = (ClearEditTextAccHint) getView("bjmgf_sdk_try_change_account_ed");
        final EditTextWithVisPwd passwordEd = (EditTextWithVisPwd) getView("bjmgf_sdk_try_change_password_ed");
        final EditTextWithVisPwd confirmEd = (EditTextWithVisPwd) getView("bjmgf_sdk_try_change_confirm_ed");
        mErrorTv = (TextView) getView("bjmgf_sdk_try_change_error_tv");
        accountEd.getEdit().setHint(getString("ft_sdk_rule_login_dialog_mail"));
        passwordEd.getEdit().setHint(getString("ft_sdk_rule_login_dialog_invalid_password"));
        confirmEd.getEdit().setHint(getString("ft_sdk_rule_login_dialog_invalid_confirm_password"));
        getView("bjmgf_sdk_try_change_btn").setOnClickListener(v -> {
            // Only the account is trimmed; the password and its confirmation are compared as
            // typed.
            String account = accountEd.getEditText().trim();
            String password = passwordEd.getEditText();
            AccountAndPassportRuleHelper rules = AccountAndPassportRuleHelper.INSTANCE;
            // Three checks run in order and short-circuit: the account, then the password against
            // the account, then the confirmation against the password. The confirmation text is
            // read only when the first two pass.
            if (rules.isEmailAllowed(context, account, true)
                    && rules.isPasswordAllowed(context, account, password)
                    && rules.isConfirmPasswordAllowed(context, password, confirmEd.getEditText())) {
                showProgressDialog();
                // Set before the request, so the shared name already holds the new account even if
                // the upgrade later fails.
                BJMGFSDKTools.getInstance().currentAccountName = account;
                new AccountModelImpl().tryChange(context, account, password, presenter);
            }
        });
        // "Later" quits with no request and no progress dialog.
        getView("bjmgf_sdk_try_change_later_btn").setOnClickListener(v -> quit());
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        // Unlike the login page, success opens no welcome dialog; the page only closes.
        quit();
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        // An error keeps the page and its typed values so the guest can retry.
        mErrorTv.setText(msg);
    }

    @Override
    public void showNetExceptionView() {
        showError(getString("bjmgf_sdk_netWorkErrorStr"));
    }
}
