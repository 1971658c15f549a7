/*
 * Builds a vertical browser widget with two parts: a content frame on top and a controller bar of
 * back, forward, refresh and close buttons below it. The content frame stacks a bridge-enabled
 * WebView, a thin top progress bar, a centred loading indicator, full-size loading and error
 * panels, and a bottom action sheet for picking files. Chrome and view client events drive the
 * progress views, the button dimming, the error panel and the delivery of bridge messages, while
 * pages call named bridge handlers for parameters, red-dot state and opening links. A file upload
 * stores the WebView's callback, then shows the action sheet or asks the related activity for a
 * picker; the host later calls onResult, which compresses the file and answers the callback, or
 * the callback is answered with null. Visibility changes are posted to a main-looper handler, and
 * the host is expected to supply the activity, the callback and the lifecycle calls.
 */
package com.gf.sdk.client.browser.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gf.sdk.client.browser.HWYBrowser;
import com.gf.sdk.client.browser.HWYBrowserActivity;
import com.gf.sdk.client.browser.HWYConstant;
import com.gf.sdk.client.browser.bridge.BridgeHandler;
import com.gf.sdk.client.browser.bridge.BridgeUtil;
import com.gf.sdk.client.browser.bridge.BridgeWebView;
import com.gf.sdk.client.browser.bridge.CallBackFunction;
import com.gf.sdk.client.browser.bridge.Message;
import com.gf.sdk.client.browser.compress.Luban;
import com.gf.sdk.client.browser.compress.OnCompressListener;
import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.gf.sdk.client.browser.utils.LanguageUtils;
import com.gf.sdk.client.browser.utils.ReflectUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds the content frame first and the controller bar second, so the page area sits above the
 * buttons; the host reaches page and button events through OnBrowserCallback.
 */
public class BrowserLayout extends LinearLayout {

    public static final String TAG = HWYConstant.LOGGER_TAG + BrowserLayout.class.getSimpleName();

    private Context mContext = null;

    /**
     * Alpha for the back and forward icons when history doesn't allow the move; 120 of 255 draws
     * them about half transparent while they stay clickable.
     */
    private static final int DISABLE_ALPHA = 120;
    /**
     * Full opacity, used when the WebView reports that the move is possible.
     */
    private static final int ENABLE_ALPHA = 255;

    private BridgeWebView mWebView = null;

    private View mBrowserControllerView = null;
    private LinearLayout mControllerContainer = null;
    private ImageButton mBackBtn = null;
    private ImageButton mForwardBtn = null;
    private ImageButton mCloseBtn = null;
    private ImageButton mRefreshBtn = null;

    private LayoutInflater mLayoutInflater;
    private FrameLayout mContentContainer;

    /**
     * Used with COMPLEX_UNIT_PX, so the value stays raw pixels: the top bar is 5 px high at any
     * screen density.
     */
    private int mBarHeight = 5;
    private ProgressBar mTopProgressBar = null;
    /**
     * Inflated from the same loading layout as mBrowserLoading, but added at wrap_content size in
     * the centre. It is hidden when progress reaches 100, or by hideLoadingDelay, and nothing in
     * this class shows it again.
     */
    private View mCentralProgressBar = null;
    private View mBrowserLoading;
    private View mBrowserError;

    /**
     * Holds the code from the last showError; loadUrl resets it to -1, and reload compares it to
     * choose between refetching an access token and reloading the page.
     */
    private int mErrorCode;

    private int mProgressBarColor;
    private int mControllerBarColor;

    private OnBrowserCallback mOnBrowserCallback;

    /**
     * Bound to the main looper, so showError, showLoading, showWeb and loadUrl may be called from
     * any thread; their view changes run later on the UI thread.
     */
    private final Handler mHandler;

    private HWYBrowserActivity mRelateActivity;

    private View mActionSheet;
    private TextView mActionCancel;
    private TextView mActionCapture;
    private TextView mActionGallery;

    /**
     * Each chooser request fills one of these two fields, depending on which WebView entry point
     * fired; every answer path calls onReceiveValue and then nulls the field, so a later result or
     * cancel finds nothing left to answer.
     */
    private ValueCallback<Uri> mUploadCallbackBelowL;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public void setRelateActivity(HWYBrowserActivity activity) {
        mRelateActivity = activity;
    }

    /**
     * The progress colour fills the top bar's clip drawable and the controller colour paints the
     * controller container. The handler is assigned before init because the field is final.
     */
    public BrowserLayout(Context context, int progressBarColor, int controllerBarColor) {
        super(context);
        mContext = context;
        mProgressBarColor = progressBarColor;
        mControllerBarColor = controllerBarColor;
        mHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    public BrowserLayout(Context context, AttributeSet attrs, int progressBarColor, int controllerBarColor) {
        super(context, attrs);
        mContext = context;
        mProgressBarColor = progressBarColor;
        mControllerBarColor = controllerBarColor;
        mHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    /**
     * Both colours fall back to the "hwy_primary_color" resource, found by name through
     * ReflectUtil, so the progress bar and the controller bar share one colour.
     */
    public BrowserLayout(Context context) {
        this(context,
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")),
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")));
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        this(context,
                attrs,
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")),
                context.getResources().getColor(ReflectUtil.getColorId(context, "hwy_primary_color")));
    }


    /**
     * The content frame gets height 0 and weight 1, so it takes whatever height the wrap_content
     * controller bar leaves; swapping the two addView calls would put the buttons on top.
     */
    private void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);

        mContentContainer = new FrameLayout(context);
        initContentContainer();
        addView(mContentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        initController();
        addView(mBrowserControllerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children are added to the frame in this order: WebView, central indicator, top bar, error
     * panel, loading panel, action sheet. Later children draw above earlier ones, so the loading
     * panel covers the error panel if both are visible, and the action sheet covers everything at
     * the bottom edge.
     */
    private void initContentContainer() {
        mWebView = new BridgeWebView(mContext);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // setDisplayZoomControls only exists from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);
        // The application cache lives under the app's files directory in "WebCache", with its size
        // limit set to Integer.MAX_VALUE.
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(mContext.getFilesDir().getAbsolutePath() + "/WebCache");
        webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabasePath(mContext.getFilesDir().getAbsolutePath() + "/Database");
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(mContext.getFilesDir().getAbsolutePath() + "/GeoLocation");
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // From API 21, an HTTPS page loaded here never gets HTTP subresources such as images or
        // scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSavePassword(false);

        // Most overrides only call super. The ones that act feed file choosing, the progress views
        // and the title callback.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);

            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i(TAG, "openFileChooser>=5.0");
                mUploadCallbackAboveL = filePathCallback;

                String acceptType = "";
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                }

                openFileChooserInternal(acceptType);
                return true;
            }

            // >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i(TAG, "openFileChooser>=4.1");
                mUploadCallbackBelowL = valueCallback;
                openFileChooserInternal(acceptType);
            }

            // No accept type is given here, so null is passed and openFileChooserInternal falls
            // through to the action sheet.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i(TAG, "openFileChooser<3.0");
                mUploadCallbackBelowL = valueCallback;
                openFileChooserInternal(null);
            }

            // > 3.0
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                Log.i(TAG, "openFileChooser>3.0");
                mUploadCallbackBelowL = valueCallback;
                openFileChooserInternal(acceptType);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: progress: " + newProgress);
                if (newProgress == 100) {
                    updateNavigationButtons(view);
                    mTopProgressBar.setVisibility(GONE);
                    mCentralProgressBar.setVisibility(GONE);
                } else {
                    mTopProgressBar.setVisibility(VISIBLE);
                    mTopProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                Log.d(TAG, "onReceivedTitle: getOriginalUrl: " + view.getOriginalUrl());
                Log.d(TAG, "onReceivedTitle: getUrl: " + view.getUrl());
                Log.d(TAG, "onReceivedTitle: title: " + title);
                if (mOnBrowserCallback != null) {
                    mOnBrowserCallback.onReceiveTitle(title);
                }
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Bridge URLs: returned data or a signal to fetch the message queue
                if (url.startsWith("hwy://return/")) {
                    mWebView.handlerReturnData(url);
                    return true;
                } else if (url.startsWith("hwy://")) {
                    mWebView.flushMessageQueue();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String url = request.getUrl().toString();
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (url.startsWith("hwy://return/")) {
                        mWebView.handlerReturnData(url);
                        return true;
                    } else if (url.startsWith("hwy://")) {
                        mWebView.flushMessageQueue();
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
                if (mWebView.getStartupMessage() != null) {
                    for (Message m : mWebView.getStartupMessage()) {
                        mWebView.dispatchMessage(m);
                    }
                    mWebView.setStartupMessage(null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d(TAG, "onReceivedError: code: " + errorCode);
                Log.d(TAG, "onReceivedError: desc: " + description);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                showError(errorCode, description);
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "onReceivedError: code: " + error.getErrorCode());
                Log.d(TAG, "onReceivedError: desc: " + error.getDescription());
                if (request.isForMainFrame()) {
                    showError(error.getErrorCode(), error.getDescription().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }
        });

        // Handlers are registered before any page loads, so they exist when a page's first bridge
        // call arrives.
        registerHandler();

        // Replaces the INSIDE_OVERLAY style set at the top of this method; this later setting is
        // the one in effect.
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A 4 dp scrollbar converted to pixels, for example 12 px on a 3x density screen;
            // setScrollBarSize needs API 16.
            mWebView.setScrollBarSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentContainer.addView(mWebView, layoutParams);
        // Inflated with this layout as the parent but not attached, so the layout's params are
        // resolved; the view is added to the content frame further down.
        mTopProgressBar = (ProgressBar) mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_progress_bar_horizontal"), this, false);

        // A horizontal ClipDrawable anchored left shows a slice of the solid colour that grows
        // with the bar's level, so progress 25 of max 100 paints the left quarter.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(mProgressBarColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        mTopProgressBar.setProgressDrawable(drawable);

        mTopProgressBar.setMax(100);
        mTopProgressBar.setProgress(0);

        mCentralProgressBar = mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_loading"), this, false);
        View centralTv = null;
        if (mCentralProgressBar != null) {
            centralTv = mCentralProgressBar.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_loading_tv"));
        }
        // The localised text is set only when the view is found and is a TextView; otherwise the
        // layout's own text stays.
        if (centralTv != null && centralTv instanceof TextView) {
            ((TextView) centralTv).setText(LanguageUtils.getContent("hwy_browser_loading"));
        }
        FrameLayout.LayoutParams centralLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centralLayoutParams.gravity = Gravity.CENTER;
        mContentContainer.addView(mCentralProgressBar, centralLayoutParams);

        // COMPLEX_UNIT_PX returns the value unchanged, so this is simply mBarHeight pixels.
        FrameLayout.LayoutParams topBarLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mBarHeight, getResources().getDisplayMetrics()));
        mContentContainer.addView(mTopProgressBar, topBarLayoutParams);

        // Full-size loading panel, toggled by showLoading, showWeb and showError. Its text comes
        // from the same LanguageUtils key as the central indicator.
        mBrowserLoading = mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_loading"), this, false);

        View tv = null;
        if (mBrowserLoading != null) {
            tv = mBrowserLoading.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_loading_tv"));
        }
        if (tv != null && tv instanceof TextView) {
            ((TextView) tv).setText(LanguageUtils.getContent("hwy_browser_loading"));
        }

        // Full-size error panel, shown only by showError and hidden by showLoading and showWeb.
        mBrowserError = mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_error"), this, false);

        tv = null;
        if (mBrowserError != null) {
            tv = mBrowserError.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_error_tv"));
        }
        if (tv != null && tv instanceof TextView) {
            ((TextView) tv).setText(LanguageUtils.getContent("hwy_browser_error"));
        }

        mActionSheet = mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_action_sheet"), this, false);

        mActionCancel = (TextView) mActionSheet.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_dialog_action_cancel"));
        mActionCapture = (TextView) mActionSheet.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_dialog_action_capture"));
        mActionGallery = (TextView) mActionSheet.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_dialog_action_gallery"));

        // Cancel hides the sheet and answers whichever upload callback is pending with null, so
        // the page's file input receives no file.
        mActionCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheet.setVisibility(GONE);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                if (mUploadCallbackBelowL != null) {
                    mUploadCallbackBelowL.onReceiveValue(null);
                    mUploadCallbackBelowL = null;
                }
            }
        });

        // Camera and gallery only hide the sheet and hand off to the related activity. The pending
        // callback is answered later through onResult or cancel.
        mActionCapture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheet.setVisibility(GONE);
                if (mRelateActivity != null) {
                    mRelateActivity.openCamera();
                }
            }
        });

        mActionGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mActionSheet.setVisibility(GONE);
                if (mRelateActivity != null) {
                    mRelateActivity.openGallery();
                }
            }
        });


        // Both panels reuse the WebView's match_parent params, so each covers the whole content
        // frame.
        mContentContainer.addView(mBrowserError, layoutParams);
        mContentContainer.addView(mBrowserLoading, layoutParams);

        FrameLayout.LayoutParams actionSheetLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        actionSheetLayoutParams.gravity = Gravity.BOTTOM;
        mContentContainer.addView(mActionSheet, actionSheetLayoutParams);
    }

    /**
     * Registers the bridge handlers pages can call by name. Each receives the page's data string
     * and a callback for a reply.
     */
    private void registerHandler() {

        mWebView.registerHandler("getParams", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String result;
                // Replies with the HWYBrowser parameter map serialised as one JSON object.
                result = new JSONObject(HWYBrowser.getInstance().getParameterMap()).toString();
                Log.d(TAG, "handler: getParams result ： " + result);
                function.onCallBack(result);
            }

        });

        mWebView.registerHandler("onRegisterRedDot", new BridgeHandler() {

            // Doesn't use the reply function. It builds a key-to-status map from every red dot and
            // pushes it to the page's "onRecvRedDot" handler; an entry "mail" holding status 1 and
            // stamp 3 is sent as {"mail":1}. With no dots, "{}" is sent.
            @Override
            public void handler(String data, CallBackFunction function) {
                String result;
                Map<String, Object> map = new HashMap<String, Object>();
                Map<String, Map<String, Long>> allMap = HWYRedDot.getInstance().getAll();
                if (allMap != null && allMap.size() > 0) {
                    for (Map.Entry<String, Map<String, Long>> entry : allMap.entrySet()) {
                        map.put(entry.getKey(), entry.getValue().get("status"));
                    }
                }
                result = new JSONObject(map).toString();
                Log.d(TAG, "handler: onRegisterRedDot result :" + result);
                Log.d(TAG, "handler: thread : " + Thread.currentThread());
                mWebView.callHandler("onRecvRedDot", result, null);
            }

        });

        mWebView.registerHandler("onReadRedDot", new BridgeHandler() {

            // Expects data like {"key":"mail"}. A dot with stamp 3 and status 1 becomes stamp 4
            // and status 0, is stored, and observers are told to refresh; a dot already at status
            // 0 is left unchanged. Bad JSON, an unknown key with a missing field, or a missing
            // "stamp" or "status" throws and is caught before anything is stored.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.d(TAG, "handler: onReadRedDot  ");
                    JSONObject jsonData = new JSONObject(data);
                    String key = jsonData.getString("key");
                    Map<String, Long> map = HWYRedDot.getInstance().getRedDot(key);
                    if (map != null) {
                        long stamp = map.get("stamp");
                        long status = map.get("status");
                        if (status != 0) {
                            map.put("stamp", stamp + 1);
                            map.put("status", 0L);
                            HWYRedDot.getInstance().putRedDot(key, map);
                            HWYObservable.getInstance().refreshRedDot();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        mWebView.registerHandler("openURL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    String scheme = jsonData.getString("scheme");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    // Only activities that take links from the web are opened for the page.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a
                        // context that isn't an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        // If nothing handles downloadURL either, startActivity throws
                        // ActivityNotFoundException, which the catch below absorbs.
                        String downloadURL = jsonData.getString("downloadURL");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });
    }

    private void initController() {
        // Each control is found by resource name through ReflectUtil; the casts assume the layout
        // declares these exact view types.
        mBrowserControllerView = mLayoutInflater.inflate(ReflectUtil.getLayoutId(mContext, "hwy_browser_controller"), this, false);
        mControllerContainer = (LinearLayout) mBrowserControllerView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_controller_container"));
        mBackBtn = (ImageButton) mBrowserControllerView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_controller_back"));
        mForwardBtn = (ImageButton) mBrowserControllerView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_controller_forward"));
        mCloseBtn = (ImageButton) mBrowserControllerView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_controller_close"));
        mRefreshBtn = (ImageButton) mBrowserControllerView.findViewById(ReflectUtil.getViewId(mContext, "hwy_browser_controller_refresh"));

        mControllerContainer.setBackgroundColor(mControllerBarColor);
        // Back and forward act only when history allows, and notify the host after navigating; the
        // dimmed icons still receive clicks.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canGoBack()) {
                    goBack();
                    if (mOnBrowserCallback != null) {
                        mOnBrowserCallback.onBack();
                    }
                }
            }
        });
        mForwardBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canGoForward()) {
                    goForward();
                    if (mOnBrowserCallback != null) {
                        mOnBrowserCallback.onForward();
                    }
                }
            }
        });
        mRefreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls this class's reload, so a recorded access-token error leads to a token
                // refetch instead of a page reload.
                reload();
                if (mOnBrowserCallback != null) {
                    mOnBrowserCallback.onRefresh();
                }
            }
        });
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only notifies the host, which must close whatever holds this layout.
                if (mOnBrowserCallback != null) {
                    mOnBrowserCallback.onClose();
                }
            }
        });

        // A new WebView has no history, so both buttons start dimmed. setImageAlpha needs API 16,
        // and older versions use ImageView.setAlpha(int).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBackBtn.setImageAlpha(DISABLE_ALPHA);
        } else {
            mBackBtn.setAlpha(DISABLE_ALPHA);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mForwardBtn.setImageAlpha(DISABLE_ALPHA);
        } else {
            mForwardBtn.setAlpha(DISABLE_ALPHA);
        }
    }

    /**
     * Records the code and notifies the host right away on the caller's thread. The view changes
     * are posted: loading stops, the page is cleared and hidden, and only the error panel stays
     * visible.
     */
    public void showError(final int errorCode, String errorMsg) {
        Log.d(TAG, "-------------- showError --------------");
        Log.d(TAG, "showError: [code: " + errorCode + ",desc: " + errorMsg + "]");
        mErrorCode = errorCode;

        if (mOnBrowserCallback != null) {
            mOnBrowserCallback.onReceivedError(errorCode, errorMsg);
        }

        runOnUIThread(new Runnable() {
            public void run() {
                mWebView.stopLoading();
                mWebView.clearView();
                mWebView.setVisibility(GONE);
                mBrowserLoading.setVisibility(GONE);
                mBrowserError.setVisibility(VISIBLE);
            }
        });

    }

    /**
     * One of three display states: the loading panel is shown and the WebView and error panel are
     * hidden.
     */
    public void showLoading() {
        Log.d(TAG, "-------------- showLoading --------------");
        runOnUIThread(new Runnable() {
            public void run() {
                mWebView.setVisibility(GONE);
                mBrowserLoading.setVisibility(VISIBLE);
                mBrowserError.setVisibility(GONE);
            }
        });
    }

    /**
     * Shows the WebView and hides both panels; loadUrl and reload call this before loading.
     */
    public void showWeb() {
        Log.d(TAG, "-------------- showWeb --------------");
        runOnUIThread(new Runnable() {
            public void run() {
                mWebView.setVisibility(VISIBLE);
                mBrowserLoading.setVisibility(GONE);
                mBrowserError.setVisibility(GONE);
            }
        });
    }

    /**
     * Only changes icon alpha: 255 when the WebView's history allows the move, 120 when it
     * doesn't.
     */
    private void updateNavigationButtons(WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBackBtn.setImageAlpha(view.canGoBack() ? ENABLE_ALPHA : DISABLE_ALPHA);
        } else {
            mBackBtn.setAlpha(view.canGoBack() ? ENABLE_ALPHA : DISABLE_ALPHA);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mForwardBtn.setImageAlpha(view.canGoForward() ? ENABLE_ALPHA : DISABLE_ALPHA);
        } else {
            mForwardBtn.setAlpha(view.canGoForward() ? ENABLE_ALPHA : DISABLE_ALPHA);
        }
    }

    public void loadUrl(final String url) {
        // Reset before loading, so a later reload reloads the page instead of asking for a new
        // token.
        mErrorCode = -1;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWebView == null) {
                        init(mContext);
                    }
                    showWeb();

                    // A null or empty URL still shows the WebView and schedules hiding of the
                    // central indicator; nothing new is loaded.
                    if (url != null && !TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    }

                    hideLoadingDelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * False when there is no WebView, so the back button does nothing then.
     */
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public boolean canGoForward() {
        return mWebView != null && mWebView.canGoForward();
    }

    /**
     * Dimming is refreshed right after the call, and again when the new page reports progress 100.
     */
    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
        updateNavigationButtons(mWebView);
    }

    public void goForward() {
        if (mWebView != null) {
            mWebView.goForward();
        }
        updateNavigationButtons(mWebView);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void hideBrowserController() {
        mBrowserControllerView.setVisibility(GONE);
    }

    public void showBrowserController() {
        mBrowserControllerView.setVisibility(VISIBLE);
    }

    public void reload() {
        // This error code asks the host for a new access token instead of reloading
        if (mErrorCode == Browser.ERROR_CODE_ACCESS_TOKEN_FETCH_FAILED) {
            showLoading();
            if (mOnBrowserCallback != null) {
                mOnBrowserCallback.onRefetchAccessToken();
            }
        } else {
            // Hides the error panel, reloads the current page and schedules the central indicator
            // to be hidden.
            showWeb();
            mWebView.reload();
            hideLoadingDelay();
        }
    }

    public void setOnBrowserCallback(OnBrowserCallback onBrowserCallback) {
        mOnBrowserCallback = onBrowserCallback;
    }

    public void onResume() {
        // WebView.onResume and onPause exist from API 11, hence the guard; hosts should forward
        // their own lifecycle calls here.
        if (mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }

    }

    public void onDestroy() {
        // After destroy the WebView must not be used again, so this belongs in the host's final
        // teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Always posts, even when called on the main thread, so the change happens on a later pass of
     * the looper, not before this returns.
     */
    private void runOnUIThread(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        }
    }

    private void openFileChooserInternal(String acceptType) {
        if (acceptType != null && !TextUtils.isEmpty(acceptType)) {
            if (acceptType.equalsIgnoreCase("*/*")) {
                showFileChooser();
            } else if (acceptType.equalsIgnoreCase("image/*")) {
                showActionSheet();
            } else {
                showActionSheet();
            }
        } else {
            showActionSheet();
        }
    }

    private void showActionSheet() {
        mActionSheet.setVisibility(VISIBLE);
    }

    private void showFileChooser() {
        if (mRelateActivity != null) {
            mRelateActivity.openFileChooser();
        }
    }

    /**
     * Called by the host with the chosen file's path. A null or empty path, or a missing file,
     * answers the pending callback with null. Otherwise the file is compressed into the external
     * cache directory, and the resulting file's Uri goes to whichever callback is pending: as a
     * single Uri for the old API, or a one-element array for API 21+.
     */
    public void onResult(String resultPath) {
        if (resultPath == null || TextUtils.isEmpty(resultPath)) {
            cancel();
            return;
        }

        File file = new File(resultPath);
        if (file.exists()) {
            Luban.with(getContext())
                    .ignoreBy(100)
                    .load(file)
                    .setTargetDir(getContext().getExternalCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Uri result = Uri.fromFile(file);
                            if (mUploadCallbackBelowL != null) {
                                mUploadCallbackBelowL.onReceiveValue(result);
                                mUploadCallbackBelowL = null;
                            }
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                                mUploadCallbackAboveL = null;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression answers with null, just as a cancelled choice
                            // does.
                            cancel();
                        }
                    }).launch();
        } else {
            cancel();
        }
    }

    /**
     * Answers every pending upload callback with null and clears it; the cancel button's listener
     * does the same after hiding the sheet.
     */
    private void cancel() {
        if (mUploadCallbackBelowL != null) {
            mUploadCallbackBelowL.onReceiveValue(null);
            mUploadCallbackBelowL = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Hides the central indicator 3000 ms after a load or reload, even if progress never reaches
     * 100; if it is already hidden, nothing changes.
     */
    private void hideLoadingDelay() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCentralProgressBar != null && mCentralProgressBar.getVisibility() == VISIBLE) {
                        mCentralProgressBar.setVisibility(GONE);
                    }
                }
            }, 3000);
        }
    }

}
