package com.prilario.sys.view.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prilario.sys.view.utils.NotificationUtils;

import java.lang.reflect.Method;

/**
 * 通知帮助类
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    /**
     * Build and display a notification
     *
     * @param context     the context to use to notify the NotificationManager
     * @param intent      the Intent launched when the notification is tapped
     * @param iconId      the id of the icon resource
     * @param title       the notification's title
     * @param contentText the notification's message body
     * @param overwrite   true if you want the previous notification to be cancelled
     *                    before displaying this notification, false if you want them
     *                    accumulated
     * @param disable     true to apply the default sound, vibration and lights
     * @param alert       true to skip displaying the notification
     */
    public static NotificationManager addNotificaction(int id, Context context, Intent intent, int iconId, String tickerText, String title, String contentText, boolean overwrite, boolean disable, boolean alert) {
        // Returns the manager even when nothing is posted. alert true skips display entirely;
        // disable true adds the default sound, vibration and lights.
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        if (!alert) {
            if (overwrite) {
                // Cancelling the same id first removes the old notification instead of updating it
                // in place.
                mNotificationManager.cancel(id);
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes calls with equal intents share one
            // PendingIntent. The latest extras then replace those of notifications still shown.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = NotificationCreator.createNotification(context, contentIntent, title, contentText, iconId);
            notification.tickerText = tickerText;
            // Plain assignment replaces every flag the builder set, so the notification is
            // dismissed on tap despite setAutoCancel(false).
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // 使用默认的声音、振动和灯光
            if (disable) {
                notification.defaults = Notification.DEFAULT_ALL;
            }

            mNotificationManager.notify(id, notification);
        }
        return mNotificationManager;
    }

    public static class NotificationCreator {

        private static Notification buildNotificationPreHoneycomb(Context context, PendingIntent contentIntent, String title, String message, int iconId) {
            Notification notification = new Notification(iconId, "", System.currentTimeMillis());
            try {
                Method deprecatedMethod = notification.getClass().getMethod("setLatestEventInfo", new Class[]{Context.class, CharSequence.class, CharSequence.class, PendingIntent.class});
                deprecatedMethod.invoke(notification, context, title, message, contentIntent);
            } catch (Exception e) {
            }
            return notification;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private static Notification buildNotificationWithBuilder(Context context, PendingIntent contentIntent, String title, String message, int iconId) {
            final NotificationCompat.Builder notifyBuilder = NotificationUtils.getNotification(context, title, message);
            notifyBuilder.setContentIntent(contentIntent).setSmallIcon(iconId).setAutoCancel(false);

            // build() exists only from API 16; older versions use getNotification().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return notifyBuilder.build();
            }

            return notifyBuilder.getNotification();
        }

        /**
         * Always takes the builder path.
         */
        public static Notification createNotification(Context context, PendingIntent contentIntent, String title, String message, int iconId) {
            return buildNotificationWithBuilder(context, contentIntent, title, message, iconId);
        }

        public static boolean isNotificationBuilderSupported() {
            boolean solution = false;
            try {
                // True only on API 11 or later when Notification.Builder can be loaded.
                if (Build.VERSION.SDK_INT >= 11 && Class.forName("android.app.Notification$Builder") != null) {
                    solution = true;
                }
            } catch (ClassNotFoundException e) {
                solution = false;
            }
            return solution;
        }
    }
}
