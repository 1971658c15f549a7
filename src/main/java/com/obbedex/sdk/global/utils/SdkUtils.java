/*
 * Static helpers shared by the SDK: string lookup by resource name, deciding whether a dialog page
 * may open, and version comparison for update checks. They also include confirmation prompts that
 * sign out of a third-party login or open further dialog pages, the current account's bind type,
 * and a Google reachability probe. The dialog helpers share the static ftDialog, and each replaces
 * it with the dialog it opens. The update check relies on compareVersion. The reachability probe
 * writes its result into a flag on the SDK singleton rather than returning it.
 */
package com.obbedex.sdk.global.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.obbedex.google.utils.GoogleLoginPlusUtil;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.ui.base.BJMGFExDialog;
import com.dratetor.language.loader.LanguageLoader;

import java.net.InetAddress;

/**
 * sdk公共的工具类
 */

public class SdkUtils {

    private static final String TAG = SdkUtils.class.getCanonicalName();
    /**
     * Holds the last dialog handed to or opened by these helpers. Each new assignment overwrites
     * it, so only one dialog is tracked at a time.
     */
    private static BJMGFDialog ftDialog;


    /**
     * 获得文本资源
     *
     * @param mContext
     * @param name
     * @return
     */
    public static String getString(Context mContext, String name) {
        // The name is turned into a string resource id at run time, against the given context's
        // resources.
        return mContext.getResources().getString(ReflectResourceId.getStringId(mContext, name));
    }

    /**
     * 一段时间后设置 dialog
     *
     * @param activity
     * @param time     延迟时间
     * @param dialog   dialog
     */
    public static void showTryChangeDialog(final Activity activity, final int time, final BJMGFDialog dialog) {

        // The handler is bound to the activity's main looper, so the delayed task runs on the UI
        // thread after time milliseconds.
        Handler handler = new Handler(activity.getMainLooper());
        ftDialog = dialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // checkDialogType returns false for page type 8 in every case, so the task always
                // opens and shows a new type-8 dialog and stores it in ftDialog.
                if (!checkDialogType(ftDialog, 8)) {
                    ftDialog = new BJMGFExDialog(activity, activity,
                            8, false);
                    ftDialog.show();
                }
            }
        }, time);
    }

    /**
     * 检查 弹窗的样式
     *
     * @param dialog
     * @param pageType
     * @return
     */
    public static boolean checkDialogType(BJMGFDialog dialog, int pageType) {
        // Returns true (do not open) only when the dialog is non-null, the requested page is not
        // 1, 7 or 8, and either the dialog already has that page type or it is showing page 1 or
        // 7. A showing page-2 dialog is dismissed and false is returned. Example: a showing type-7
        // dialog with request 3 gives true, while request 7 gives false.
        boolean isSame = false;
        if (dialog == null) {
            return false;
        }

        if (pageType == 1) {
            return false;
        }

        if (pageType == 7) {
            return false;
        }

        if (pageType == 8) {
            return false;
        }
        // This match holds whether or not the dialog is showing.
        if (dialog.getPageType() == pageType) {
            LogProxy.i(TAG, "has open same dialog " + pageType);
            return true;
        }
        if (dialog.isShowing()) {
            if (dialog.getPageType() == 1) {
                LogProxy.i(TAG, "has open init dialog");
                return true;
            }
            if (dialog.getPageType() == 7) {
                LogProxy.i(TAG, "has open login dialog");
                return true;
            }
            if (dialog.getPageType() == 2) {
                LogProxy.i(TAG, "has open logout dialog");
                dialog.dismiss();
                return false;
            }
        }
        return isSame;
    }

    /**
     * 检测是是否需要更新
     *
     * @param context
     * @param versionInfo
     * @return 需要更新时返回更新信息，否则返回 null
     * @throws Exception
     */
    public static UpdateBean isUpdateVersion(Context context, String versionInfo) throws Exception {

        // Null or empty input skips parsing and yields null. Otherwise fastjson maps the JSON into
        // an UpdateBean.
        if (versionInfo != null && !versionInfo.equals("")) {
            UpdateBean updateBean = JSON.parseObject(versionInfo, UpdateBean.class);
            LogProxy.d(TAG, "server back version" + updateBean.getVersion() + "; local version"
                    + Utility.getVersionName(context));
            // The local version is the base and the server's is the current one, so a positive
            // result means the server is newer. Example: local "1.2" and server "1.10" give 1, and
            // the bean is returned.
            if (compareVersion(Utility.getVersionName(context), updateBean.getVersion()) > 0) {
                return updateBean;
            }
        }
        return null;
    }

    /**
     * @param baseVersion 基础版本
     * @param curVersion  当前版本
     * @return <0 表示baseVersion大于curVersion, =0 版本一致, >0表示baseVersion小于curVersion, 调用异常时抛出Exception
     * @throws Exception 传入参数异常时抛出异常
     */
    public static int compareVersion(String baseVersion, String curVersion) throws Exception {

        if (curVersion == null || baseVersion == null) {
            throw new Exception("compareVersion error:illegal params.");
        }

        // split takes a regular expression, so the dot is escaped. For example, "1.10.2" becomes
        // three segments.
        String curVersionArr[] = curVersion.split("\\.");
        String baseVersionArr[] = baseVersion.split("\\.");

        int idx = 0;
        int minLength = Math.min(curVersionArr.length, baseVersionArr.length);
        int diff = 0;

        // Segments are compared first by length, then lexicographically, which orders digit
        // strings numerically when they have no leading zeros. The loop stops at the first
        // differing segment and leaves that difference in diff. Example: "1.9" against "1.10"
        // stops at index 1 with a length difference of 1.
        while (idx < minLength
                && (diff = curVersionArr[idx].length() - baseVersionArr[idx].length()) == 0
                && (diff = curVersionArr[idx].compareTo(baseVersionArr[idx])) == 0) {
            ++idx;
        }
        // If every shared segment matches, the version with more segments is greater: base "1.2"
        // and current "1.2.0" give 1. Only the sign of the result carries meaning, not its size.
        diff = (diff != 0) ? diff : curVersionArr.length - baseVersionArr.length;
        return diff;
    }

    /**
     * 提示框
     *
     * @param message
     * @param mBindPlatform
     */
    public static void hintDialog(String message, final Context mContext,
                                  final String mBindPlatform, final IBaseView iBaseView) {

        // The dialog gets one button text and an empty second one, under the tag
        // DIALOG_SDK_TRYCHANGE.
        TipsDialogUtil.getInstance().showBaseDialog(mContext,
                LanguageLoader.getInstance().getString("bjmgf_sdk_warn_title"),
                message,
                LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_ok"),
                "", "DIALOG_SDK_TRYCHANGE");
        TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {

            @Override
            public void negativeChoice() {
                // "1" logs out of Facebook and clears the stored token, and "2" signs out of
                // Google. Any other value signs nothing out, but the view is still notified.
                switch (mBindPlatform) {
                    case "1":
                        LoginManager.getInstance().logOut();
                        BJMGFSDKTools.getInstance().setFBAccessToken(null);
                        break;
                    case "2":
                        GoogleLoginPlusUtil.getInstance().signOut();
                        break;
                }
                if (iBaseView != null) {
                    iBaseView.showError("");
                }
            }

            @Override
            public void postiveChoice() {

            }
        });

    }


    /**
     * 获取当前账号类型-Code
     *
     * @return string
     */
    public static String getCurrentPassportTypeCode() {
        String accountFlag = "";
        // The account suffix is taken from the first '@' in the current passport's pp.
        String pp = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
        if (TextUtils.isEmpty(pp)) {
            return accountFlag;
        }
        int index = pp.indexOf("@");
        if (index > -1) {
            // The suffix keeps the '@', so "user@gg" gives "@gg". For "a@b@gg" it is "@b@gg",
            // which falls to the default.
            accountFlag = pp.substring(index, pp.length());
        }
        LogProxy.d(TAG, "accountFlag:" + accountFlag);


        // Any suffix other than "@gg" or "@fb", including no suffix at all, maps to
        // "wish_account_bind". Only an empty pp yields an empty string.
        switch (accountFlag) {
            case "@gg":
                accountFlag = "google_bind";
                break;
            case "@fb":
                accountFlag = "facebook_bind";
                break;
            default:
                accountFlag = "wish_account_bind";
                break;
        }
        return accountFlag;
    }

    /**
     * 弹出提示窗口
     */

    public static void dialogUtils(final Activity context, String msg, final boolean flag) {
        // The button texts are loaded for the no and yes keys, in that order, under the tag
        // DIALOG_SDK_EXIT.
        TipsDialogUtil.getInstance().showBaseDialog(context, LanguageLoader.getInstance().getString("bjmgf_sdk_warn_title"),
                msg, LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_no"),
                LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_yes"), "DIALOG_SDK_EXIT");
        TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
            @Override
            public void negativeChoice() {
                // The negative choice opens page type 21 with flag as given. The positive choice
                // opens page type 20 with flag inverted. Each replaces ftDialog.
                ftDialog = new BJMGFExDialog(context, context,
                        21, flag);
                ftDialog.show();
            }

            @Override
            public void postiveChoice() {
                ftDialog = new BJMGFExDialog(context, context,
                        20, !flag);
                ftDialog.show();
            }
        });
    }

    /****
     *  查询设备上是否有google账号
     * @param mContext
     * @return
     */
    public static boolean deviceHasGoogleAccount(Context mContext) {
        Account[] accArray;
        AccountManager accMan = AccountManager.get(mContext);
        // Returns true when at least one account of type "com.google" is registered on the device.
        accArray = accMan.getAccountsByType("com.google");
        LogProxy.d(TAG, "accArray.length = " + accArray.length);
        return accArray.length >= 1 ? true : false;
    }

    /**
     * Meant to be started with execute(). doInBackground runs on a worker thread, and the outcome
     * is published only through BJMGFSdk's isConnectGoogle field, so onPostExecute has nothing to
     * do.
     */
    public static class checkNetWorkGoogleAvailable extends AsyncTask<String, String, String> {

        protected void onPostExecute(String result) {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The host name is resolved before reachability is tried.
                InetAddress inetAddress = InetAddress.getByName("www.google.com");
                // The timeout is 5 s. If the lookup throws, isConnectGoogle keeps its previous
                // value.
                boolean status = inetAddress.isReachable(5000);
                if (status) {
                    BJMGFSdk.getInstance().isConnectGoogle = true;
                } else {
                    BJMGFSdk.getInstance().isConnectGoogle = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned string carries no result.
            return "";
        }
    }
}
