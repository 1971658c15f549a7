/*
 * Validates the typed account and password, sends them to the account presenter and reacts to its
 * result through the IAuthView and INetExceptionView callbacks. setView wires the fields and
 * buttons, and every result callback first dismisses the progress dialog that a button opened. The
 * account field is filled from AccountSDUtil, whose first entry is the most recently used account.
 * Pages built with and without withGuest differ only in whether the guest button is visible.
 */
package com.obbedex.sdk.global.ui.view.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.utils.AccountSDUtil;

/**
 * The login page (7): account login, and guest login when withGuest; the wish-account login page
 * (20) is the same page without the guest button. The latest account is filled in. A success
 * closes the dialog and opens the welcome dialog; a failure shows its message on the page.
 */
public class LoginView extends BaseDialogPage implements IAuthView, INetExceptionView {
    private final boolean withGuest;
    private IAccountPresenter iAccountPresenter;
    private ClearEditTextAccHint mAccountEd;
    private EditTextWithVisPwd mPasswordEd;
    private TextView mErrorTv;

    public LoginView(Context context, PageManager pageManager, BJMGFDialog dialog, boolean withGuest) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_account_login_page"), context, pageManager, dialog);
        this.withGuest = withGuest;
    }

    @Override
    public void setView() {
        iAccountPresenter = new AccountPresenterImpl(context, this);
        mAccountEd = (ClearEditTextAccHint) getView("bjmgf_sdk_account_login_nameEditTextId");
        mPasswordEd = (EditTextWithVisPwd) getView("bjmgf_sdk_account_login_passwordEditTextId");
        mErrorTv = (TextView) getView("bjmgf_sdk_account_login_errorTextViewId");
        mAccountEd.getEdit().setHint(getString("ft_sdk_rule_login_dialog_mail"));
        mPasswordEd.getEdit().setHint(getString("ft_sdk_rule_login_dialog_password"));
        // Only the first stored account is offered; with none stored, the field keeps just its
        // hint.
        if (!AccountSDUtil.getInstance().getAccounts().isEmpty()) {
            mAccountEd.getEdit().setText(AccountSDUtil.getInstance().getAccounts().get(0));
        }
        getView("bjmgf_sdk_account_login_buttonId").setOnClickListener(v -> {
            // The account is trimmed but the password is taken as typed, so leading or trailing
            // spaces count as part of it.
            String account = mAccountEd.getEditText().trim();
            String password = mPasswordEd.getEditText();
            // The checks short-circuit: the password is checked only once the account passes, and
            // nothing is sent unless both pass.
            if (AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(context, account, true)
                    && AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(context, account, password)) {
                // Shown before the request so showSuccess, showError, tokenExpired and
                // showNetExceptionView can close it; all four reach dismissProgressDialog.
                showProgressDialog();
                iAccountPresenter.login(context, account, password);
            }
        });
        View guest = getView("bjmgf_sdk_account_login_guestButtonId");
        // GONE rather than INVISIBLE, so on page 20 the hidden button takes no layout space.
        guest.setVisibility(withGuest ? View.VISIBLE : View.GONE);
        guest.setOnClickListener(v -> {
            // Guest login skips field validation entirely.
            showProgressDialog();
            iAccountPresenter.tryPlay(context);
        });
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        // This page closes first, and then the welcome page opens.
        quit();
        openWelcomePage();
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        mErrorTv.setText(msg);
    }

    @Override
    public void tokenExpired(String msg) {
        // An expired token is shown like any other error, and the page stays open for another
        // attempt.
        showError(msg);
    }

    @Override
    public void showNetExceptionView() {
        // Network failures reuse showError with a localized string looked up by name.
        showError(getString("bjmgf_sdk_netWorkErrorStr"));
    }
}
