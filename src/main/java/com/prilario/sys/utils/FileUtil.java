package com.prilario.sys.utils;

import android.content.Context;

import com.prilario.sys.SysApplication;

import java.io.File;

/**
 * 缓存目录: the app's external cache folder, or its internal one where there is no external
 * storage; made when missing.
 */
public class FileUtil {

    public static File getCacheDirectory() {
        Context context = SysApplication.instance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
