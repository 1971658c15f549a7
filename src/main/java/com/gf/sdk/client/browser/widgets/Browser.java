/*
 * Shows a dialog that hosts a BrowserLayout web page and, when the caller passes account
 * parameters with a role id, adds an access token to the URL before loading it. openUrl either
 * loads the URL at once or stores the parameters, sets up USdk with them, and fetches the token on
 * a pool thread; that thread then calls openUrl again with the extended URL. mUrl and mUrlParams
 * are shared by these steps and by the refetch callback. The owning activity must forward
 * onResume, onPause and onDestroy, and the page calls do nothing until onCreate has built
 * mBrowserLayout on the first show().
 */
package com.gf.sdk.client.browser.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gf.sdk.client.browser.HWYConstant;
import com.gf.sdk.client.browser.bridge.HWYBrowserCloseCallback;
import com.gf.sdk.client.browser.utils.ReflectUtil;
import com.gf.sdk.client.usdk.IUSdkCallback;
import com.gf.sdk.client.usdk.USdk;
import com.gf.sdk.client.utils.thread.ExecutorManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * browser dialog
 */
public class Browser extends Dialog {
    //class tag
    public final static String TAG = HWYConstant.LOGGER_TAG + Browser.class.getSimpleName();
    //提示类型： 令牌获取失败
    public final static int ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED = -10000001;
    //activity 上下文
    private Activity mContext;
    //浏览器窗口宽度
    private int mWidth;
    //浏览器窗口高度
    private int mHeight;
    //网页加载过程中进度条颜色
    private int mProgressBarColor;
    //浏览器标题栏颜色
    private int mControllerBarColor;
    //dialog view 容器
    private View mDialogView;
    //dialog view 根布局
    private FrameLayout mRootLayout;
    //dialog view 中内容布局
    private FrameLayout mContentLayout;
    //页面布局类
    private BrowserLayout mBrowserLayout;
    //要访问的url
    private String mUrl = null;
    //打开url需要的参数集合
    private final Map<String, String> mUrlParams;

    /**
     * Null when the five-argument constructor is used; it is called only from onDestroy, so
     * dismissing the dialog alone does not fire it.
     */
    private HWYBrowserCloseCallback closeCallback;

    //===============================================begin constructor methods
    // for extend dialog which do need change style
    public Browser(Activity context, int width, int height, int progressBarColor, int controllerBarColor, HWYBrowserCloseCallback closeCallback) {
        super(context);
        mContext = context;
        //disable title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //pan the window when the soft input is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A width or height of zero or less is kept as given here and becomes a full-screen size
        // in onStart.
        mWidth = width;
        mHeight = height;
        mProgressBarColor = progressBarColor;
        mControllerBarColor = controllerBarColor;
        // Filled only by openUrl(url, params) and read again by every token refetch, so the last
        // accepted parameter set stays in use until it is replaced.
        mUrlParams = new HashMap<String, String>();
        this.closeCallback = closeCallback;
    }

    /**
     * Returns null until onCreate has run, which happens on the first show().
     */
    public BrowserLayout getBrowserLayout() {
        return mBrowserLayout;
    }

    // for extend dialog which do not need change style
    public Browser(Activity context) {
        // Zero width and height make onStart size the window to the full screen; both bar colors
        // come from the same named color resource, looked up through ReflectUtil.
        this(context,
                0, 0,
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")),
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")));
    }


    public Browser(Activity context, int width, int height) {
        this(context,
                width, height,
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")),
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")));
    }

    /**
     * Passes a null close callback, so onDestroy only releases the layout.
     */
    public Browser(Activity context, int width, int height, int progressBarColor, int controllerBarColor) {
        this(context, width, height, progressBarColor, controllerBarColor, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ReflectUtil resolves the layout and view ids by resource name; inflating with a null
        // parent means the root layout's own layout_ attributes are not applied.
        mDialogView = LayoutInflater.from(mContext).inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_dialog"), null);
        mRootLayout = (FrameLayout) mDialogView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_dialog_root"));
        mContentLayout = (FrameLayout) mDialogView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_dialog_content"));
        // The layout is created only here, so openUrl, showLoading and showError called before the
        // first show() skip their page work.
        mBrowserLayout = new BrowserLayout(mContext, mProgressBarColor, mControllerBarColor);
        mBrowserLayout.setOnBrowserCallback(new OnBrowserCallback() {
            @Override
            public void onReceiveTitle(String title) {
                Log.d(TAG, "onReceiveTitle: " + title);
            }

            @Override
            public void onReceivedError(int errorCode, String description) {
                Log.d(TAG, "onReceivedError: " + "[" + "code: " + errorCode + ", desc: " + description + "]");
            }

            @Override
            public void onBack() {
            }

            @Override
            public void onForward() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onClose() {
                // The close button only dismisses the dialog; it does not run onDestroy, so
                // closeCallback is not called on this path.
                Browser.this.dismiss();
            }

            @Override
            public void onRefetchAccessToken() {
                // Runs the token fetch again with the parameters kept from the last openUrl(url,
                // params); if none were kept, it shows the "parameters is null" error.
                Browser.this.fetchAccessToken();
            }
        });

        //add the view of  layout
        mContentLayout.addView(mBrowserLayout);
        //state of close ability when press back button
        setCancelable(true);
        //state of close ability when the dialog is touched outside
        setCanceledOnTouchOutside(false);
        //set the content view of dialog
        setContentView(mDialogView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //transparent the background of dialog window
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //get the screen attributes    
        int sw = getContext().getResources().getDisplayMetrics().widthPixels;
        // Both values are in pixels for the current orientation, so in landscape sw is the longer
        // side.
        int sh = getContext().getResources().getDisplayMetrics().heightPixels;

        // -1 is the MATCH_PARENT value, used when a requested size is zero or less or is not
        // smaller than the screen. For example, mWidth 800 on a 1080-pixel-wide screen is kept,
        // but mWidth 1200 becomes -1.
        int width = -1;
        int height = -1;

        //设置容器窗口大小
        if (mWidth > 0 && mWidth < sw) {
            width = mWidth;
        }

        // Each size is checked against the screen size on its own axis, but in landscape the
        // results are then swapped. For example, 600x900 requested on a 2340x1080 screen passes
        // both checks and gives a window 900 wide and 600 high.
        if (mHeight > 0 && mHeight < sh) {
            height = mHeight;
        }

        //screen state of horizontal
        if (sw > sh) {
            //set window properties
            getWindow().setLayout(height, width);
        } else {
            getWindow().setLayout(width, height);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history while there is any; otherwise the default handling
        // applies, and because the dialog is cancelable that closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserLayout != null && mBrowserLayout.getWebView() != null && mBrowserLayout.getWebView().canGoBack()) {
            //back last page of web view
            mBrowserLayout.goBack();
            // Returning true consumes the key, so the dialog stays open.
            return true;
        }
        //return default
        return super.onKeyDown(keyCode, event);
    }

    //打开url错误
    private void showError(int textResId, String text) {
        //show error when webLayer error
        if (mBrowserLayout != null) {
            // fetchAccessToken passes ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED here together with a
            // message text.
            mBrowserLayout.showError(textResId, text);
        }
    }

    //显示进度条
    private void showLoading() {
        //show loading
        if (mBrowserLayout != null) {
            mBrowserLayout.showLoading();
        }
    }

    /**
     * Also called from the executor thread in fetchAccessToken with the token URL; it always
     * records the URL, even when nothing can be loaded yet.
     */
    public void openUrl(String url) {
        mUrl = url;
        if (mBrowserLayout != null) {
            mBrowserLayout.loadUrl(mUrl);
        }
    }

    // 打开网页
    public void openUrl(String url, Map<String, String> params) {
        mUrl = url;
        // With no role id, the page is opened plainly and mUrlParams keeps whatever it held
        // before, so a later refetch would still use the older parameters.
        if (params == null || params.isEmpty() || params.get("roleid") == null || TextUtils.isEmpty(params.get("roleid"))) {
            //没有角色ID时直接打开url
            openUrl(url);
            return;
        }
        // Clearing first replaces the whole previous set, so keys from an earlier call do not leak
        // into this one.
        mUrlParams.clear();
        mUrlParams.putAll(params);
        this.fetchAccessToken();
    }

    //获取令牌信息
    private void fetchAccessToken() {

        //加载
        showLoading();
        // mUrlParams is assigned in the one constructor that all the others call, so only
        // emptiness needs a check; it is empty when no call has reached the role-id branch.
        if (mUrlParams != null && !mUrlParams.isEmpty()) {
            String uUid = mUrlParams.get("uuid");
            String uToken = mUrlParams.get("token");
            String strAppId = mUrlParams.get("appid");
            String channelId = mUrlParams.get("channelid");
            String strProductId = mUrlParams.get("productid");
            String strRzType = mUrlParams.get("rzType");
            String uid = mUrlParams.get("uid");
            String headUrl = mUrlParams.get("headurl");
            String roleName = mUrlParams.get("rolename");
            String strRoleId = mUrlParams.get("roleid");
            String sex = mUrlParams.get("sex");
            String strServerId = mUrlParams.get("serverid");
            String mac = mUrlParams.get("mac");
            String model = mUrlParams.get("model");
            String sdkv = mUrlParams.get("sdkv");
            String ycUid = mUrlParams.get("ycuid");
            String os = mUrlParams.get("os");
            String birth = mUrlParams.get("birth");
            String version = mUrlParams.get("version");

            if (model == null || TextUtils.isEmpty(model)) {
                model = Build.MODEL;

            }
            // These defaults stand in for missing or empty values: appId -1, and 0 for the role
            // id, server id and birthday.
            long birthday = 0;
            int appId = -1;
            long roleId = 0;
            long serverId = 0;

            // All four parses share one try block, so the first bad value stops the rest. For
            // example, an appid of "12" with a roleid of "abc" sets appId to 12 and leaves roleId,
            // serverId and birthday at 0.
            try {
                appId = Integer.parseInt(strAppId == null || TextUtils.isEmpty(strAppId) ? "-1" : strAppId);
                roleId = Long.parseLong(strRoleId == null || TextUtils.isEmpty(strRoleId) ? "0" : strRoleId);
                serverId = Long.parseLong(strServerId == null || TextUtils.isEmpty(strServerId) ? "0" : strServerId);
                birthday = Long.parseLong(birth == null || TextUtils.isEmpty(birth) ? "0" : birth);
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            USdk.getInstance().init(appId, channelId == null || TextUtils.isEmpty(channelId) ? "" : channelId,
                    uToken, uUid, TextUtils.isEmpty(ycUid) ? uid : ycUid, strProductId, strRzType, new IUSdkCallback() {
                        @Override
                        public void onAccessTokenExpired(int code, String desc) {
                            Log.d(TAG, "onAccessTokenExpired: " + "[" + "code: " + code + ",msg:" + desc + "]");
                            Browser.this.showError(ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED, desc);
                        }
                    });

            // 设置账号信息
            USdk.getInstance().setAutoRegister(roleName, sex
                    , birthday,
                    version != null && !TextUtils.isEmpty(version) ? version : "1.3.1.24",
                    os != null && !TextUtils.isEmpty(os) ? os : "Android" + Build.VERSION.RELEASE,
                    roleId, serverId, version != null && !TextUtils.isEmpty(version) ? version : "1.3.1.24",
                    headUrl, mac);

            //获取令牌
            ExecutorManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The token, the uid and the operator id are read on the pool thread, not on
                    // the thread that called openUrl.
                    String accessToken = USdk.getInstance().getAccessToken();
                    long hwyUid = USdk.getInstance().getHwyUid();
                    String oprId = USdk.getInstance().getOprId();
                    //令牌正常
                    if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
                        // The URL is rebuilt from scheme, authority, path and the existing query,
                        // so any fragment is dropped. getQueryParameter keeps only the first value
                        // of a repeated key and returns it decoded; it is encoded again here.
                        Uri srcUri = Uri.parse(mUrl);
                        StringBuffer targetURIBuffer = new StringBuffer();
                        targetURIBuffer.append(srcUri.getScheme());
                        targetURIBuffer.append("://");
                        targetURIBuffer.append(srcUri.getAuthority());
                        targetURIBuffer.append(srcUri.getPath());
                        // "?" is always added. With no existing query the token parameters follow
                        // it directly, and otherwise the loop copies each existing key first.
                        targetURIBuffer.append("?");
                        int index = 0;
                        Set<String> queryNameSet = srcUri.getQueryParameterNames();
                        if (queryNameSet.size() > 0) {
                            for ( String queryKey : queryNameSet ) {
                                if (index > 0) {
                                    targetURIBuffer.append("&");
                                }
                                targetURIBuffer.append(Uri.encode(queryKey)).append("=");
                                targetURIBuffer.append(Uri.encode(srcUri.getQueryParameter(queryKey)));
                                index++;
                            }
                            targetURIBuffer.append("&");
                        }
                        // Passing it to openUrl stores the token-bearing URL in mUrl.
                        String tokenUrl = targetURIBuffer.append("appid=").append(strAppId != null && strAppId.length() > 0 ? strAppId : String.valueOf(USdk.getInstance().getAppId()))
                                .append("&token=")
                                .append(accessToken).append("&oprid=")
                                                .append(oprId).append("&uid=")
                                                .append(String.valueOf(hwyUid)).append("&mac=")
                                                .append(mac).append("&sdk_version=")
                                                .append("1.3.1.24").toString().trim();
                        Browser.this.openUrl(tokenUrl);
                    } else {//令牌失败
                        // A null or empty token leaves the stored URL unloaded and shows an error
                        // on the layout instead.
                        Browser.this.showError(ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED, "access token fetch failed");
                    }
                }
            });
        } else { //参数为空
            // Reached when no role-id parameters have been stored, for example when the refetch
            // callback fires before any openUrl(url, params).
            this.showError(ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED, "parameters is null");
        }
    }

    // 对应的activity可见时继续执行
    public void onResume() {
        // The dialog does not track the activity lifecycle itself; the owner must call this, and
        // onPause, to resume and pause the web page.
        if (mBrowserLayout != null) {
            mBrowserLayout.onResume();
        }
    }

    // 对应的activity不可见暂停执行
    public void onPause() {
        if (mBrowserLayout != null) {
            mBrowserLayout.onPause();
        }
    }

    //根据当前的activity状态释放相关资源
    public void onDestroy() {
        //对应的资源释放
        if (mBrowserLayout != null) {
            // Nothing in Browser calls this method itself; the owner must call it, usually from
            // the activity's onDestroy, to release the web view.
            mBrowserLayout.onDestroy();
        }
        Log.d(TAG, "onDestroy -------> Browser.closeCallback is null : " + (closeCallback == null));
        //对应的释放
        if (closeCallback != null) {
            Log.d(TAG, "closeCallback ");
            // This is the only place the close callback is fired, so it depends on the owner
            // calling onDestroy.
            closeCallback.close();
        }
    }
}
