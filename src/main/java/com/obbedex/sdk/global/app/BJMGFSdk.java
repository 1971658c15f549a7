/*
 * Serves as the single entry point a game activity calls into: a lazily created singleton that
 * keeps the host activity and the caller's callbacks, sets up shared app info and the Facebook,
 * Twitter, Google login and Google Pay helpers, and forwards lifecycle calls and activity results
 * to them. initSdk has to run first, because it sets the activity, the SdkListenter and the
 * account presenter that most other methods use without null checks. Account events travel over
 * the default EventBus: switchAccount and sdkExit post BJMGFSdkEvent objects, and
 * onEventMainThread passes every one to the listener before acting on a few ids. The Facebook and
 * Google flows sign out first, then pass the fresh token to the account presenter to log in or
 * bind, and report failures through the bind-and-login callback.
 */
package com.obbedex.sdk.global.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bojoy.collect.BojoyCollect;
import com.bojoy.collect.config.ViewConstants;
import com.bojoy.collect.tools.AcquisitionTools;
import com.bojoy.collect.utils.UpLoadUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.event.AccountBindAndLoginCallback;
import com.jalvivel.foundation.event.AccountBindListCallback;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.event.SdkListenter;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.component.billing.event.GooglePayCallBack;
import com.obbedex.component.billing.sdk.GooglePaySdk;
import com.obbedex.fb.FBHelper;
import com.obbedex.fb.callback.FBRequestLoginCallback;
import de.greenrobot.event.EventBus;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.obbedex.google.app.GoogleHelpSDK;
import com.obbedex.google.utils.GoogleLoginPlusUtil;
import com.obbedex.google.utils.google.GoogleLoginCallBack;
import com.obbedex.http.HttpUtility;
import com.obbedex.sdk.global.R;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.sdk.global.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.sdk.global.ui.base.BJMGFExDialog;
import com.obbedex.sdk.global.ui.dialog.WelComeDialog;
import com.obbedex.sdk.global.utils.AccountSDUtil;
import com.obbedex.sdk.global.utils.SdkUtils;
import com.obbedex.sdk.language.LanguageHelper;
import com.dratetor.language.loader.LanguageLoader;
import com.twitter.sdk.ShareCallBackListener;
import com.twitter.sdk.TwitterLoginUtil;

import java.math.BigDecimal;

/**
 * One shared instance from getInstance holds all state below, so every caller must go through
 * getInstance to see the activity and callbacks stored by initSdk.
 */
public class BJMGFSdk {
    private final String TAG = BJMGFSdk.class.getSimpleName();
    /**
     * Holds the most recent SDK dialog; initSdk, login and the wish-account login each replace it,
     * and initSdk reads it to decide whether to open another.
     */
    private BJMGFDialog mBjmgfDialog;
    //声明一个属于自己的实例
    private static BJMGFSdk instance;
    public GooglePayCallBack mGooglePayCallBack;
    /**
     * The host Activity stored by initSdk; it stays null until then, and dialogs, sharing, payment
     * and exitApp all use it.
     */
    public Activity mContext;
    public boolean isConnectGoogle;//标记网络
    public SdkListenter mSdkListenter;
    public AccountBindAndLoginCallback mAccountBindAndLoginCallback;//dock绑定登录账号回调通知
    public AccountBindListCallback mAccountBindListCallback;//账号绑定列表回调通知
    /**
     * Created only at the end of initSdk, so the Facebook, Google, binding-list and trial-play
     * methods need initSdk to have completed first.
     */
    IAccountPresenter iAccountPresenter;
    // -----------------object start---------------------
    EventBus eventBus = EventBus.getDefault();

    public BJMGFSdk() {
    }

    //提供一个全局的静态方法
    public synchronized static BJMGFSdk getInstance() {
        // getInstance is synchronized, so the null check and the creation run as one step, and
        // concurrent first callers get the same object.
        if (instance == null) {
            instance = new BJMGFSdk();
        }
        return instance;
    }

    /**
     * Static and independent of the singleton, so it can run before initSdk to set logging for the
     * calls that follow.
     */
    public static void setDebugMode(boolean isDebug) {
        LogProxy.setDebugMode(isDebug);
    }


    /**
     * 事件处理
     *
     * @param sdkEvent
     */
    public void onEventMainThread(BJMGFSdkEvent sdkEvent) {
        LogProxy.i(TAG, "BJMGFSdkEvent id " + sdkEvent.getEventId() + ",eventValue="+sdkEvent.getEventNum());
        // Every event reaches the listener before the switch, including ids with no case such as
        // 5. mSdkListenter is set only by initSdk, so events must not arrive before it.
        mSdkListenter.onBJMGFEvent(sdkEvent.getEventId(), sdkEvent.getEventNum());

        switch (sdkEvent.getEventId()) {
            case 8:
                LogProxy.i(TAG, "switch account or logout");
                break;
            case 2:
                // Id 2 ends the process through exitApp, so nothing after this handler runs.
                exitApp();
                break;
            case 7:
                LogProxy.i(TAG, "APP_LOGIN_FAIL");
                break;
            case 3:
                LogProxy.i(TAG, "APP_LOGIN_SUCCESS");
                // On login success the stored account list is refreshed with the activity saved by
                // initSdk.
                AccountSDUtil.getInstance().updateAccountList(mContext);
                break;
            case 46:
                LogProxy.i(TAG, "get first  prefs");
                break;
            case 44:
                LogProxy.d(TAG, "open welcome dialog");
                // A new welcome dialog is built each time id 44 arrives, so repeated events show
                // repeated dialogs.
                new WelComeDialog(mContext).show();
                break;
            case 10:
                LogProxy.i(TAG, "register success ");
                break;
            case 14:
                LogProxy.d(TAG, "welcome show");
                break;
            case 15:
                LogProxy.d(TAG, "App init Success");
                break;
            case 21:
                LogProxy.i(TAG, "App restart ");
                break;
            case 4:
                LogProxy.i(TAG, "close dock");
                break;
            case 42:
                LogProxy.i(TAG, "try change success");
                break;
            case 19:
                LogProxy.i(TAG, "recharge success");
                break;
            case 20:
                LogProxy.i(TAG, "recharge fail");
                break;
            case 16:// 完善用户信息页面
                LogProxy.i(TAG, "recharge perfect data");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化业务
     */
    public void initSdk(Activity context, String productId, //游戏编号
            String appId, //appid
            String appKey, //appkey
            String platformId, //平台编号
            String channelId, //渠道编号
            int screenOrientation,//屏幕方向
            int innerEnv,// 环境检测
            int sdkType,// sdk 的版本类型
            SdkListenter sdkListenter,  //sdk回调
            GooglePayCallBack googlePayCallBack,//google pay
            AccountBindAndLoginCallback mAccountBindAndLoginCallback) {//绑定账户.登录账户回调
        LogProxy.d(TAG, "appId="+appId+"platformId="+platformId+"channel="+channelId+"screentorientation="+screenOrientation+"userInner="+innerEnv+"sdktype ="+sdkType+"gameCode="+productId);
        // Calling initSdk again replaces the activity and all three callbacks, and later login,
        // bind and payment results go to the newest ones.
        mContext = context;
        this.mSdkListenter = sdkListenter;
        this.mGooglePayCallBack = googlePayCallBack;
        this.mAccountBindAndLoginCallback = mAccountBindAndLoginCallback;
        // The network check is started with execute() and not awaited; initialization continues at
        // once.
        new SdkUtils.checkNetWorkGoogleAvailable().execute();
        //游戏编号
        AppInfoData.setProductId(productId);//gameCode
        //平台编号
        AppInfoData.setPlatformId(platformId);
        //游戏版本
        AppInfoData.setGameVersion(AppInfoData.gameVersion);
        //渠道
        AppInfoData.setChannel(channelId);
        //秘钥
        AppInfoData.setAppSecret("YOUR_APP_SECRET");
        //screenOrientation
        AppInfoData.setScreenOrientation(screenOrientation);
        //SDK版本
        AppInfoData.setVersion(context.getString(R.string.bjmgf_sdk_version));
        //appId设置key
        AppInfoData.setAppId(appId);
        //appkey
        AppInfoData.setAppKey(appKey);
        //服务器环境
        HttpUtility.getInstance().context = context;
        // innerEnv is passed straight to the shared tools as the server environment that later
        // requests run against.
        BaseSdkTools.getInstance().setServerEnv(innerEnv);
        //facebook
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        FacebookSdk.setIsDebugEnabled(true);
        //推特
        TwitterLoginUtil.getInstance().initTwitter(context, "", "");
        //google
        GoogleHelpSDK.getInstance().initGoogleLogin(context);
        //google pay
        GooglePaySdk.getInstance().initGooglePay(context, googlePayCallBack);
        //子流程--账号绑定提示规则
        AccountAndPassportRuleHelper.INSTANCE.init(context);
        //初始化
        new InitSDKPresenterImpl(mContext, null).initSDK(mContext);
        //如果没有登录成功
        if (!BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
            // The subscriber registers only while no user is online; if a session is already
            // online at init, this object never subscribes and onEventMainThread gets nothing. The
            // isRegistered guard keeps a second initSdk call from registering twice, which
            // EventBus rejects with an exception.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
            // A new type-1 dialog is created and shown only when checkDialogType returns false for
            // the dialog currently held.
            if (!BJMGFSDKTools.getInstance()
                    .checkDialogType(mBjmgfDialog, 1)) {
                mBjmgfDialog = new BJMGFExDialog(mContext, mContext, 1, false);
                mBjmgfDialog.show();
            }
        }
        AccountSDUtil.getInstance()
                .initAccountInfo(mContext);
        // The presenter is built after the init presenter and account info have run, and is
        // replaced on each initSdk call.
        iAccountPresenter = new AccountPresenterImpl(mContext, null);
    }

    /**
     * 切换账户
     */
    public void switchAccount(final Context context) {
        //第一步退出
        LogProxy.d(TAG, "sdk is logout");
        //判断是否登录,进行退出
        if (BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
            //判断是不是FB用户
            if (BaseSdkTools.getInstance()
                    .getCurrUserPlatform(context, "@fb")) {
                // Nothing in switchAccount happens, not even event 8, unless a user is online. The
                // Facebook and Google checks are separate, so each matching provider is signed
                // out, while Twitter below is exited whatever the platform.
                LogProxy.d(TAG, "to in facebook signout");
                //FB用户凭证--退出
                LoginManager.getInstance()
                        .logOut();
                //清空用户凭证
                BJMGFSDKTools.getInstance()
                        .setFBAccessToken(null);
            }
            //判断是不是Google用户
            if (BaseSdkTools.getInstance()
                    .getCurrUserPlatform(context, "@gg")) {
                // The session is cleared before event 8 is posted, so handlers of that event run
                // after the clear.
                LogProxy.d(TAG, "to in google signout");
                //退出google用户
                GoogleLoginPlusUtil.getInstance()
                        .signOut();
            }
            //退出Twitter用户
            TwitterLoginUtil.getInstance()
                    .exitTwitter();
            //清除session
            BaseSdkTools.getInstance()
                    .clearSessionInfo(context);
            //SDK其他做清除操作
            eventBus.post(new BJMGFSdkEvent(8));
        }
    }

    /**
     * 登录业务
     */
    public void login(Context context) {
        LogProxy.i(TAG, "login");
        // A rapid second tap returns quietly, without opening a dialog.
        if (Utility.isFastDoubleClick()) {
            return;
        }
        //如果用户没有登录
        if (!BaseSdkTools.getInstance().isCurrUserStatusOnLine) {
            // A type-7 dialog opens only when no user is online; calling login while online does
            // nothing.
            mBjmgfDialog = new BJMGFExDialog(mContext, mContext, 7, false);
            mBjmgfDialog.show();
        }
    }

    /**
     * 退出业务
     */
    public void sdkExit(final Context context) {
        // Shows a localized confirm dialog tagged "DIALOG_SDK_EXIT"; the game exits only through
        // the positive choice set just below.
        TipsDialogUtil.getInstance()
                .showBaseDialog(context, LanguageLoader.getInstance()
                                .getString("bjmgf_sdk_exit"),
                        LanguageLoader.getInstance()
                                .getString("bjmgf_sdk_exit_the_game"),
                        LanguageLoader.getInstance()
                                .getString("bjmgf_sdk_dock_dialog_btn_cancel_str"),
                        LanguageLoader.getInstance()
                                .getString("bjmgf_sdk_dock_dialog_btn_ok_str"),
                        "DIALOG_SDK_EXIT");
        // The choice handler is set on the shared TipsDialogUtil instance right after the dialog
        // is shown; cancelling does nothing.
        TipsDialogUtil.getInstance()
                .setChoiceButton(new TipsDialogUtil.ChoiceButton() {
                    @Override
                    public void postiveChoice() {
                        //退出游戏需要关闭log日志
                        UpLoadUtils.getInstance()
                                .closeXLog();
                        //发送退出游戏事件
                        eventBus.post(new BJMGFSdkEvent(5));
                        // Event 5 has no case in onEventMainThread, so there it only reaches the
                        // listener before the process ends here.
                        exitApp();
                    }

                    @Override
                    public void negativeChoice() {
                    }
                });
    }

    /**
     * Finishes the stored activity and unsubscribes when initSdk has set one, then kills the
     * process in either case.
     */
    private void exitApp() {
        if (mContext != null) {
            mContext.finish();
            eventBus.unregister(this);
        }
        // Killing the process follows finish, and System.exit runs only if killProcess has not
        // already ended it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 设置语言
     */
    public void setLanguage(Context context, String language) {
        // The language is set through LanguageHelper with the context given, not the stored
        // activity.
        LogProxy.d(TAG, "setLanguage");
        LanguageHelper.getInstance()
                .setLanguage(context, language);
    }

    /**
     * 生命周期--恢复
     */
    public void onResume(Context context) {
        LogProxy.d(TAG, "on Resume");
        //数据收集---游戏恢复
        BojoyCollect.getInstance()
                .onResume(context);
        // Data collection resumes before the language helper's resume step.
        LanguageHelper.getInstance()
                .onResume(context);
    }

    /**
     * 界面大小切换(改变)
     */
    public void onConfigurationChanged(Configuration newConfig) {
        LogProxy.d(TAG, "onConfigurationChanged");
        // newConfig is not used; the stored activity is passed instead, so this needs initSdk to
        // have run.
        LanguageHelper.getInstance()
                .onConfigurationChanged(mContext);
    }

    /**
     * 开始时调用
     */
    public void onStart(Context context) {
        LogProxy.d(TAG, "on start");
        // Google login helpers are started here and stopped in onStop, so the two calls should be
        // kept in pairs.
        GoogleHelpSDK.getInstance()
                .onStart(context);
    }

    /**
     * 生命周期--暂停
     */
    public void onPause(Context context) {
        LogProxy.d(TAG, "on Pause");
        //数据收集---游戏暂停
        BojoyCollect.getInstance()
                .onPause(context);
    }

    /**
     * 生命周期--停止
     */
    public void onStop(Context context) {
        LogProxy.d(TAG, "onStop");
        // The context argument is not passed on; GoogleHelpSDK.onStop takes none.
        GoogleHelpSDK.getInstance()
                .onStop();
    }

    /**
     * 生命周期--销毁
     */
    public void onDestroy(Context context) {
        // Collection, Google login and Google Pay are all torn down here, and only Google Pay was
        // set up with a callback in initSdk.
        LogProxy.d(TAG, "onDestory");
        //数据收集---游戏销毁
        BojoyCollect.getInstance()
                .onDestroy(context);
        //谷歌登录api
        GoogleHelpSDK.getInstance()
                .onDestroy();
        //google pay
        GooglePaySdk.getInstance()
                .onDestroy();
    }

    /**
     * 回调 允许 google 回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            LogProxy.i(TAG, "onActivityResult : requestCode = " + requestCode + "; resultCode = "
                    + resultCode);
            // Routes the result by request code to the helper that started it; case labels must be
            // distinct constants, so two helpers sharing a code would stop this switch from
            // compiling.
            switch (requestCode) {
                // facebook 登录/分享
                case FBHelper.RC_LOGIN:
                // RC_LOGIN falls through to this label, so Facebook login and share results both
                // go to the same FBHelper handler.
                case FBHelper.RC_SHARE:
                    FBHelper.getDefaultInstance()
                            .onActivityResult(requestCode, resultCode, data);
                    break;
                // google 登录
                case GoogleLoginPlusUtil.RC_SIGN_IN:
                    GoogleLoginPlusUtil.getInstance()
                            .onActivityResult(requestCode, resultCode, data);
                    break;
                // twitter 登录/分享
                case TwitterLoginUtil.REQUEST_CODE:
                    TwitterLoginUtil.getInstance()
                            .onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    // Codes that no helper here uses are ignored.
                    break;
            }
        } catch (Exception e) {
            // Any exception from a helper is printed and swallowed, so a failed result never
            // reaches the host activity.
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param type bjmgfFacebook类型 facebook_bind 绑定facebook facebook_login 登录facebook
     */
    public void FacebookLoginAndBind(final Context context, final String type)  {
        // The existing Facebook session and stored token are dropped first, so the request below
        // always asks for new authorization and returns a current token.
        LoginManager.getInstance().logOut();
        BJMGFSDKTools.getInstance().setFBAccessToken(null);
        LogProxy.d(TAG, "call bind or login facebook,type:" + type);
        //默认重新授权,保证token是最新的
        FBHelper.getDefaultInstance()
                .requestFbLoginImmediately(context,
                        BaseDomainUtility.getInstance().getFacebookPermission(context),
                        new FBRequestLoginCallback() {
                            @Override
                            public void onSuccess(String fbAcessToken) {
                                LogProxy.d(TAG, "bind or login facebook,facebook login or bind toekn:" + fbAcessToken);
                                switch (type) {
                                    case "facebook_bind":
                                        // Binding sends platform code "1" with the raw token,
                                        // while login sends the token alone.
                                        iAccountPresenter.GlobalAccountBinding(context,"1",fbAcessToken);
                                        break;
                                    case "facebook_login":
                                        iAccountPresenter.requestFacebookLogin(context,fbAcessToken);
                                        break;
                                    // An unknown type still completes the Facebook login, but the
                                    // token is used for nothing.
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                LogProxy.d(TAG, "bind or login facebook fail" +
                                        errorMsg);
                                // Only the exact text "user cancel" counts as a cancel; it calls
                                // onCancel and records the cancel event, and any other message
                                // goes to onError and the failure event.
                                if (errorMsg.equals("user cancel")) {
                                    mAccountBindAndLoginCallback.onCancel();
                                        AcquisitionTools.getInstance()
                                                        .collectNetWorkError(getInstance()
                                                                        .mContext, "callfacebooklogin",
                                                                "98", "",
                                                                ViewConstants.sdk_event_Facebook_cancel);
                                } else {
                                    // onError gets an empty code, so callers can tell failures
                                    // apart only by the message.
                                    mAccountBindAndLoginCallback.onError("", errorMsg);
                                        AcquisitionTools.getInstance()
                                                        .collectNetWorkError(getInstance()
                                                                        .mContext, "callfacebooklogin",
                                                                "98", "",
                                                                ViewConstants.sdk_event_Facebook_failure);
                                }
                            }

                            @Override
                            public void beforeRequest() {
                            }
                        });
    }

    public void GoogleLoginAndBind(final Context context, final String type){
        // Signing out first makes signIn show account choice again instead of reusing the last
        // Google account.
        GoogleLoginPlusUtil.getInstance().signOut();
        LogProxy.d(TAG, "call bind or login google, type = " + type);
        GoogleLoginPlusUtil.getInstance().signIn(new GoogleLoginCallBack() {
            @Override
            public void onGoogleLoginSuccess(String idToken) {
                LogProxy.d(TAG, "google login success,accessToken:" + idToken);
                switch (type) {
                    case "google_login":
                        // Login sends the token and the server client id as separate arguments.
                        iAccountPresenter.requestGooglePlayLogin(context,idToken,AppInfoData.getGoogleServerClientId());
                        break;
                    case "google_bind":
                        // Binding joins the client id and the token with a backtick into one
                        // value, for example client id "abc" and token "xyz" give "abc`xyz", and
                        // sends it with platform code "2".
                        iAccountPresenter.GlobalAccountBinding(context, "2",AppInfoData.getGoogleServerClientId() + "`" +idToken);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onGoogleLoginFail(String msg) {
                LogProxy.d(TAG, "google login fail,msg:" + msg);
                // A Google failure reports the message with an empty code, like the non-cancel
                // Facebook case.
                mAccountBindAndLoginCallback.onError("", msg);
            }

            // The game-login callbacks are left empty, so those outcomes produce nothing here.
            @Override
            public void onGameLoginSuccess() {

            }

            @Override
            public void onGameLoginFail(String msg) {

            }
        });
    }

    public void bindAndLoginWishAccount(final Context context, final String type) {
        LogProxy.d(TAG, "call bind and login wish account, type = " + type);
        switch (type) {
            case "wish_account_bind":
                // Binding a wish account only shows a message dialog; no request is sent.
                SdkUtils.dialogUtils(mContext, LanguageLoader.getInstance()
                        .getString("bjmgf_sdk_dialog_has_wish_id") , false);
                break;
            case "wish_account_login":
                //必须要进入游戏才能进行登录
                LogProxy.i(TAG, "AppGameInfo,serverId = " + AppGameInfo.getInstance().getServerId());
                // Login needs a server id from AppGameInfo; when it is empty, a message dialog is
                // shown instead of the type-20 dialog.
                if (TextUtils.isEmpty(AppGameInfo.getInstance().getServerId() )){
                    SdkUtils.dialogUtils(mContext,LanguageLoader.getInstance()
                            .getString("bjmgf_sdk_dialog_has_wish_id_login"),true);
                } else {
                    mBjmgfDialog = new BJMGFExDialog(mContext, mContext, 20, false);
                    mBjmgfDialog .show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 获取账号绑定列表
     *
     * @param context
     */
    public void getAccountBindingList(Context context,AccountBindListCallback mAccountBindListCallback) {
        LogProxy.i(TAG,"getAccountBindingList");
        // The callback is stored on the singleton before the request, and each call replaces the
        // one before.
        this.mAccountBindListCallback = mAccountBindListCallback;
        iAccountPresenter.getAccountBindingList(context);
    }

    /**
     * 开始试玩
     *
     * @param context
     */
    public void tryLogin(Context context) {
        LogProxy.i(TAG, "tryLogin");
        // Trial play goes straight to the presenter, with no online check or double-tap guard
        // here.
        iAccountPresenter.tryPlay(context);
    }

    /**
     * 谷歌支付
     */
    public void googlePay(BigDecimal productPrice, BigDecimal realityPrice, int shopNum,
            String extendOne, String serverId, String callBackUrl, String siteType, String productCode,
            String productName, String orderNo) {
        LogProxy.d(TAG, "call googel pay");
        LogProxy.d(TAG, "money=" + realityPrice + ",cash = " + productPrice + "amount = " + shopNum + "productId = "
                + productCode + "productName = " + productName + "orderId = " + orderNo + "serverId = " + serverId
                + "userId = " +
                BaseSdkTools.getInstance().getCurrentPassPort().getUid() + "ext = " + extendOne + "sendUrl = "
                + callBackUrl + "channel = " + siteType);
        // The guard comes after the log line, so even a rapid repeat still logs and reads the
        // current passport's uid.
        if (Utility.isFastDoubleClick()) {
            return;
        }
        //google支付
        GooglePaySdk.getInstance()
                .rechargeProduct(mContext, productPrice, shopNum, productCode, productName,
                        orderNo, serverId, BaseSdkTools.getInstance().getCurrentPassPort().getUid()
                        ,
                        extendOne, callBackUrl, siteType, "");
    }

    /**
     * facebook 分享
     *
     * @param contentUrl
     * @param facebookCallback
     */
    public void share(String contentUrl, FacebookCallback facebookCallback) {
        LogProxy.d(TAG, "call facebook share ,contentUrl:" + contentUrl);
        // Sharing uses the activity stored by initSdk, not a caller context.
        FBHelper.getDefaultInstance()
                .share(mContext, contentUrl, facebookCallback);
    }

    /**
     * twitter 分享
     *
     * @param contentUrl
     * @param shareCallBackListener
     */
    public void twitterShare(String contentUrl, ShareCallBackListener shareCallBackListener) {
        LogProxy.d(TAG, "call twitter share");
        // Twitter sharing passes only the URL and listener and uses no activity from this class.
        TwitterLoginUtil.getInstance()
                .share(contentUrl, shareCallBackListener);
    }
}
