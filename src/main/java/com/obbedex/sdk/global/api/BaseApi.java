/*
 * Defines the request paths and config-file URLs that the SDK's network calls use, as string
 * constants with no behaviour of their own. Most paths are built by joining a shared root prefix
 * with an endpoint file name. Those roots cover account and login, payment, global registration
 * and binding, and app init and check. The config-file URLs choose their scheme from the app's
 * network environment setting when the class is first loaded.
 */
package com.obbedex.sdk.global.api;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.config.NetWorkEnvConstants;

/**
 * Every member is a public static final constant, so callers read them straight from the class
 * without creating an instance.
 */
public class BaseApi {
    /**
     * Each root ends with a slash so it can be joined directly to a file name, for example
     * BASE_ROOT plus "login.do" gives "/gf/pp/sdk/login.do".
     */
    public static final String BASE_ROOT = "/gf/pp/sdk/";
    /**
     * Both APP_SUBMIT_ORDER and APP_GASH_RECHARGE join this root with "mobileorder.do", so they
     * resolve to the same path, "/gf/pay/sdk/mobileorder.do".
     */
    public static final String BASE_PAY_ROOT = "/gf/pay/sdk/";
    /**
     * Sits under BASE_ROOT, so a global endpoint such as "reg.do" becomes
     * "/gf/pp/sdk/global/reg.do".
     */
    public static final String BASE_GLOBAL_ROOT = "/gf/pp/sdk/global/";
    /**
     * Root for the init and app-check calls, which lie outside the /gf/pp/ tree.
     */
    public static final String BASE_INIT_AND_CHECK_ROOT = "/gf/app/sdk/";

    //初始化接口 /gf/app/sdk/init.do
    public static final String INIT = BASE_INIT_AND_CHECK_ROOT + "init.do";

    //防二开检测接口 /gf/app/sdk/appCheck.do
    public static final String APPCHECK = BASE_INIT_AND_CHECK_ROOT + "appCheck.do";

    //平台登陆 /gf/pp/sdk/login.do
    public static final String APP_PLATFORM_LOGIN = BASE_ROOT + "login.do";
    //游客登陆 /gf/pp/sdk/trylogin.do
    public static final String APP_TRY_LOGIN = BASE_ROOT + "trylogin.do";
    // 转正 /gf/pp/sdk/trychange.do
    public static final String APP_TRY_CHANGE = BASE_ROOT + "trychange.do";
    //auto 自动登陆 /gf/pp/sdk/autoLogin.do
    public static final String APP_AUTO_LOGIN = BASE_ROOT + "autoLogin.do";
    //带邮箱功能的账号注册 /gf/pp/sdk/global/reg/bind.do
    public static final String APP_WISH_ACCOUNT_BIND = BASE_GLOBAL_ROOT + "reg/" + "bind.do";
    //全局账号注册 /gf/pp/sdk/global/reg.do
    public static final String APP_WISH_ACCOUNT_REGISTER = BASE_GLOBAL_ROOT + "reg.do";
    //全局账号注册时的 邮箱验证码获取接口 /gf/pp/sdk/global/email.do
    public static final String APP_WISH_ACCOUNT_REGISTER_EMAIL_CODE = BASE_GLOBAL_ROOT + "email.do";
    //账号登陆  /gf/pp/sdk/glologin.do
    public static final String APP_WISH_ACCOUNT_LOGIN = BASE_ROOT + "glologin.do";
    //获取邮箱验证码 /gf/pp/sdk/global/reg/email.do
    public static final String APP_WISH_ACCOUNT_EMAIL_CODE = BASE_GLOBAL_ROOT + "reg/" + "email.do";

    // 上传文件根路径 /gf/m/upload/
    public static final String BASE_UPLOAD_ROOT = "/gf/m/upload/";

    //提交内购订单  /gf/pay/sdk/mobileorder.do
    public static final String APP_SUBMIT_ORDER = BASE_PAY_ROOT + "mobileorder.do";
    //获取游戏的配置信息 如测试环境线上环境的切换
    public static final String APP_COLLOCATION_INFO_SUFFIX =
            //添加时间戳，确保获得的是最新的配置
            "version/HWY_mys_mys/client/sdk_android_us/1/clientConf.json?" + System.currentTimeMillis();
    public static final String APP_COLLOCATION_INFO_ROOT_PRODUCE =
            (AppInfoData.getNetWorkEnvConstants() == NetWorkEnvConstants.HTTPS ? "https://" : "http://")+ "static.primary-cdn.example/";
    /**
     * Uses the same scheme rule as the primary root, but with a second host.
     */
    public static final String APP_COLLOCATION_INFO_ROOT_PRODUCE_BACKUP =
            (AppInfoData.getNetWorkEnvConstants() == NetWorkEnvConstants.HTTPS ? "https://" : "http://")+ "static.backup-cdn.example/";
    /**
     * Root for the test environment, built with the same scheme rule.
     */
    public static final String APP_COLLOCATION_INFO_ROOT_TEST =
            (AppInfoData.getNetWorkEnvConstants() == NetWorkEnvConstants.HTTPS ? "https://" : "http://")+"test.primary-cdn.example";

    /**
     * Google sign-in and account-binding endpoints under BASE_ROOT.
     */
    public static final String GOOGLE_LOGIN = BASE_ROOT + "googlelogin.do";
    public static final String GOOGLE_BIND = BASE_ROOT + "googlebind.do";

    /**
     * Facebook sign-in and account-binding endpoints under BASE_ROOT.
     */
    public static final String FACEBOOK_LOGIN = BASE_ROOT + "facebooklogin.do";
    public static final String FACEBOOK_BIND = BASE_ROOT + "facebookbind.do";

    /**
     * Holds the same string as BASE_GLOBAL_ROOT plus "reg/", but is written out as a literal
     * instead of referring to that constant.
     */
    public static final String BASE_GLOBAL_REG_ROOT = "/gf/pp/sdk/global/" + "reg/";
    /**
     * Used by APP_ACCOUNT_BIND_LIST to give "/gf/pp/sdk/global/bind/list.do". APP_ACCOUNT_BIND
     * instead uses BASE_GLOBAL_ROOT and gives "/gf/pp/sdk/global/bind.do".
     */
    public static final String BASE_GLOBAL_BIND_ROOT = "/gf/pp/sdk/global/" + "bind/";
    //账号绑定
    public static final String APP_ACCOUNT_BIND = BASE_GLOBAL_ROOT + "bind.do";
    //账号绑定列表
    public static final String APP_ACCOUNT_BIND_LIST = BASE_GLOBAL_BIND_ROOT + "list.do";
    //邮件绑定
    public static final String APP_EMAIL_BIND = BASE_ROOT + "emailBind.do";
    //邮件绑定完成反馈
    public static final String APP_EMAIL_BIND_KEY = BASE_ROOT + "emailBindKey.do";
    //获取账户信息
    public static final String APP_GET_ACCOUNT_INFO = BASE_ROOT + "info.do";
    //账号注册
    public static final String APP_PLATFORM_REGISTER = BASE_ROOT + "register.do";
    //账号退出
    public static final String APP_PLATFORM_LOGOUT = BASE_ROOT + "logout.do";
    //账号修改密码
    public static final String APP_CHANGE_PSW = BASE_ROOT + "changePwd.do";
    //邮箱找回密码
    public static final String APP_EMAIL_FIND_PSW = BASE_ROOT + "globalEmailFindPwd.do";
    //邮箱重置密码
    public static final String APP_EMAIL_REST_PSW = BASE_ROOT + "globalEmailResetPwd.do";

    /**
     * 谷歌支付校验
     */
    public static final String APP_GOOGLEPLAY_PAY_CALLBACK = "/gf/pay/" + "googleplay/callback.do";

    //提交网游订单
    public static final String APP_GASH_RECHARGE = BASE_PAY_ROOT + "mobileorder.do";

    //推特登录
    public static final String APP_TWITTER_LOGIN = BASE_ROOT + "twitterlogin.do";

    //获取facebook好友信息
    public static final String APP_FB_FRIEND_LIST = BASE_ROOT + "facebookfind.do";
    //社交好友邀请状态保存
    public static final String APP_INVITE_QUEST = "/gf/invitesdk/invite.do";
}
