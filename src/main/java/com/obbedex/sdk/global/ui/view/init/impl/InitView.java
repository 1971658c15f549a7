/*
 * Runs the SDK start-up dialog page: it shows progress, asks the init presenter for app
 * configuration and an update check, then ends with a "Close" path or a "continue" path. When a
 * BaseReceiveEvent arrives with flag 1, the page either posts event 15 and quits, or asks the
 * presenter to check for an update. The presenter answers through openUpdateView, showError or
 * showSuccess. openUpdateView stores mUpdateBean, which the update and not-update buttons and
 * downloadApk later read. Separate network events 26 and 27 show or hide a network dialog over the
 * page.
 */
package com.obbedex.sdk.global.ui.view.init.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.event.BaseReceiveEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.presenter.init.IInitPresenter;
import com.obbedex.sdk.global.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.sdk.global.ui.base.BJMGFExDialog;
import com.obbedex.sdk.global.ui.view.init.IInitView;
import com.dratetor.language.loader.LanguageLoader;

/**
 * 外网Init页面
 */

public class InitView extends BaseDialogPage implements IInitView {
    /**
     * Tag for every LogProxy call in this page.
     */
    private final String TAG = InitView.class.getSimpleName();
    /* 按钮 */
    private Button mButtonRetry, mUpdateButton, mNotUpdateButton;
    private LinearLayout mUpdateLinearLayout;

    //句柄
    private Handler handler = new Handler();
    /**
     * Created only in setView; the retry click and the flag-1 event both call it, so setView must
     * run before either can happen.
     */
    private IInitPresenter iInitPresenter;
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private BJMGFExDialog mInitDialog;
    private BJMGFDialog mNetworkDialog;

    /**
     * The layout is looked up by resource name at run time. The network dialog is built once here
     * and reused by every network-lost event.
     */
    public InitView(Context context, PageManager pageManager, BJMGFExDialog initDialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_init_page"), context, pageManager,
                initDialog);
        this.mInitDialog = initDialog;
        // 12: 网络不可用提示框
        mNetworkDialog = new BJMGFDialog(context, BJMGFSdk.getInstance().mContext, 12);
    }

    /**
     * 初始化视图
     */
    @Override
    public void onCreateView(View view) {
        // 文本框
        mTextView = (TextView) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_textView"));
        mProgressBar = (ProgressBar) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_progressBar"));
        // 一屏幕按钮
        mButtonRetry = (Button) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_BtnByone"));
        // 带更新的两个按钮
        mUpdateLinearLayout = (LinearLayout) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_updateLinearLayout"));
        mUpdateButton = (Button) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_updateBtn"));
        mNotUpdateButton = (Button) view
                .findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_notUpdateBtn"));

        // Puts the page back into its loading state and clears the first-request flag before
        // requesting configuration again. The outcome comes back later through
        // onEventMainThread(BaseReceiveEvent).
        mButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonRetry.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_initStr"));
                //将该标志设置为False
                BaseSdkTools.getInstance().setGetFirstRequestSuccess(false);
                iInitPresenter.appCollocation(context);
            }
        });
        //更新
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUpdateBean is assigned only in openUpdateView, which also reveals this button
                // pair. A null download URL makes the click do nothing.
                if (mUpdateBean.getForceUpdateUrl() != null) {
                    downloadApk();
                }
            }
        });
        //不更新
        mNotUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProxy.i(TAG, "mNotUpdateButton click : getIsForcedUpdate = " + mUpdateBean.getIsForceUpdate());
                // A force-update value of 1 turns this button into "Close" and ends the app with
                // event 2. Any other value takes the same path as showSuccess: post event 15 and
                // quit.
                if (mUpdateBean.getIsForceUpdate() == 1) {
                    closeApp();
                } else {
                    eventBus.post(new BJMGFSdkEvent(15));
                    quit();
                }
            }
        });
        // Runs after all views are bound and listeners set, so the base page sees a fully wired
        // view.
        super.onCreateView(view);
    }

    /**
     * Acts only when offline, switching to the one-button retry state. When online, the layout's
     * initial state is left as it is.
     */
    private void setInitView() {
        if (!Utility.isConnected(context)) {
            mTextView.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_netWorkErrorStr"));
            mButtonRetry
                    .setText(LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_checknet_btnStr"));
            openOneButtonView();
        }

    }

    /**
     * 初始化界面
     */
    @Override
    public void setView() {
        // Sets the offline state and hides the back control first, then creates the presenter that
        // later drives the page.
        setInitView();
        hideBack();
        iInitPresenter = new InitSDKPresenterImpl(context, this);
    }

    /**
     * Flag 1 means the configuration request succeeded. If update checking is turned off, the page
     * finishes at once; otherwise it shows the checking text and waits for the presenter's answer.
     * Any other flag goes to the retry view.
     */
    public void onEventMainThread(BaseReceiveEvent event) {
        // 刷新GUI
        if (event.getFlag() == 1) {
            if (!BaseSdkTools.getInstance().isOpenAppCheckUpdate) {
                eventBus.post(new BJMGFSdkEvent(15));
                quit();
            } else {
                mTextView.setText(
                        LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_updateVersionStr"));
                iInitPresenter.appCheck(context);
            }
        } else {
            showNetExceptionView();
        }
    }

    /***
     * app关闭
     */
    @Override
    public void closeApp() {
        // Posts event 2 before quitting, so listeners are told before the dialog closes.
        eventBus.post(new BJMGFSdkEvent(2));
        quit();
    }

    /***
     * 下载应用
     */
    @Override
    public void downloadApk() {
        // Opens the update URL through a chooser, so the user picks a browser. It then calls
        // closeApp unconditionally, which posts event 2 and quits this page.
        LogProxy.i(TAG, "downloadApk : url = " + mUpdateBean.getForceUpdateUrl());
        Uri uri = Uri.parse(mUpdateBean.getForceUpdateUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(Intent.createChooser(intent, getString("bjmgf_sdk_open_browser")));
        closeApp();
    }

    private UpdateBean mUpdateBean;

    /**
     * 更新页面
     */
    @Override
    public void openUpdateView(UpdateBean updateBean) {
        // Keeps the bean for the button handlers and downloadApk.
        mUpdateBean = updateBean;
        mProgressBar.setVisibility(View.GONE);
        mButtonRetry.setVisibility(View.GONE);
        //强制更新时不更新按钮改为关闭
        if (mUpdateBean.getIsForceUpdate() == 1) {
            mNotUpdateButton.setText(
                    LanguageLoader.getInstance().getString("bjmgf_sdk_checkupdate_button_close"));
        }
        // The text is the localised prefix followed directly by the version, with no separator
        // added. For example, a version of "2.1" is appended straight after the prefix.
        String versionPrefix = LanguageLoader.getInstance().getString("bjmgf_sdk_checkupdate_text_update_version");
        mTextView.setText(versionPrefix + updateBean.getVersion());
        mUpdateLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误页面
     */
    @Override
    public void showError(String msg) {
        // With no custom email set, the generic contact text is shown. Otherwise the "_new" prefix
        // is followed by the email, giving "<prefix>support@..." style text.
        if (TextUtils.isEmpty(AppInfoData.getCustomEmail())) {
            mTextView.setText(
                    LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_connect_customer_serverStr"));
        } else {
            String beforStr = LanguageLoader.getInstance()
                    .getString("bjmgf_sdk_init_dialog_connect_customer_serverStr_new");
            mTextView.setText(beforStr + AppInfoData.getCustomEmail());
        }
        mButtonRetry.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_ClickRetryStr"));
        openOneButtonView();
    }

    @Override
    public void showSuccess() {
        eventBus.post(new BJMGFSdkEvent(15));
        quit();
    }

    //显示一个按钮的出错页面
    private void openOneButtonView() {
        // Shows only the retry button, hiding the progress bar and the update button pair.
        mProgressBar.setVisibility(View.GONE);
        mButtonRetry.setVisibility(View.VISIBLE);
        mUpdateLinearLayout.setVisibility(View.GONE);
    }

    //网络错误页面显示
    @Override
    public void showNetExceptionView() {
        // Builds the same text as showError, choosing the wording by whether a custom email is
        // set.
        if (TextUtils.isEmpty(AppInfoData.getCustomEmail())) {
            mTextView.setText(
                    LanguageLoader.getInstance().getString("bjmgf_sdk_init_dialog_connect_customer_serverStr"));
        } else {
            String beforStr = LanguageLoader.getInstance()
                    .getString("bjmgf_sdk_init_dialog_connect_customer_serverStr_new");
            mTextView.setText(beforStr + AppInfoData.getCustomEmail());
        }
        mButtonRetry.setText(LanguageLoader.getInstance().getString("bjmgf_sdk_ClickRetryStr"));
        openOneButtonView();
    }

    public void onEventMainThread(BJMGFSdkEvent event) {
        // Reacts only to event 26 (network lost) and event 27 (network back); all other ids are
        // ignored.
        LogProxy.d(TAG, "onEventMainThread Page_Check_Network" + event.getEventId());
        switch (event.getEventId()) {
            case 26://网络已断开
                // 如果正在Loading，取消Loading，再显示网络框
                if (null != mProgressDialog && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The isShowing check keeps repeated 26 events from showing the dialog again.
                if (null != mNetworkDialog && !mNetworkDialog.isShowing()) {
                    mNetworkDialog.show();
                }
                break;

            case 27://网络正常
                LogProxy.d(TAG, "network not available");
                // Acts only if the network dialog is showing. It then closes both that dialog and
                // the whole init dialog, so a 27 event with no earlier 26 changes nothing.
                if (null != mNetworkDialog && mNetworkDialog.isShowing()) {
                    LogProxy.d(TAG, "APP_NET_WORK_AVAILABLE dismiss dialog");
                    mNetworkDialog.dismiss();
                    mInitDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
