// STAND-IN for Luban (top.zibin.luban, not served by any registry here): shrinks each loaded picture
// on a worker thread (sampled decode, EXIF rotation, JPEG q60 into the cache folder).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final long IGNORE_BYTES = 100 * 1024;   // smaller files are passed through
    private static final int MAX_LONG_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban-compress");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses every loaded file; each one reports onStart then onSuccess or onError. */
    public void launch() {
        final OnCompressListener l = listener;
        for (final File file : files) {
            post(() -> { if (l != null) l.onStart(); });
            EXECUTOR.execute(() -> {
                try {
                    final File result = compress(file);
                    post(() -> { if (l != null) l.onSuccess(result); });
                } catch (final Throwable e) {
                    post(() -> { if (l != null) l.onError(e); });
                }
            });
        }
    }

    private void post(Runnable task) {
        handler.post(task);
    }

    private File compress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new FileNotFoundException("no such picture: " + source);
        }
        if (source.length() <= IGNORE_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_LONG_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode picture: " + source);
        }
        int degrees = rotation(source);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        boolean written = false;
        try (OutputStream out = new FileOutputStream(target)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            if (!written) {
                target.delete();
            }
            bitmap.recycle();
        }
        if (!written) {
            throw new IOException("cannot encode " + source);
        }
        return target;
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
