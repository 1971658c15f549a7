/*
 * Starts account requests through an account model and handles their replies, acting as the
 * model's callback listener. Each request method first stores any password or bind platform needed
 * later, then calls the matching model method with this object as listener. The reply arrives in
 * onSuccess or onError with a request code that picks the branch. On code 0, most branches parse a
 * PassPort from the reply obj, make it current and online in BaseSdkTools, rewrite its stored copy
 * through AccountUtil, post EventBus events and notify the view. Nonzero codes end in token
 * expiry, a bind dialog or an error display, then are reported through AcquisitionTools.
 */
package com.obbedex.sdk.global.presenter.account.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bojoy.collect.config.ViewConstants;
import com.bojoy.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.utils.AccountUtil;
import com.jalvivel.foundation.utils.SpUtil;
import de.greenrobot.event.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.bean.BackResultBean;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.obbedex.sdk.global.config.BJMGFSDKTools;
import com.obbedex.sdk.global.model.IAccountModel;
import com.obbedex.sdk.global.model.impl.AccountModelImpl;
import com.obbedex.sdk.global.presenter.account.IAccountPresenter;
import com.obbedex.sdk.global.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.sdk.global.utils.AccountSDUtil;
import com.obbedex.sdk.global.utils.SdkUtils;
import com.obbedex.sdk.global.utils.WarnUtil;
import com.dratetor.language.loader.LanguageLoader;
import okhttp3.Call;

import org.json.JSONObject;

public class AccountPresenterImpl implements IAccountPresenter,
        BaseResultCallbackListener {

    /**
     * Default EventBus instance; events posted here reach any subscriber registered on the default
     * bus, including the one that handles event 44 when no view is attached.
     */
    EventBus eventBus = EventBus.getDefault();

    /**
     * Used while handling replies for SharedPreferences writes, account storage and analytics, not
     * the context passed into each request method.
     */
    Context context;

    /**
     * tag name
     */
    private final String TAG = AccountPresenterImpl.class.getSimpleName();

    /**
     * May be null; some success branches check this and post event 44 instead, while others call
     * it directly; error paths cast it to IAuthView, ISendEmailView or INetExceptionView.
     */
    private IBaseView iBaseView;
    /**
     * Written only in reply cases 107 and 104 from the current passport type, then compared with
     * "Guest" to decide whether the reply passport is saved.
     */
    String loginType;
    /**
     * view flag
     */
    private int viewFlag = 0;

    /**
     * 密码
     */
    private String loginPwd = "";

    private String updatetempPwd = "";

    /**
     * Set by registerWishAccount and copied into the passport saved by reply case 3.
     */
    private String registerPwd = "";

    /**
     * Set by bindWishNewAccount and copied into the passport saved by reply case 104.
     */
    private String bindPwd = "";

    /**
     * Created in the constructor as AccountModelImpl; every request method delegates to it,
     * passing this object as the listener for the reply.
     */
    private IAccountModel iAccountModel;

    private String resumeKey = "";

    /**
     * Holds the loginType argument of the latest autoLogin call.
     */
    private String currentPp = "";

    /**
     * bindPlatform
     */
    String mBindPlatform = "";

    /**
     * The view may be null; no request is sent here, so the password fields keep their empty
     * defaults until a request method sets them.
     */
    public AccountPresenterImpl(Context context, IBaseView iBaseView) {
        iAccountModel = new AccountModelImpl();
        this.iBaseView = iBaseView;
        this.context = context;
    }

    /**
     * The result is cast to String and parsed into a BackResultBean; any exception anywhere in the
     * method, including a failed parse or cast, lands in the catch block below, which logs it and
     * shows it on a non-null view.
     */
    @Override
    public void onSuccess(Object result, int requestCode, String url) {
        try {
            LogProxy.i(TAG, "onSuccess: " + result.toString());
            BackResultBean bean = JSON.parseObject((String) result, BackResultBean.class);
            // Code 0 means success and the request code picks the branch; request codes without a
            // case are ignored.
            if (bean.getCode() == 0) {
                switch (requestCode) {
                    // The parsed passport's password is replaced with loginPwd, the value given to
                    // the most recent login call, so that call must precede this reply; the
                    // expired flag is cleared to undo the "1" written on code 10001.
                    case 8: {
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, "bjmgf_sdk_account_login_page",
                                ViewConstants.sdk_event_success,"");
                        PassPort passport = JSON.parseObject(bean.getObj(),
                                PassPort.class);
                        // 保存密码到本地
                        passport.setPassWord(loginPwd);
                        // 判断是否过期
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        // set current passport
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        // 在线
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        // 保存账号到本地
                        AccountUtil.remove(context, passport.getUid());
                        // The existing entry for the uid is removed before the new JSON is saved;
                        // the saved JSON includes the password set above.
                        AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));

                        // 登录成功--通知账号列表刷新
                        eventBus.post(new BJMGFSdkEvent(3, "5"));
                        // With no view attached, event 44 is posted in place of showSuccess.
                        if (iBaseView != null) {
                            iBaseView.showSuccess();
                        }else{
                            eventBus.post(new BJMGFSdkEvent(44));
                        }
                        break;

                    }
                    // Same sequence as case 8, but the password comes from registerWishAccount and
                    // the view is called without a null check.
                    case 3: {
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, "bjmgf_sdk_account_register_page",
                                ViewConstants.sdk_event_success,"");
                        PassPort passport = JSON.parseObject(bean.getObj(), PassPort.class);
                        passport.setPassWord(registerPwd);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        // set current passport
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        // --在线
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;

                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));

                        // 注册成功--通知账户列表刷新
                        // 登录成功--通知浮点刷新用户信息
                        eventBus.post(new BJMGFSdkEvent(10, "1"));
                        // 通知悬浮窗消息
                        eventBus.post(new BJMGFSdkEvent(3, "1"));
                        iBaseView.showSuccess();
                        break;
                    }
                    /**账号绑定成功**/
                    case 107: {
                        LogProxy.i(TAG, "global account bind success");
                        loginType = BaseSdkTools.getInstance().getCurrentPassportType(context);
                        LogProxy.i(TAG, "global account bind" + loginType);
                        // Saves the reply passport when the game has no server id, or when the
                        // current type is "Guest". Example: server id "s1" with type "Guest"
                        // saves; server id "s1" with any other type skips the save; an empty
                        // server id saves for every type.
                        if (TextUtils.isEmpty(AppGameInfo.getInstance().getServerId()) || (loginType.equals("Guest") && !TextUtils.isEmpty(AppGameInfo.getInstance().getServerId()))) {
                            LogProxy.i(TAG, "global save account");
                            // No password is set on this passport before it is stored, unlike case
                            // 104.
                            PassPort passport = JSON.parseObject(bean.getObj(), PassPort.class);
                            SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                            //设置当前的账号信息
                            BaseSdkTools.getInstance().setCurrentPassPort(passport);
                            //在线
                            BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                            //保存或更新这个账号信息
                            AccountUtil.remove(context, passport.getUid());
                            AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));
                            // 登录成功--通知浮点刷新用户信息
                            eventBus.post(new BJMGFSdkEvent(17, "7"));
                        }
                        /**调用账号绑定/登录回调方法**/
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess(SdkUtils.getCurrentPassportTypeCode());
                        if (iBaseView != null) {
                            iBaseView.showSuccess();
                        }
                        break;
                    }
                    // Unlike the other login branches, the expired flag is left unchanged here.
                    case 9: {
                        PassPort passport = JSON.parseObject(bean.getObj(), PassPort.class);
                        //设置当前的账号信息
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        //在线
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        //获取原有存储的账号密码进行覆盖
                        if (AccountUtil.getPassportByUid(context, passport.getUid()) != null) {
                            passport.setPassWord(AccountUtil.getPassportByUid(context, passport.getUid()).getPassWord());
                        }
                        //保存或更新这个账号信息
                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));
                        eventBus.post(new BJMGFSdkEvent(3, "2"));

                        iBaseView.showSuccess();
                        break;
                    }
                    // Only notifies the view; no passport or stored account is touched.
                    case 10: {
                        iBaseView.showSuccess();
                        break;
                    }
                    // The password is not set, so the stored JSON holds only what the reply
                    // carried.
                    case 43: {
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page,
                                ViewConstants.sdk_event_success,"");
                        PassPort passport = JSON.parseObject(bean.getObj(),
                                PassPort.class);
                        //设置当前的账号信息
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        //在线
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        //保存或更新这个账号信息
                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));

                        // An empty isFirst posts one event with payload "17"; any other value
                        // posts two events with payload "6" instead.
                        if (TextUtils.isEmpty(passport.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "17"));
                        } else {
                            // 登录成功--通知浮点刷新用户信息
                            eventBus.post(new BJMGFSdkEvent(10, "6"));
                            // 登录成功--通知账号列表刷新
                            eventBus.post(new BJMGFSdkEvent(3, "6"));
                        }
                        if (iBaseView != null) {
                            iBaseView.showSuccess();
                        } else {
                            eventBus.post(new BJMGFSdkEvent(44));
                        }
                        break;
                    }
                    // Builds the account from the current passport instead of the reply obj, which
                    // is not read; a null current passport would throw here and be reported by the
                    // catch block.
                    case 44: {
                        //获取账号自动保存
                        PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
                        passport.setPp(BJMGFSDKTools.getInstance().currentAccountName);
                        //设置当前的账号信息
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        // 维护预登入账号信息
                        AccountSDUtil.getInstance().updateAccountList(context);
                        //保存或更新这个账号信息
                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        // /通知用户信息刷新
                        eventBus.post(new BJMGFSdkEvent(42, "7"));
                        // Clears the try warning after the account is saved and the refresh event
                        // is sent.
                        WarnUtil.clearTryWarn(context);
                        iBaseView.showSuccess();
                        break;
                    }
                    // Parsed with org.json; getString throws if emailKey is missing, which the
                    // catch block turns into an error shown on the view.
                    case 46: {
                        JSONObject jsonObject = new JSONObject(bean.getObj());
                        ((ISendEmailView) iBaseView).showSendEmailSuccess(jsonObject.getString("emailKey"));
                        break;
                    }
                    // Stores the raw reply obj text rather than re-serialising the passport, so
                    // the stored copy is exactly what the server returned.
                    case 84: {
                        LogProxy.i(TAG, "facebook login success");
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page,
                                ViewConstants.sdk_event_success,"");
                        PassPort passport = JSON.parseObject(bean.getObj(),
                                PassPort.class);
                        // 判断是否过期
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED",
                                "");
                        // set current passport
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        // --在线
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), bean.getObj());
                        // 浮点消息通知
                        if (TextUtils.isEmpty(passport.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "18"));
                        } else {
                            // 登录成功--通知浮点刷新用户信息
                            eventBus.post(new BJMGFSdkEvent(10, "11"));
                            // 登录成功--通知账号列表刷新
                            eventBus.post(new BJMGFSdkEvent(3, "11"));
                        }
                        //调用登陆回调方法
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess("facebook_login");

                        if (iBaseView != null) {
                            iBaseView.showSuccess();
                        } else {
                            eventBus.post(new BJMGFSdkEvent(44));
                        }
                        break;
                    }
                    // Mirrors case 84 with its own event payloads ("19", or "12" twice) and its
                    // own callback label.
                    case 85: {
                        AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, ViewConstants.bjmgf_sdk_splash_page,
                                ViewConstants.sdk_event_success,"");
                        LogProxy.i(TAG, "GOOGLE login success");
                        PassPort passport = JSON.parseObject(bean.getObj(), PassPort.class);
                        SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                        BaseSdkTools.getInstance().setCurrentPassPort(passport);
                        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                        AccountUtil.remove(context, passport.getUid());
                        AccountUtil.saveAccount(context, passport.getUid(), bean.getObj());
                        if (TextUtils.isEmpty(passport.getIsFirst())) {
                            eventBus.post(new BJMGFSdkEvent(3, "19"));
                        } else {
                            // 登录成功--通知浮点刷新用户信息
                            eventBus.post(new BJMGFSdkEvent(10, "12"));
                            // 登录成功--通知账号列表刷新
                            eventBus.post(new BJMGFSdkEvent(3, "12"));
                        }

                        //调用登陆回调方法
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess("google_login");
                        if (iBaseView != null) {
                            iBaseView.showSuccess();
                        } else {
                            eventBus.post(new BJMGFSdkEvent(44));
                        }
                        break;
                    }

                    // Passes the raw obj string to the bind-list callback; the view is not
                    // touched.
                    case 106: {
                        LogProxy.i(TAG, "global account bind list," + bean.getObj());
                        BJMGFSdk.getInstance().mAccountBindListCallback.onSuccess(bean.getObj());
                        break;
                    }

                    // Uses the same save condition as case 107, but stores bindPwd with the
                    // passport and calls the view without a null check.
                    case 104: {
                        LogProxy.i(TAG, "wish account bind success");
                        loginType = BaseSdkTools.getInstance().getCurrentPassportType(context);
                        LogProxy.i(TAG, "wish account bind" + loginType);
                        if (TextUtils.isEmpty(AppGameInfo.getInstance().getServerId()) || (loginType.equals("Guest") && !TextUtils.isEmpty(AppGameInfo.getInstance().getServerId()))) {
                            LogProxy.i(TAG, "wish save account");
                            PassPort passport = JSON.parseObject(bean.getObj(), PassPort.class);
                            // 保存密码到本地
                            passport.setPassWord(bindPwd);
                            // 判断是否过期
                            SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
                            // set current passport
                            BaseSdkTools.getInstance().setCurrentPassPort(passport);
                            // 在线
                            BaseSdkTools.getInstance().isCurrUserStatusOnLine = true;
                            AccountUtil.remove(context, passport.getUid());
                            AccountUtil.saveAccount(context, passport.getUid(), JSON.toJSONString(passport));
                            eventBus.post(new BJMGFSdkEvent(17, "7"));
                        }
                        // Called whether or not the passport was saved, with a fixed label rather
                        // than the passport type code used in case 107.
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onSuccess("wish_account_bind");
                        iBaseView.showSuccess();
                        break;
                    }

                    default:
                        break;
                }
            } else {
                // Marks the stored passport as expired with "1" and empties the stored token
                // before the view, cast to IAuthView, reports the message.
                if (bean.getCode() == 10001) {
                    SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "1");
                    SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");

                    ((IAuthView) iBaseView).tokenExpired(bean.getMsg());

                } else if (bean.getCode() == 25300) {
                    LogProxy.i(TAG, "result code = " + bean.getCode());
                    // Both bind codes show a dialog naming mBindPlatform, the platform from the
                    // most recent GlobalAccountBinding call.
                    SdkUtils.hintDialog(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_bind"), context, mBindPlatform, iBaseView);
                } else if (bean.getCode() == 25301) {
                    SdkUtils.hintDialog(LanguageLoader.getInstance().getString("bjmgf_sdk_dialog_account_unbind"), context, mBindPlatform, iBaseView);
                } else {
                    // Only request codes 106 and 107 reach the SDK callbacks on failure; 106 does
                    // not touch the view, while 107 notifies both the callback and the view.
                    if (requestCode == 106) {
                        //getAccountBindList
                        BJMGFSdk.getInstance().mAccountBindListCallback.onError(String.valueOf(bean.getCode()), bean.getObj());
                    } else if (requestCode == 107) {
                        //GlobalAccountBinding
                        LogProxy.i(TAG, "account bind error");
                        BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onError(String.valueOf(bean.getCode()), bean.getObj());
                        iBaseView.showError(bean.getMsg());
                    } else {
                        iBaseView.showError(bean.getMsg());
                    }
                }
                //输出错误信息
                AcquisitionTools.getInstance().collectErrorToEventHelper(context, requestCode, bean.getMsg());
                //先向服务器传递错误信息
                AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "3", String.valueOf(bean.getCode()), bean.getMsg());
            }
        } catch (Exception e) {
            // Any exception from parsing, casting, storage or the view ends here, so a failure
            // partway through a branch can leave some steps done and others skipped.
            LogProxy.e(TAG, e.getMessage());
            if (iBaseView != null) {
                iBaseView.showError(e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * Transport-level failure with no parsed reply; the view cast has its own try so that a failed
     * cast still lets both error reports run.
     */
    @Override
    public void onError(Call call, String errorCode, Exception e, int requestCode, String url) {
        try {
            if (iBaseView != null) {
                ((INetExceptionView) iBaseView).showNetExceptionView();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AcquisitionTools.getInstance().collectErrorToEventHelper(context, requestCode, e.getMessage());
        //先向服务器传递错误信息
        AcquisitionTools.getInstance().collectNetWorkError(BJMGFSdk.getInstance().mContext, url, "3", errorCode, e.getMessage());
    }


    /**
     * loginPwd must be written before the request, since reply case 8 reads it when the response
     * arrives.
     */
    @Override
    public void login(Context context, String pp, String pw) {
        loginPwd = pw;
        iAccountModel.login(context, pp, pw, this);
    }

    /**
     * The try key is fetched from BaseSdkTools at call time and passed straight to the model.
     */
    @Override
    public void tryPlay(Context context) {
        iAccountModel.tryLogin(context, BaseSdkTools.getInstance().
                getNewTryKey(context), this);
    }

    /**
     * Stores viewFlag and the loginType argument in fields before delegating; the passport and
     * password arguments go straight to the model.
     */
    @Override
    public void autoLogin(Context context, int viewFlag, String cureentPassport, String cureentPwd, String loginType) {
        this.viewFlag = viewFlag;
        this.currentPp = loginType;
        iAccountModel.autoLogin(context, cureentPassport, cureentPwd, this);
    }

    @Override
    public void requestFacebookLogin(Context context, String fbToken) {
        iAccountModel.requestFacebookLogin(context, fbToken, this);
    }

    @Override
    public void requestGooglePlayLogin(Context context, String idToken, String clientId) {
        iAccountModel.requestGooglePlayLogin(context, idToken, clientId, this);
    }

    /**
     * bindPwd is kept for reply case 104, which saves it with the bound passport.
     */
    @Override
    public void bindWishNewAccount(Context context, String email, String checkCode, String pw, String emailKey) {
        bindPwd = pw;
        iAccountModel.bindWishNewAccount(context, email, checkCode, pw, emailKey, this);
    }

    @Override
    public void getEmailVerificationCode(Context context, String email) {
        iAccountModel.getEmailVerificationCode(context, email, this);
    }

    /**
     * mBindPlatform is kept for the dialogs shown on result codes 25300 and 25301.
     */
    @Override
    public void GlobalAccountBinding(Context context, String bindPlatform, String bindAccount) {
        mBindPlatform = bindPlatform;
        iAccountModel.GlobalAccountBinding(context, bindPlatform, bindAccount, this);
    }

    @Override
    public void getAccountBindingList(Context context) {
        iAccountModel.getAccountBindingList(context, this);
    }

    @Override
    public void getRegisterEmailVerificationCode(Context context, String emailAccount) {
        iAccountModel.getRegisterEmailVerificationCode(context, emailAccount, this);
    }

    /**
     * registerPwd is kept for reply case 3, which saves it with the new passport.
     */
    @Override
    public void registerWishAccount(Context context, String email, String checkCode, String pw, String emailKey) {
        registerPwd = pw;
        iAccountModel.registerWishAccount(context, email, checkCode, pw, emailKey, this);
    }

    /**
     * Sets no fields; the reply is handled only through onSuccess or onError with the request code
     * the model supplies.
     */
    @Override
    public void emailFindPsw(Context context, String userName) {
        iAccountModel.emailFindPsw(context, userName, this);
    }

    /**
     * Passes the email key, verification code and user name through unchanged; no presenter state
     * is written.
     */
    @Override
    public void emailResetPsw(Context context, String emailKey, String verifyCode, String userName) {
        iAccountModel.emailResetPsw(context, emailKey, verifyCode, userName, this);
    }
}
