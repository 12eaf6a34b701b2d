/*
 * Holds a storage check and a helper that flattens a bitmap onto white. changeColor draws the
 * source over a white ARGB_8888 canvas of the same size, so transparent pixels come out white and
 * the source is left unchanged.
 */
package com.prilario.sys.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 是否有可用的存储卡
     */
    public static boolean isSdcardExisting() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 透明部分换成白色(微信等分享的缩略图透明处会显示成黑色)
     *
     * @param bitmap 原图，不会被修改
     * @return 白底的新图
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
