/*
 * Hosts the in-app web browser: a launcher stores the close callback and packs a BrowserParcel
 * into the intent, and onCreate builds a Browser dialog from it, loads the URL and sends a one-off
 * analytics hit on a background thread. While the activity lives, a red-dot observer turns
 * HWYRedDot state into JSON and posts it through a main-looper handler to the page's onRecvRedDot
 * handler. Gallery, file and camera requests go through a permission check, then
 * startActivityForResult, and every outcome ends in parseResult so the page always gets a path or
 * null. onDestroy undoes what onCreate set: the observer, the polling period and the login flag.
 */
package com.gf.sdk.client.browser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gf.sdk.client.browser.bridge.BridgeWebView;
import com.gf.sdk.client.browser.bridge.HWYBrowserCloseCallback;
import com.gf.sdk.client.browser.model.BrowserParcel;
import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.browser.permission.Permissions4M;
import com.gf.sdk.client.browser.permission.wrapper.ListenerWrapper;
import com.gf.sdk.client.browser.task.HWYObservable;
import com.gf.sdk.client.browser.utils.ImageCaptureUtils;
import com.gf.sdk.client.browser.utils.LanguageUtils;
import com.gf.sdk.client.browser.widgets.Browser;
import com.gf.sdk.client.usdk.USdk;
import com.gf.sdk.client.utils.exception.UploadLogger;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class HWYBrowserActivity extends Activity {
  private static final String TAG = HWYConstant.LOGGER_TAG + HWYBrowserActivity.class.getName();

  private Browser mBrowser;
  private static final int REQ_IMG_PICKER = 100;
  private static final int REQ_IMG_CAPTURE = 101;
  private static final int REQ_FILE_PICKER = 102;
  public static final int REQ_RTP_CAMERA = 201;
  public static final int REQ_RTP_WRITE = 202;

  private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";
  /**
   * Held statically so onCreate can fall back to it when the parcel arrives with a null
   * closeCallback; it is overwritten on every startIntent call.
   */
  private static HWYBrowserCloseCallback closeCallback;

  /**
   * Mirrors the capture target file so it can be saved and restored across instance-state changes.
   */
  private File mRestorePhotoFile;
  private ImageCaptureUtils mImageCaptureUtils;

  /**
   * Must be called before the activity starts, because it sets the static closeCallback that
   * onCreate reads.
   */
  public static void startIntent(Context context, BrowserParcel args) {
    Log.d(TAG, "startIntent -------> BrowserParcel.closeCallback is null : " + (args.closeCallback == null));
    closeCallback = args.closeCallback;
    Intent intent = new Intent(context, HWYBrowserActivity.class);
    Bundle b = new Bundle();
    b.putParcelable("args", args);
    intent.putExtras(b);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Autofill exclusion is only applied on API 26 and later, where setImportantForAutofill
    // exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
    mImageCaptureUtils = ImageCaptureUtils.getInstance();
    mImageCaptureUtils.init(this);

    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // Without extras there is nothing to open, so the activity finishes at once in the else
    // branch.
    if (bundle != null) {
      BrowserParcel args = bundle.getParcelable("args");
      Log.d(TAG, "onCreate -------> BrowserParcel.closeCallback is null : " + (args.closeCallback == null));
      Log.d(TAG, "onCreate -------> HWYBrowserActivity.closeCallback is null : " + (closeCallback == null)
          + "  HWYBrowserActivity.closeCallback = " + closeCallback);
      mBrowser = new Browser(HWYBrowserActivity.this, args.width, args.height, args.progressBarColor,
          args.controllerBarColor, args.closeCallback == null ? closeCallback : args.closeCallback);
      // The browser is a dialog shown over this activity, so dismissing it is what ends the
      // activity.
      mBrowser.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          // 关闭 HWYBrowserActivity
          finish();
        }
      });
      mBrowser.show();
      // Linked only after show(), so the layout can reach this activity for pickers and permission
      // prompts.
      mBrowser.getBrowserLayout().setRelateActivity(HWYBrowserActivity.this);
      // 进行GlobalClick 统计
      new Thread() {
        @Override
        public void run() {
          HttpURLConnection connection = null;
          try {
            // Uses ycuid when it is present and non-empty, otherwise uid; for example, ycuid ""
            // with uid "42" puts p=42. The page URL is URL-encoded, so its own query does not
            // break this one.
            String url = String.format(
                "https://gc2.analytics.example/_e.gif?p=%s&m=%s&si=hwy_android&a=0&th=%s&ep=webView&au=%s",
                args.params.get("ycuid") == null || args.params.get("ycuid").equals("") ? args.params.get("uid")
                    : args.params.get("ycuid"),
                args.params.get("mac"), args.params.get("appid"),
                URLEncoder.encode(args.url, "UTF-8"));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            if (connection.getResponseCode() == 200) {
              Log.d(TAG, "onCreate -------> gc success : " + url);
            } else {
              Log.d(TAG, "onCreate -------> gc fail : " + url);
            }
            // Only reached on success; if an exception is thrown the connection is left without
            // disconnect and the error is just printed.
            connection.disconnect();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }.start();

      // 标记为已登录并开始登录统计
      USdk.getInstance().isLogin = true;
      USdk.getInstance().startLoginAnalysis();

      mBrowser.openUrl(args.url, args.params);
      // 启动一个计时器小红点后台网络请求
      HWYObservable.getInstance().addObserver(redDotObserver);
      // Red-dot polling runs every 15 s (15 × 1000 ms) while the browser is open; onDestroy
      // restores 10 minutes (10 × 60 × 1000 ms).
      HWYBrowser.period = 15 * 1000L;
      HWYBrowser.getInstance().startRedDotTask(args.params);

    } else {
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Stores the pending capture file so a capture that outlives the process can still be resolved
    // in onActivityResult.
    if (mImageCaptureUtils != null) {
      mRestorePhotoFile = ImageCaptureUtils.getInstance().getPhoto();
      if (mRestorePhotoFile != null)
        outState.putSerializable(EXTRA_RESTORE_PHOTO, mRestorePhotoFile);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (mImageCaptureUtils != null) {
      // Puts the saved file back into the shared ImageCaptureUtils, which the REQ_IMG_CAPTURE
      // branch reads from.
      mRestorePhotoFile = (File) savedInstanceState.getSerializable(EXTRA_RESTORE_PHOTO);
      mImageCaptureUtils.setPhoto(mRestorePhotoFile);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (mBrowser != null) {
      // Key handling, including Back, is left entirely to the browser once it exists.
      return mBrowser.onKeyDown(keyCode, event);
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mBrowser != null) {
      mBrowser.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mBrowser != null) {
      mBrowser.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mBrowser != null) {
      mBrowser.onDestroy();
    }
    HWYObservable.getInstance().deleteObserver(redDotObserver);
    HWYBrowser.period = 10 * 60 * 1000L;
    USdk.getInstance().isLogin = false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // Cancels and failures still call parseResult(null) so the page's pending file request is
    // answered.
    if (resultCode != RESULT_OK) {
      parseResult(null);
      return;
    }
    String result = null;
    switch (requestCode) {
      case REQ_IMG_PICKER:
      case REQ_FILE_PICKER:
        try {
          // Picker results are resolved from the returned content Uri to a file path; only the
          // first path is used.
          String[] choose = mImageCaptureUtils.uriToPath(this, new Uri[] { mImageCaptureUtils.getPictureUri(this, intent) });
          if (choose != null && choose.length > 0) {
            result = choose[0];
          }
        } catch (Exception e) {
          UploadLogger.getInstance().upload(e);
        }
        break;
      case REQ_IMG_CAPTURE:
        // The camera writes into the file set up beforehand, so the result is that file's path,
        // not data from the intent.
        if (mImageCaptureUtils != null && mImageCaptureUtils.getPhoto() != null)
          result = mImageCaptureUtils.getPhoto().getAbsolutePath();
        break;
    }
    parseResult(result);
  }

  /**
   *
   * @param result
   *          需要返回给JS网页的文件路径，未取到则为 null。
   */
  private void parseResult(final String result) {
    // Drops the result silently if the browser or its layout is already gone.
    if (mBrowser != null && mBrowser.getBrowserLayout() != null) {
      mBrowser.getBrowserLayout().onResult(result);
    }
  }

  /**
   * Open a file chooser via file manager ,that can choose any file.
   */
  public void openFileChooser() {
    // Picking any file still asks for external-storage write permission first; a denial reports
    // null to the page.
    requestWritePermission(new ListenerWrapper.PermissionRequestListener() {
      @Override
      public void permissionGranted(int code) {
        pickFile();
      }

      @Override
      public void permissionDenied(int code) {
        String msg = LanguageUtils.getContent("hwy_tips_open_gallery_failed");
        Log.e(TAG, " openFileChooser permissionDenied: " + msg);
        Toast.makeText(HWYBrowserActivity.this,
            LanguageUtils.getContent("hwy_tips_open_gallery_failed"), Toast.LENGTH_SHORT)
            .show();
        parseResult(null);
      }

      @Override
      public void permissionRationale(int code) {
      }
    });
  }

  public void pickFile() {
    try {
      startActivityForResult(mImageCaptureUtils.getPickIntentWithMimeType("*/*"), REQ_FILE_PICKER);
    } catch (Exception e) {
      Toast.makeText(HWYBrowserActivity.this,
          LanguageUtils.getContent("hwy_tips_open_file_chooser_failed"),
          Toast.LENGTH_SHORT).show();
      parseResult(null);
    }
  }

  /**
   * Open a pick intent for pick image from Gallery or some others.
   */
  public void openGallery() {
    requestWritePermission(new ListenerWrapper.PermissionRequestListener() {
      @Override
      public void permissionGranted(int code) {
        pickImage();
      }

      @Override
      public void permissionDenied(int code) {
        String msg = LanguageUtils.getContent("hwy_tips_open_gallery_failed");
        Log.e(TAG, " openGallery permissionDenied: " + msg);
        Toast.makeText(HWYBrowserActivity.this,
            LanguageUtils.getContent("hwy_tips_open_gallery_failed"), Toast.LENGTH_SHORT)
            .show();
        parseResult(null);
      }

      @Override
      public void permissionRationale(int code) {
      }
    });
  }

  private void pickImage() {
    try {
      startActivityForResult(mImageCaptureUtils.getPickIntentWithMimeType("image/*"), REQ_IMG_PICKER);
    } catch (Exception e) {
      e.printStackTrace();
      String msg = LanguageUtils.getContent("hwy_tips_open_gallery_failed");
      Log.e(TAG, " pickImage : " + msg);
      Toast.makeText(HWYBrowserActivity.this,
          LanguageUtils.getContent("hwy_tips_open_gallery_failed"),
          Toast.LENGTH_SHORT).show();
      parseResult(null);
    }
  }

  /**
   * Open a image capture intent for capture photo and save it into [getPhoto]
   * which you can get from @see
   * ImageCaptureUtils#getInstance().getPhoto
   */
  public void openCamera() {
    String failedTips = LanguageUtils.getContent("hwy_tips_open_camera_failed");
    // Both checks run before asking for camera permission: without a camera or a target photo file
    // there is nothing to capture into.
    if (!mImageCaptureUtils.hasCamera(this)) {
      Log.e(TAG, "openCamera: no Camera  " + failedTips);
      Toast.makeText(HWYBrowserActivity.this,
          failedTips,
          Toast.LENGTH_SHORT).show();
      parseResult(null);
      return;
    }
    if (mImageCaptureUtils.getPhoto() == null) {
      Log.e(TAG, "openCamera: [getPhoto] is null " + failedTips);
      Toast.makeText(HWYBrowserActivity.this,
          failedTips,
          Toast.LENGTH_SHORT).show();
      parseResult(null);
      return;
    }
    requestCameraPermission(new ListenerWrapper.PermissionRequestListener() {
      @Override
      public void permissionGranted(int code) {
        captureImage();
      }

      @Override
      public void permissionDenied(int code) {
        Log.e(TAG, "openCamera: permissionDenied  i " + code + " : " + failedTips);
        Toast.makeText(HWYBrowserActivity.this, failedTips, Toast.LENGTH_SHORT).show();
        parseResult(null);
      }

      @Override
      public void permissionRationale(int code) {
      }
    });
  }

  private void captureImage() {
    try {
      Uri uri;
      // Below API 24 a plain file Uri is passed; from API 24 on a FileProvider content Uri is
      // needed instead.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        uri = Uri.fromFile(mImageCaptureUtils.getPhoto());
      } else {
        // The authority is the package name plus ".provider", e.g. "com.game" gives
        // "com.game.provider", and it must match the authority declared for HWYFileProvider.
        uri = HWYFileProvider.getUriForFile(this, getPackageName() + ".provider", mImageCaptureUtils.getPhoto());
      }
      startActivityForResult(mImageCaptureUtils.getCaptureIntent(uri), REQ_IMG_CAPTURE);
    } catch (Exception e) {
      e.printStackTrace();
      // The page is answered with null before the toast, so a failed launch never leaves it
      // waiting.
      parseResult(null);
      String msg = LanguageUtils.getContent("hwy_tips_open_camera_failed");
      Log.e(TAG, "captureImage: " + msg);
      Toast.makeText(HWYBrowserActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Make a sure your app has write permission if you want to pick a file from
   * SDCard.
   *
   */
  private void requestWritePermission(ListenerWrapper.PermissionRequestListener p) {
    Permissions4M.get(HWYBrowserActivity.this)
        // 验证权限
        .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 请求码
        .requestCodes(REQ_RTP_WRITE)
        // 权限示例类型
        .requestPageType(1)
        // 设置监听
        .requestListener(p)
        // 执行请求
        .request();
  }

  private void requestCameraPermission(ListenerWrapper.PermissionRequestListener p) {
    Permissions4M.get(HWYBrowserActivity.this)
        // 验证权限
        .requestPermissions(Manifest.permission.CAMERA)
        // 请求码
        .requestCodes(REQ_RTP_CAMERA)
        // 权限示例类型
        .requestPageType(1)
        // 设置监听
        .requestListener(p)
        // 执行请求
        .request();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Passes the result to Permissions4M first, which in turn calls the listener given in
    // requestWritePermission or requestCameraPermission.
    Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * 小红点提示：在主线程把结果json字符串传给网页的 onRecvRedDot
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      // 1001 is the same what value redDotObserver sets; other messages are ignored.
      if (msg.what == 1001) {
        String result = msg.getData().getString("result");
        Log.d(TAG, "handleMessage: red dot  for browser ****************** result : " + result);
        Log.d(TAG, "handleMessage: thread : " + Thread.currentThread());
        BridgeWebView webView = ((BridgeWebView) mBrowser.getBrowserLayout().getWebView());
        webView.callHandler("onRecvRedDot", result, null);
      }
    }
  };

  /**
   * Reduces each red-dot entry to its "status" value, e.g. {"mail":{"status":1,...}} becomes
   * {"mail":1}; with no entries the page receives "{}".
   */
  private Observer redDotObserver = new Observer() {
    @Override
    public void update(Observable observable, Object data) {
      String result = null;
      Map<String, Object> map = new HashMap<String, Object>();
      Map<String, Map<String, Long>> all = HWYRedDot.getInstance().getAll();
      if (all != null && all.size() > 0) {
        for (Map.Entry<String, Map<String, Long>> entry : all.entrySet()) {
          map.put(entry.getKey(), entry.getValue().get("status"));
        }
      }
      JSONObject resultObj = new JSONObject(map);
      result = resultObj.toString();
      Log.d(TAG, "update: red dot  for browser ****************** result : " + result);
      Log.d(TAG, "update: thread : " + Thread.currentThread());

      Message msgObj = new Message();
      msgObj.what = 1001;
      Bundle bundle = new Bundle();
      bundle.putString("result", result);
      msgObj.setData(bundle);
      // Hands the JSON to mHandler instead of calling the WebView here, since this update may not
      // run on the main thread.
      if (mHandler != null) {
        mHandler.sendMessage(msgObj);
      }
    }
  };
}
