/*
 * Runs a dialog page where the user enters an email, requests a verification code and sets a
 * password, then either registers a new account or binds one, depending on isRegister. Button
 * clicks check input through AccountAndPassportRuleHelper and pass the work to an
 * AccountPresenterImpl, which reports back through showSendEmailSuccess, showSuccess and
 * showError. A successful code send stores the key the submit step needs and starts a countdown.
 * The polling callbacks post numbered messages to a Handler, which updates the code button's text
 * and enabled state. setView and the handler read view fields bound in onCreateView, so they rely
 * on it having run first.
 */
package com.obbedex.sdk.global.ui.view.register;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.DialogUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.ClearEditTextAccHint;
import com.jalvivel.foundation.widget.EditTextWithVisPwd;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.sdk.global.utils.pollingtask.PollingTimeoutTask;
import com.dratetor.language.loader.LanguageLoader;

public class WishAccountBindingView extends BaseDialogPage implements ISendEmailView,IBaseView {

    /**
     * Created in onCreateView with this page as its view, so its results come back through the
     * callback methods at the bottom of the class.
     */
    IAccountPresenter iAccountPresenter;
    /**
     * Key returned by a successful code send; the confirm handler refuses to submit while it is
     * empty, so a send must succeed first.
     */
    private String mEmailKey;
    private TextView mRegisterEmailTv;
    private TextView mRegisterCheckCodeTv;
    private TextView mRegisterPsdTv;
    private TextView mRegisterConfirmPsdTv;
    private ClearEditTextAccHint mRegisterEmailEd;
    private ClearEditTextAccHint mRegisterCheckCodeEd;
    private EditTextWithVisPwd mRegisterPsdEd;
    private EditTextWithVisPwd mRegisterConfirmPsdEd;
    private Button mRegisterCheckCodeBtn;
    private Button mRegisterConfirmBtn;
    private PollingTimeoutTask pollingTask;
    private final String TAG = WishAccountBindingView.class.getSimpleName();
    /**
     * Seconds left on the resend button. Reset_Max_Timeout below is computed from this starting 60
     * when the object is built (60 * 1000 = 60000 ms), so later changes to mResetTime do not alter
     * it.
     */
    private int mResetTime = 60;
    // 第一次轮询开始、倒显按钮结束的倒计时时间
    private final int Reset_Max_Timeout = mResetTime * 1000;
    // 每次轮询时间间隔
    private final int Reset_Period = 1 * 1000;
    /**
     * True chooses the register calls and the welcome page; false chooses the email-code and bind
     * calls.
     */
    boolean isRegister;


    public WishAccountBindingView(Context context, PageManager pageManager, BJMGFDialog dialog,
                                  Activity activity, boolean isRegister) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_wish_account_register_page"), context, pageManager, dialog);
        LogProxy.d(TAG, "init indexview");
        this.isRegister = isRegister;
    }

    @Override
    public void onCreateView(View view) {
        Log.i("asd", "主线程编号" + Thread.currentThread().getId());
        LogProxy.d(TAG, "oncreateView");
        mRegisterEmailEd = (ClearEditTextAccHint) getView("bjmgf_sdk_register_email_ed");
        mRegisterCheckCodeEd = (ClearEditTextAccHint) getView("bjmgf_sdk_register_checkCode_ed");
        mRegisterPsdEd = (EditTextWithVisPwd) getView("bjmgf_sdk_register_password_ed");
        mRegisterConfirmPsdEd = (EditTextWithVisPwd) getView("bjmgf_sdk_register_confirm_password_ed");

        mRegisterCheckCodeBtn = (Button) getView("bjmgf_sdk_register_get_checkCode_bt");
        mRegisterConfirmBtn = (Button) getView("bjmgf_sdk_register_confirm_btn");

        mRegisterEmailTv = (TextView) getView("bjmgf_sdk_register_email_tv");
        mRegisterCheckCodeTv = (TextView) getView("bjmgf_sdk_register_checkCode_tv");
        mRegisterPsdTv = (TextView) getView("bjmgf_sdk_register_password_tv");
        mRegisterConfirmPsdTv = (TextView) getView("bjmgf_sdk_register_confirm_password_tv");
        // Measures the confirm-password label with an unspecified spec so its natural width is
        // known before layout, then gives the other three labels that same width so all four share
        // one width.
        mRegisterConfirmPsdTv.measure(0, 0);
        mRegisterEmailTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterEmailTv.setLayoutParams(mRegisterEmailTv.getLayoutParams());
        mRegisterCheckCodeTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterCheckCodeTv.setLayoutParams(mRegisterCheckCodeTv.getLayoutParams());
        mRegisterPsdTv.getLayoutParams().width = mRegisterConfirmPsdTv.getMeasuredWidth();
        mRegisterPsdTv.setLayoutParams(mRegisterPsdTv.getLayoutParams());
        //设置hint语言
        mRegisterEmailEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_bindEmail_hint"));
        mRegisterCheckCodeEd.getEdit().setHint(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_accountManager_checkCode_hint"));
        mRegisterPsdEd.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_password"));
        mRegisterConfirmPsdEd.getEdit().setHint(LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_invalid_confirm_password"));


        // Built after the views are bound so later callbacks find them set.
        iAccountPresenter = new AccountPresenterImpl(context, this);

        super.onCreateView(view);

    }

    @Override
    public void setView() {
        LogProxy.d(TAG, "setview");
        mRegisterCheckCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is trimmed; on this button it is checked with the rule helper's
                // false flag, while confirm passes true.
                String email = mRegisterEmailEd.getEditText().trim();
                if (AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(v.getContext(), email, false)) {
                    // The progress dialog stays up until showSendEmailSuccess or showError
                    // dismisses it.
                    DialogUtil.showProgressDialog(context);
                    if (!isRegister) {
                        iAccountPresenter.getEmailVerificationCode(getContext(), email);
                    } else {
                        iAccountPresenter.getRegisterEmailVerificationCode(getContext(), email);
                    }

                }
            }
        });
        mRegisterConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check code and passwords are read as typed, with no trimming.
                String email = mRegisterEmailEd.getEditText().trim();
                String checkCode = mRegisterCheckCodeEd.getEditText();
                String psd = mRegisterPsdEd.getEditText();
                String confirmPsd = mRegisterConfirmPsdEd.getEditText();
                // Each failed check returns at once, so the presenter is reached only when every
                // rule passes, in this order.
                if (!AccountAndPassportRuleHelper.INSTANCE.isEmailAllowed(getContext(), email, true)) {
                    return;
                }

                if (!AccountAndPassportRuleHelper.INSTANCE.isCheckCodeAllowed(getContext(), checkCode, psd, confirmPsd, true)) {
                    return;
                }
                if (!AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(getContext(), "", psd)) {
                    return;
                }

                if (!AccountAndPassportRuleHelper.INSTANCE.isConfirmPasswordAllowed(getContext(), psd, confirmPsd)) {
                    return;
                }

                if (!AccountAndPassportRuleHelper.INSTANCE.isCheckCodeAllowed(getContext(), checkCode, psd, confirmPsd, true)) {
                    return;
                }
                LogProxy.i(TAG, "mEmailKey = " + mEmailKey);
                // Guards against submitting before any code was sent, since the key is set only in
                // showSendEmailSuccess.
                if (StringUtility.isEmpty(mEmailKey)) {
                    ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_correct_check_code"), true);
                    return;
                }

                // Same form, two server actions: register a new account, or bind the email and
                // password to the current one.
                if (isRegister) {

                    iAccountPresenter.registerWishAccount(getContext(), email, checkCode, psd, mEmailKey);
                } else {

                    iAccountPresenter.bindWishNewAccount(getContext(), email, checkCode, psd, mEmailKey);
                }
            }
        });
    }

    public void setPollingResetStart() {
        Log.i("asd", "倒计时线程编号" + Thread.currentThread().getId());
        // Resetting to 60 makes a repeated send restart the count from the top instead of from
        // where it stopped.
        mResetTime = 60;
        // Message 1 disables and greys the button before polling starts, so it cannot be pressed
        // again during the countdown.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
        // A new task is made on each send. With one tick per 1000 ms and a 60000 ms limit, the
        // shown count runs from 60 down toward 0 before onTimeout fires.
        pollingTask = new PollingTimeoutTask(Reset_Period, 0, Reset_Max_Timeout, new PollingTimeoutTask.PollingListener() {
            @Override
            public void onTimeout() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onExecute() {
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
                mResetTime--;
            }
        });
        pollingTask.startPolling();
    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * this page, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Case 1 starts the countdown, case 2 ends it, and case 3 is one tick.
                    mRegisterCheckCodeBtn.setEnabled(false);
                    mRegisterCheckCodeBtn.setBackgroundResource(R.drawable.bjmgf_sdk_btn_gray_normal_big);
                    mRegisterCheckCodeBtn.setText(resetTimeText());
                    break;
                case 2:
                    // At timeout the button comes back as a blue "resend" button, so the user may
                    // request a new code.
                    mRegisterCheckCodeBtn.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_resend"));
                    mRegisterCheckCodeBtn.setEnabled(true);
                    mRegisterCheckCodeBtn.setBackgroundResource(R.drawable.bjmgf_sdk_blue_button_big_selector);
                    break;
                case 3:
                    // Only the text changes on a tick; the button stays disabled until case 2.
                    mRegisterCheckCodeBtn.setText(resetTimeText());
                    break;
            }
        }
    };

    protected String resetTimeText() {
        // Fills the localized template with the current seconds left, for example 60 on the first
        // display after a send.
        return String.format(LanguageLoader.getInstance().getString("bjmgf_sdk_register_dialog_checkCodeReSetBtnStr"), mResetTime);
    }

    @Override
    public void showError(String message) {
        // Both the shared DialogUtil dialog and the page's own progress dialog are closed, since
        // either may be showing.
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        ToastUtil.showMessage(context, message);
    }


    private void openWelcome() {
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        openWelcomePage();
    }

    @Override
    public void showSuccess() {
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("bjmgf_sdk_register_sucess"), true);
        // Only registration opens the welcome page; a bind just shows the toast and closes the
        // dialog.
        if (isRegister) {
            openWelcome();
        }
        DialogUtil.dismissProgressDialog();
        dismissProgressDialog();
        // Closes the whole dialog, so this page is gone after any success.
        dialog.dismiss();
    }

    @Override
    public void showSendEmailSuccess(String key) {
        dismissProgressDialog();
        DialogUtil.dismissProgressDialog();
        ToastUtil.showMessage(context, LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_send_mail_to_check"), true);
        setPollingResetStart();
        // The key is stored after the countdown starts. The confirm check reads it on a later
        // click, so the submit step sees it once this method returns.
        mEmailKey = key;
        LogProxy.i(TAG, "onSuccess mEmailKey = " + mEmailKey);
    }
}
