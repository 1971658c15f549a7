/*
 * Keeps one shared instance that opens a browser activity for a URL and runs a repeating timer
 * task. The constructor puts the localized UI strings for five languages into
 * `LanguageUtils.languageAll`. `init` registers an observer on `HWYObservable` and starts the
 * timer through `startRedDotTask`, and `destroy` removes all observers and cancels the timers.
 * Each `openUrl` call parses size and colour strings, rebuilds the shared `mParameterMap` through
 * `fillData`, normalizes the URL with `generateUrl` and starts `HWYBrowserActivity` with a
 * `BrowserParcel`. When called off the main thread, it posts that start to the main thread.
 */
package com.gf.sdk.client.browser;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gf.sdk.client.browser.bridge.HWYBrowserCloseCallback;
import com.gf.sdk.client.browser.model.BrowserParcel;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.gf.sdk.client.browser.task.HWYTimer;
import com.gf.sdk.client.browser.task.HWYTimerTask;
import com.gf.sdk.client.browser.utils.LanguageUtils;
import com.gf.sdk.client.browser.utils.ReflectUtil;
import com.gf.sdk.client.browser.utils.WebAddress;
import com.gf.sdk.client.utils.exception.UploadLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class HWYBrowser {

    /**
     * Bound to the main looper, so `openUrl` can hand the activity start to the UI thread when it
     * is called from a worker thread.
     */
    private final Handler mHandler;

    private final static String TAG = HWYConstant.LOGGER_TAG + HWYBrowser.class.getName();

    /**
     * The holder class is initialized only on the first `getInstance` call, so the private
     * constructor and its string setup run once, at that moment.
     */
    private static class HwyBrowserHolder {
        private static final HWYBrowser INSTANCE = new HWYBrowser();
    }

    public static HWYBrowser getInstance() {
        return HwyBrowserHolder.INSTANCE;
    }

    /**
     * Fallback address that `generateUrl` returns when the URL is null or empty, or when
     * `WebAddress` rejects it.
     */
    public static final String HWY_URL = "http://www.sample-portal.example/";

    /**
     * Static and shared by every caller; only `setDefaultLanguage` changes it, and it starts as
     * CN.
     */
    public static HWYConstant.language defaultLanguage = HWYConstant.language.CN;

    // 已创建的定时器任务
    public static final List<HWYTimer> task = new ArrayList<HWYTimer>();

    // 任务执行间隔时间
    public static long period = 10 * 60 * 1000;

    /**
     * Cleared and refilled by `fillData` on every `openUrl` call, so it only ever holds the
     * parameters of the latest call.
     */
    private Map<String, String> mParameterMap;

    /**
     * Overwritten on each `openUrl` call, with null when the overload takes no callback.
     */
    private HWYBrowserCloseCallback closeCallback;

    /**
     * Each string key is a base name plus a suffix of CN, TW, EN, JP or KR, with the same six base
     * names for every language. Because `put` replaces, these values overwrite any earlier entries
     * under the same keys.
     */
    private HWYBrowser() {
        Log.i(TAG, "BuildConfig VERSION_NAME :1.3.1.24");
        mHandler = new Handler(Looper.getMainLooper());

        mParameterMap = new HashMap<String, String>();

        LanguageUtils.languageAll.put("hwy_browser_loading_CN", "正在努力加载中...");
        LanguageUtils.languageAll.put("hwy_browser_error_CN", "咦?页面打不开了,再刷新下试试");
        LanguageUtils.languageAll.put("hwy_tips_open_camera_failed_CN", "打开相机失败");
        LanguageUtils.languageAll.put("hwy_tips_open_gallery_failed_CN", "打开相册失败");
        LanguageUtils.languageAll.put("hwy_tips_open_file_chooser_failed_CN", "打开文件管理器失败");
        LanguageUtils.languageAll.put("hwy_tips_image_not_exist_CN", "图片路径不存在");

        LanguageUtils.languageAll.put("hwy_browser_loading_TW", "正在努力加載中...");
        LanguageUtils.languageAll.put("hwy_browser_error_TW", "咦？頁面打不開了，再重繪下試試");
        LanguageUtils.languageAll.put("hwy_tips_open_camera_failed_TW", "打開相機失敗");
        LanguageUtils.languageAll.put("hwy_tips_open_gallery_failed_TW", "打開相册失敗");
        LanguageUtils.languageAll.put("hwy_tips_open_file_chooser_failed_TW", "打開文件管理器失敗");
        LanguageUtils.languageAll.put("hwy_tips_image_not_exist_TW", "圖片路徑不存在");

        LanguageUtils.languageAll.put("hwy_browser_loading_EN", "Loading...");
        LanguageUtils.languageAll.put("hwy_browser_error_EN", "The requested URL could not be retrieved,\nPlease try again");
        LanguageUtils.languageAll.put("hwy_tips_open_camera_failed_EN", "Failed to turn on camera");
        LanguageUtils.languageAll.put("hwy_tips_open_gallery_failed_EN", "Failed to open the album");
        LanguageUtils.languageAll.put("hwy_tips_open_file_chooser_failed_EN", "Failed to open file chooser");
        LanguageUtils.languageAll.put("hwy_tips_image_not_exist_EN", "The image does not exist");

        LanguageUtils.languageAll.put("hwy_browser_loading_JP", "ローディング...");
        LanguageUtils.languageAll.put("hwy_browser_error_JP", "要求されたURLを取得できませんでした, もう一度試してください");
        LanguageUtils.languageAll.put("hwy_tips_open_camera_failed_JP", "カメラをオンに失敗しました");
        LanguageUtils.languageAll.put("hwy_tips_open_gallery_failed_JP", "アルバムを開くのに失敗しました");
        LanguageUtils.languageAll.put("hwy_tips_open_file_chooser_failed_JP", "ファイル選択子のオープンに失敗しました");
        LanguageUtils.languageAll.put("hwy_tips_image_not_exist_JP", "画像は存在しません");

        LanguageUtils.languageAll.put("hwy_browser_loading_KR", "Loading...");
        LanguageUtils.languageAll.put("hwy_browser_error_KR", "요청한 URL 찾을 수 없습니다,다시 시도해 주십시오");
        LanguageUtils.languageAll.put("hwy_tips_open_camera_failed_KR", "카메라를 열 수 없습니다");
        LanguageUtils.languageAll.put("hwy_tips_open_gallery_failed_KR", "그림책을 열 수 없음");
        LanguageUtils.languageAll.put("hwy_tips_open_file_chooser_failed_KR", "파일을 선택할 수 없음");
        LanguageUtils.languageAll.put("hwy_tips_image_not_exist_KR", "이 그림 존재하지 않습니다");
    }

    public void init(Map<String, String> params, Observer observer) {
        // only the keys are logged, the values may hold the token
        Log.d(TAG, "init: params = " + (params == null ? null : params.keySet()) + " ; observer = " + observer);
        // The observer is registered before the timer starts, so it is already attached when the
        // first task run happens with zero delay.
        HWYObservable.getInstance().addObserver(observer);
        startRedDotTask(params);
    }

    /**
     * Compares case-insensitively against each enum value's `getValue()`, and any unmatched string
     * falls back to CN. A null argument throws `NullPointerException` at the first comparison.
     */
    public void setDefaultLanguage(String language) {
        if (language.equalsIgnoreCase(HWYConstant.language.EN.getValue())) {
            defaultLanguage = HWYConstant.language.EN;
        } else if (language.equalsIgnoreCase(HWYConstant.language.JP.getValue())) {
            defaultLanguage = HWYConstant.language.JP;
        } else if (language.equalsIgnoreCase(HWYConstant.language.KR.getValue())) {
            defaultLanguage = HWYConstant.language.KR;
        } else if (language.equalsIgnoreCase(HWYConstant.language.TW.getValue())) {
            defaultLanguage = HWYConstant.language.TW;
        } else {
            defaultLanguage = HWYConstant.language.CN;
        }
    }

    /**
     * Cancels every timer already in `task`, then schedules a fresh one, so only the newest timer
     * keeps running. Cancelled timers are not removed from the list, so later calls cancel them
     * again. Each cancel has its own try, so one failure does not stop the rest.
     */
    public void startRedDotTask(Map<String, String> params) {
        if (task.size() > 0) {
            for (HWYTimer hwyTimer : task) {
                try {
                    hwyTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        HWYTimer hwyTimer = new HWYTimer();
        HWYTimerTask hwyTimerTask = new HWYTimerTask();
        // The task receives the period and the request parameters before it is scheduled.
        hwyTimerTask.period = period;
        hwyTimerTask.requestParam(params);

        // A delay of 0 runs the task at once, then repeats every `period` milliseconds, which is
        // 600000 ms, or ten minutes, unless the static field is changed first.
        hwyTimer.schedule(hwyTimerTask, 0, period);

        task.add(hwyTimer);
    }

    /**
     * Removes all observers, not only the one given to `init`, and cancels the timers but leaves
     * them in `task`. It does not clear `mParameterMap` or `closeCallback`.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
        HWYObservable.getInstance().deleteObservers();
        if (task.size() > 0) {
            for (HWYTimer hwyTimer : task) {
                try {
                    hwyTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each shorter overload passes null for what it omits. Null width and height become 0, null
     * colour strings keep the resource colour, and null params become an empty map.
     */
    public void openUrl(final Activity activity, String url) {
        openUrl(activity, url, null, null, null, null, null, null);
    }

    public void openUrl(final Activity activity, String url, HWYBrowserCloseCallback callback) {
        openUrl(activity, url, null, null, null, null, null, callback);
    }

    public void openUrl(final Activity activity, String url, Map<String, String> params, HWYBrowserCloseCallback callback) {
        openUrl(activity, url, null, null, null, null, params, callback);
    }

    public void openUrl(final Activity activity, String url, Map<String, String> params) {
        openUrl(activity, url, null, null, null, null, params, null);
    }

    public void openUrl(final Activity activity, String url, String width, String height, Map<String, String> params) {
        openUrl(activity, url, width, height, null, null, params, null);
    }

    public void openUrl(final Activity activity, String url, String width, String height, Map<String, String> params, HWYBrowserCloseCallback callback) {
        openUrl(activity, url, width, height, null, null, params, callback);
    }

    /**
     * For example, width "720" gives w = 720, while "abc" throws `NumberFormatException`, which is
     * uploaded, and w stays 0.
     */
    public void openUrl(final Activity activity, String url, String width, String height,
                        String progressHex, String controllerHex, Map<String, String> params, HWYBrowserCloseCallback callback) {
        closeCallback = callback;
        // only the keys are logged, the values may hold the token
        Log.d(TAG, "openUrl -------> url = " + url + "  params = " + (params == null ? null : params.keySet()));
        // w and h stay 0 whenever their string is missing or cannot be parsed.
        int w = 0, h = 0, progressBarColor, controllerBarColor;

        if (width != null && !TextUtils.isEmpty(width)) {
            try {
                w = Integer.parseInt(width);
            } catch (Exception e) {
                UploadLogger.getInstance().upload(e);
            }
        }

        if (height != null && !TextUtils.isEmpty(height)) {
            try {
                h = Integer.parseInt(height);
            } catch (Exception e) {
                UploadLogger.getInstance().upload(e);
            }
        }

        // Both colours start from the same resource and are overridden separately by progressHex and controllerHex.
        progressBarColor = activity.getResources().getColor(ReflectUtil.getColorId(activity, "hwy_primary_color"));
        // Both colours start from the `hwy_primary_color` resource, looked up by name through
        // `ReflectUtil`.
        controllerBarColor = activity.getResources().getColor(ReflectUtil.getColorId(activity, "hwy_primary_color"));

        // "#FF8800" is parsed as given, and "0xFF8800" becomes "#FF8800". A value like "FF8800"
        // matches neither branch and keeps the default. A bad string makes `Color.parseColor`
        // throw, which is uploaded, and the default stays.
        if (progressHex != null && !TextUtils.isEmpty(progressHex)) {
            try {
                if (progressHex.charAt(0) == '#') {
                    progressBarColor = Color.parseColor(progressHex);
                } else if (progressHex.toLowerCase().startsWith("0x")) {
                    progressBarColor = Color.parseColor("#" + progressHex.substring(2, progressHex.length()));
                }
            } catch (Exception e) {
                UploadLogger.getInstance().upload(e);
            }
        }
        if (controllerHex != null && !TextUtils.isEmpty(controllerHex)) {
            try {
                if (controllerHex.charAt(0) == '#') {
                    controllerBarColor = Color.parseColor(controllerHex);
                } else if (controllerHex.toLowerCase().startsWith("0x")) {
                    controllerBarColor = Color.parseColor("#" + controllerHex.substring(2, controllerHex.length()));
                }
            } catch (Exception e) {
                UploadLogger.getInstance().upload(e);
            }
        }

        // `fillData` calls `params.get` directly, so it needs a non-null map.
        if (params == null) {
            params = new HashMap<String, String>(1);
        }

        // Must run before the copy below, so that the copy holds this call's values.
        fillData(activity, params);

        try {
            final String openUrl = generateUrl(url);
            final int fWidth = w;
            final int fHeight = h;
            final int fProgressBarColor = progressBarColor;
            final int fControllerBarColor = controllerBarColor;
            // A copy is needed because a later `openUrl` call clears and refills `mParameterMap`
            // before this posted Runnable may run.
            final Map<String, String> fParameters = new HashMap<String, String>(mParameterMap);
            final HWYBrowserCloseCallback fCloseCallback = HWYBrowser.this.closeCallback;
            Log.d(TAG, "openUrl -------> HWYBrowser.this.closeCallback is null : " + (HWYBrowser.this.closeCallback == null));
            // Off the main thread the start is posted with the frozen copies. On the main thread
            // it starts at once, with no copy.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The parameters and closeCallback are this call's, taken when it was posted.
                        BrowserParcel parcel = new BrowserParcel(openUrl, fWidth, fHeight, fProgressBarColor, fControllerBarColor, fParameters, fCloseCallback);
                        HWYBrowserActivity.startIntent(activity, parcel);
                    }
                });
            } else {
                // Passes the shared map itself, so a later `fillData` changes what this parcel's
                // map holds.
                HWYBrowserActivity.startIntent(activity, new BrowserParcel(openUrl, w, h, progressBarColor, controllerBarColor, mParameterMap, HWYBrowser.this.closeCallback));
            }
        } catch (Exception e) {
            // Any failure here is uploaded and no activity is started.
            UploadLogger.getInstance().upload(e);
        }
    }

    /**
     * Returns `HWY_URL` for null or empty input, or when `WebAddress` throws; otherwise it returns
     * the `WebAddress` string form of the URL.
     */
    private String generateUrl(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return HWY_URL;
        }
        try {
            url = new WebAddress(url).toString();
        } catch (Exception e) {
            url = HWY_URL;
        }
        return url;
    }

    /**
     * Copies a fixed set of keys from `params`. A key the caller left out is still stored, with a
     * null value, which `HashMap` allows. For example, params holding only "uid" leave "token",
     * "uuid" and the rest mapped to null.
     */
    private void fillData(final Context context, Map<String, String> params) {
        mParameterMap.clear();
        mParameterMap.put("uuid", params.get("uuid"));
        mParameterMap.put("token", params.get("token"));
        mParameterMap.put("appid", params.get("appid"));
        mParameterMap.put("channelid", params.get("channelid"));
        mParameterMap.put("productid", params.get("productid"));
        mParameterMap.put("rzType", params.get("rzType"));

        mParameterMap.put("uid", params.get("uid"));
        mParameterMap.put("headurl", params.get("headurl"));
        mParameterMap.put("rolename", params.get("rolename"));
        mParameterMap.put("roleid", params.get("roleid"));
        mParameterMap.put("sex", params.get("sex"));
        mParameterMap.put("serverid", params.get("serverid"));
        mParameterMap.put("mac", params.get("mac"));
        mParameterMap.put("sdkv", params.get("sdkv"));
        mParameterMap.put("ycuid", params.get("ycuid"));

        String model = params.get("model");
        // An absent or empty "model" is replaced with the device's `Build.MODEL`.
        if (model == null || TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        mParameterMap.put("model", model);
        PackageManager manager = context.getPackageManager();
        try {
            // If the package lookup fails, "gamev" stays absent, because the map was cleared at
            // the start.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                mParameterMap.put("gamev", info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The release string is appended with no space, so release "13" gives "Android13".
        mParameterMap.put("os", "Android" + Build.VERSION.RELEASE);

        // Formatted as width*height in pixels, for example "1080*2340".
        String resolution = context.getResources().getDisplayMetrics().widthPixels + "*"
                + context.getResources().getDisplayMetrics().heightPixels;
        mParameterMap.put("resolution", resolution);

        // A fixed version string that matches the one logged in the constructor.
        mParameterMap.put("appv", "1.3.1.24");
    }

    /**
     * Returns the live shared map, not a copy. It is empty before the first `openUrl` call and
     * changes on every later one.
     */
    public Map<String, String> getParameterMap() {
        return mParameterMap;
    }

}
