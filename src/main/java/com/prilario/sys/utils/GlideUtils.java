/*
 * Static helpers around Glide: one group clears Glide's disk and memory caches and an external
 * cache folder, and the other builds one Glide request per call and loads it into an ImageView.
 * Cache clearing follows thread rules: the disk clear is moved off the main thread, while the
 * memory clear only runs on it. Every load method does nothing when the context is null. The load
 * methods differ in crop, placeholder, bitmap-only decoding, transformation and disk-cache
 * strategy.
 */
package com.prilario.sys.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

public class GlideUtils {

    /**
     * Clears both Glide caches, then recursively deletes the image_manager_disk_cache folder
     * inside the external cache directory, including the folder itself. When called on the main
     * thread the disk clear runs on a new thread, so it may still be running when this method
     * returns.
     */
    public static void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        deleteFolderFile(ImageExternalCatchDir, true);
    }

    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide's disk clear must not run on the main thread, so there it is handed to a new
            // thread; on any other thread it runs inline. Exceptions are only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中另开线程清理磁盘缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageMemoryCache(Context context) {
        try {
            // Memory is cleared only on the main thread; from any other thread this method
            // silently does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空图片磁盘缓存
     *
     * @param filePath 缓存目录
     */
    private static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Depth-first: children are deleted before their folder, and a folder is removed only if
        // it is empty afterwards, so a child that fails to delete keeps its parents. Children are
        // always deleted, since the recursion passes true; deleteThisPath only decides the top
        // path. A path that does not exist is not a directory, and deleting it does nothing.
        // Exceptions are printed and end that level of the walk.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses CircleTransform as the transformation and DiskCacheStrategy.SOURCE, which keeps only
     * the original downloaded data on disk. The request follows the lifecycle of context.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context != null) {
            Glide.with(context).
                    load(url)
                    .centerCrop()
                    .transform(new CircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public static void loadCircleImagePlaceholder(Context context, String url, ImageView imageView, Integer placeholder) {
        if (context != null) {
            // Same request as loadCircleImage plus a placeholder resource shown while loading.
            // placeholder is unboxed to an int, so it must not be null.
            Glide.with(context).
                    load(url)
                    .centerCrop()
                    .placeholder(placeholder)
                    .transform(new CircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public static void loadImage(final Context context, Object object, ImageView imageView) {
        if (context != null) {
            // asBitmap decodes the source as a still bitmap, so an animated source shows a single
            // frame. object may be any model Glide accepts, such as a URL string, File or resource
            // id.
            Glide.with(context)
                    .load(object)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public static void loadImagePlaceholder(final Context context, Object object, ImageView imageView, Integer placeholder) {
        if (context != null) {
            // Same as loadImage, with a placeholder resource that is unboxed and so must not be
            // null.
            Glide.with(context)
                    .load(object)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public static void loadImageWithLocation(Context context, Object object, ImageView imageView, Integer placeholder) {
        if (context != null) {
            // Center-crops but keeps Glide's default disk-cache strategy instead of SOURCE, and
            // does not force bitmap decoding.
            Glide.with(context)
                    .load(object)
                    .centerCrop()
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }

    public static void loadImageWithLocationCenter(Context context, Object object, ImageView imageView, Integer placeholder) {
        if (context != null) {
            // No crop or transformation is set, so the ImageView's own scale type decides the fit.
            Glide.with(context)
                    .load(object)
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }

    public static void loadRounedCorners(Context context, String url, ImageView imageView, Integer placeholder) {
        if (context != null) {
            // Applies CenterCrop first and then GlideRoundTransform with the argument 5, in that
            // order.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(placeholder)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(imageView);
        }
    }

    public static void loadRounedCornersWithLocation(Context context, Integer localtion, ImageView imageView) {
        if (context != null) {
            // Same as loadRounedCorners, but for a local resource id and with no placeholder.
            Glide.with(context)
                    .load(localtion)
                    .asBitmap()
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(imageView);
        }
    }

    public static void loadZImage(final Context context, Object url, ImageView imageView) {
        if (context != null) {
            // Builds the same request as loadImage.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

}
