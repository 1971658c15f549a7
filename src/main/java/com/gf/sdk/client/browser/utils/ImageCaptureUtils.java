package com.gf.sdk.client.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking and capturing images for the browser: the intents, the photo file a capture writes
 * into, and local paths for the picked URIs.
 */
public class ImageCaptureUtils {
    private static final ImageCaptureUtils INSTANCE = new ImageCaptureUtils();

    private File photo;

    public static ImageCaptureUtils getInstance() {
        return INSTANCE;
    }

    /** Prepares the file that the next capture writes into, in the external cache (the file provider's root). */
    public void init(Activity activity) {
        try {
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            photo = File.createTempFile("hwy_capture_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            photo = null;
        }
    }

    public File getPhoto() {
        return photo;
    }

    public void setPhoto(File photo) {
        this.photo = photo;
    }

    public boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public Intent getPickIntentWithMimeType(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        return intent;
    }

    public Intent getCaptureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** The URI that a picker returned, or null. */
    public Uri getPictureUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /**
     * Local paths of the URIs: a file URI gives its path; another (content) URI is copied into the
     * cache and gives the copy's path. A URI that cannot be read gives null.
     */
    public String[] uriToPath(Context context, Uri[] uris) throws IOException {
        String[] paths = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            Uri uri = uris[i];
            if (uri == null) {
                continue;
            }
            if ("file".equals(uri.getScheme())) {
                paths[i] = uri.getPath();
                continue;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    continue;
                }
                String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
                File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
                try (OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                paths[i] = copy.getAbsolutePath();
            }
        }
        return paths;
    }
}
