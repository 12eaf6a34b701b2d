/*
 * Supplies a folder and a time-based file name for photos the app takes or crops; the two can be
 * joined into a full path.
 */
package com.prilario.sys.view.utils;

import android.content.Context;
import android.os.Environment;

import com.prilario.sys.SysApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照/裁剪图片用到的文件路径
 */
public class FileUtils {

    /**
     * 存放照片的目录(不存在时创建)：应用在存储卡上的图片目录，没有存储卡时用应用内部的files目录。
     * 两者都在 res/xml/file_paths.xml 的范围内，可以通过 FileProvider 交给相机。
     */
    public static String getSDPath() {
        Context context = SysApplication.instance();
        File dir = null;
        // Preference order: the app's picture folder on mounted external storage, then the
        // internal files folder, and the external storage root only when no application instance
        // is available.
        if (context != null) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            if (dir == null) {
                dir = context.getFilesDir();
            }
        } else {
            dir = Environment.getExternalStorageDirectory();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 以当前时间命名的照片文件名，如 IMG_20190101_120000_123.jpg
     */
    public static String getPhotoFileName() {
        // Two calls within the same millisecond return the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss_SSS", Locale.CHINA);
        return dateFormat.format(new Date()) + ".jpg";
    }
}
