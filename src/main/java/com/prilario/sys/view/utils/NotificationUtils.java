/*
 * Returns a NotificationCompat builder with the title, text and current time set. On Android 8.0
 * and later it first makes sure the app's single default channel exists.
 */
package com.prilario.sys.view.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知工具
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "sys_default";
    private static final String CHANNEL_NAME = "消息通知";

    /**
     * 带标题和内容的通知Builder；8.0以上先建好通知渠道
     */
    public static NotificationCompat.Builder getNotification(Context context, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The lookup makes repeat calls cheap and leaves an existing channel untouched; a null
            // manager just skips creation.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // Below 8.0, NotificationCompat ignores the channel id.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis());
    }
}
