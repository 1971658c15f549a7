package sdk.proxy.component.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dratetor.router.utils.Params;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * What a share is made of, from the game's params, and the checks before sharing.
 */
public class ShareUtils {
    private static final ShareUtils instance = new ShareUtils();

    public interface GetImageCallback {
        void onGetImageSuccess(String filePath);

        void onGetImageFail(String msg);
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    public String handleShareTitle(String appId, Params params) {
        return params.getString("share_title", "title");
    }

    public String handleShareUrl(String appId, Params params) {
        return params.getString("share_url", "url", "link");
    }

    /** An image share when the params name an image, else a link share. */
    public boolean isShareImage(String appId, Params params) {
        String image = params.getString("share_image_path", "imgUrl", "imagePath", "imageURL");
        return image != null && !image.isEmpty();
    }

    /**
     * The image as a local file: a path is taken as it is when the file exists, an http(s) URL
     * is downloaded into the cache. The callback runs on the main thread.
     */
    public void getImage(final Context context, final String imagePath, final GetImageCallback callback) {
        if (imagePath == null || !imagePath.matches("(?i)https?://.*")) {
            if (imagePath != null && new File(imagePath).isFile()) {
                callback.onGetImageSuccess(imagePath);
            } else {
                callback.onGetImageFail("image not found: " + imagePath);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(context.getCacheDir(), "share_" + Integer.toHexString(imagePath.hashCode()));
                try (InputStream in = new URL(imagePath).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetImageSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetImageFail(String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }

    public boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether KakaoTalk can take a share. */
    public boolean isAvailableIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.kakao.talk").setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
