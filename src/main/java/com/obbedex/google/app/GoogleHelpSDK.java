/*
 * Forwards Activity lifecycle events and Google sign-in requests to GoogleLoginPlusUtil and
 * GoogleLoginImpl. initGoogleLogin must run first. It sets the flag that lets onStart, onStop and
 * onDestroy forward their calls, while onActivityResult, signOut and the login methods forward
 * without checking it. Each login call stores its callback in a field, and one shared instance
 * comes from getInstance.
 */
package com.obbedex.google.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.google.ui.impl.GoogleLoginImpl;
import com.obbedex.google.utils.GoogleLoginPlusUtil;
import com.obbedex.google.utils.google.GoogleLoginCallBack;

public class GoogleHelpSDK {

    private static final String TAG = GoogleHelpSDK.class.getSimpleName();
    private GoogleLoginCallBack googleLoginCallBack;

    private static GoogleHelpSDK googleHelpSDK;
    private Activity mActivity;

    //是否打开登录功能
    private boolean isOpenLoginFlag = false;
    //当前语言
    private String local = "";
    private boolean isTest = true;

    public static synchronized GoogleHelpSDK getInstance() {
        if (googleHelpSDK == null) {
            googleHelpSDK = new GoogleHelpSDK();
        }
        return googleHelpSDK;
    }


    /**
     * 初始化google登录
     *
     * @param activity
     */
    public void initGoogleLogin(Activity activity) {
        // The flag is set here only and never cleared, so lifecycle forwarding stays on from now
        // on.
        isOpenLoginFlag = true;
        mActivity = activity;
        GoogleLoginPlusUtil.getInstance().initGoogleLogin(activity);
    }

    public void onDestroy() {
        if (isOpenLoginFlag) {
            LogProxy.d(TAG,"onDestroy() login");
            GoogleLoginPlusUtil.getInstance().onDestroy();
        }

    }

    /**
     * Results are forwarded only when the request code equals GoogleLoginPlusUtil.RC_SIGN_IN;
     * other request codes are logged and ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogProxy.d(TAG,"onActivityResult(int requestCode, int resultCode, Intent data)");
        if (requestCode == GoogleLoginPlusUtil.RC_SIGN_IN) {
            LogProxy.d(TAG,"onActivityResult login");
            GoogleLoginPlusUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart(Context context) {
        if (isOpenLoginFlag) {
            LogProxy.d(TAG,"onStartlogin");
            GoogleLoginPlusUtil.getInstance().onStart(context);
        }

    }

    public void onStop() {
        if (isOpenLoginFlag) {
            LogProxy.d(TAG,"onStop login");
            GoogleLoginPlusUtil.getInstance().onStop();
        }

    }

    /**
     * 设置调试模式
     *
     * @param debugModel
     */
    public void setDebugModel(boolean debugModel) {
        // Delegates to the static LogProxy.setDebugMode; nothing is stored in this class.
        LogProxy.setDebugMode(debugModel);
    }

    /**
     * google登录
     *
     * @param activity
     * @param googleLoginCallBack
     */
    public void googleLogin(Activity activity, GoogleLoginCallBack googleLoginCallBack) {
        // Starts login without checking Google services; googleLoinFlow is the variant that checks
        // first.
        LogProxy.d(TAG,"googleLogin");

        this.googleLoginCallBack = googleLoginCallBack;
        GoogleLoginImpl.getInstance().googleLogin(activity, googleLoginCallBack);
    }

    /**
     * google 带有判断google service登录
     *
     * @param activity
     * @param googleLoginCallBack
     */
    public void googleLoinFlow(Activity activity, GoogleLoginCallBack googleLoginCallBack) {
        LogProxy.d(TAG," call googleLoginFlow");
        this.googleLoginCallBack = googleLoginCallBack;
        // When the services check fails, onGoogleLoginFail is called at once with a fixed message
        // and no login is started.
        if (GoogleLoginPlusUtil.getInstance().checkGoogleServices(activity)) {
            //登录判断
            GoogleLoginImpl.getInstance().googleLogin(activity, googleLoginCallBack);

        } else {
            googleLoginCallBack.onGoogleLoginFail("current devices google services not support");
        }
    }


    /**
     * 注销登录
     */
    public void signOut() {
        LogProxy.d(TAG,"signOut");
        GoogleLoginPlusUtil.getInstance().signOut();
    }

    /**
     * 设置clientid
     *
     * @param clientId
     * @param base64key
     */
    public void setClientIdAnd64Key(String clientId, String base64key) {
        // Only clientId is stored on GoogleLoginPlusUtil; base64key is written to the log and not
        // kept.
        LogProxy.d(TAG,"setClientIdAnd64Key clientId : " + clientId + ",base64key:" + base64key);
        GoogleLoginPlusUtil.getInstance().mClientId = clientId;
    }
}
