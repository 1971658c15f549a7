/*
 * Configure it by chaining with, load, ignoreBy, setTargetDir and setCompressListener, then call
 * launch. launch posts onStart to the main thread and runs compress on the shared executor pool.
 * When compress finishes, it posts onSuccess with the result file, or onError with any exception
 * thrown. A listener must be set before launch. compress first reads only the image bounds to pick
 * a power-of-two sample size, then decodes the image and writes the JPEG.
 */
package com.gf.sdk.client.browser.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.gf.sdk.client.utils.thread.ExecutorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image compression before upload: a file of at most ignoreBy KB passes unchanged; a larger one
 * is decoded at a reduced size (longest side at most MAX_SIDE) and written as a JPEG into the
 * target dir. A larger file that is not an image fails. Runs off the main thread; the listener
 * hears on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    /**
     * The threshold is in KB; the default of 100 lets files of up to 102400 bytes pass unchanged.
     */
    private int ignoreBy = 100;
    private File file;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        ExecutorManager.getInstance().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private File compress() throws IOException {
        // Example: with ignoreBy 100, a file of 102400 bytes is returned as is, while one of
        // 102401 bytes goes on. A missing file has length 0 and passes too.
        if (file.length() <= ignoreBy * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        // A bounds-only decode leaves outWidth and outHeight at -1 when the file cannot be
        // decoded, so side is not positive here.
        if (side <= 0) {
            throw new IOException("not an image: " + file);
        }
        options.inSampleSize = 1;
        // Example: side 4000 tries 1, then 2, then 4, because 4000/2 = 2000 is over 1280 and
        // 4000/4 = 1000 is not. The decode then uses sample size 4, giving a longest side of about
        // 1000.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // Without a target dir the output goes to the app's cache dir. mkdirs leaves an existing
        // dir as it is.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // The bitmap is recycled even when writing fails. The file is returned only after its
            // stream has closed.
            bitmap.recycle();
        }
        return out;
    }
}
