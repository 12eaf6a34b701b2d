/*
 * Downloads an app update APK through the system DownloadManager and opens the installer when the
 * download completes. initDownMessage enqueues the request and stores its id in the static
 * downloadId. One static receiver is attached to an activity by registerReceiver and detached by
 * unRegisterReceiver. It reacts only to the completion broadcast for that id, queries the status,
 * and then either calls installApk or shows a failure toast. One update download is tracked at a
 * time, and a new request is refused while the tracked one is pending, running or paused.
 */
package com.prilario.sys.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用内更新：用系统的 DownloadManager 下载新版本apk到 Download/sys，下载完成后打开安装界面。
 * 完成的广播由 registerReceiver 注册的界面接收。
 */
public class AppInnerDownLoaderUtils {
    private static final String APK_DIR = "sys";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * -1 means nothing is tracked. It is reset before the status is read, so a given completion is
     * handled at most once.
     */
    private static long downloadId = -1;

    /**
     * A single static instance, so registering it in one activity and unregistering it in another
     * refer to the same receiver.
     */
    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Skips completions of other downloads, such as files started by ADownLoaderManager,
            // and any broadcast that arrives after the tracked one was handled.
            if (id == -1 || id != downloadId) {
                return;
            }
            downloadId = -1;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            if (cursor == null) {
                return;
            }
            try {
                // If the record is gone, for example removed by the user, there is no row and
                // nothing happens.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        int index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        // The index check covers a missing local URI column; installApk can still
                        // get the URI from the id.
                        installApk(context, downloadManager, id, index >= 0 ? cursor.getString(index) : null);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        DialogUtils.showToast(context, "下载失败");
                    }
                }
            } finally {
                cursor.close();
            }
        }
    };

    /**
     * 开始下载新版本
     *
     * @param context     上下文
     * @param name        apk文件名
     * @param description 通知栏里的描述，为空时显示"正在下载新版本"
     * @param url         下载地址
     * @param delete      为true时先删除同名的旧apk
     */
    public static void initDownMessage(Context context, String name, String description, String url, boolean delete) {
        // A null or empty URL is rejected before the DownloadManager is touched.
        if (TextUtils.isEmpty(url)) {
            DialogUtils.showToast(context, "下载地址错误");
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only a tracked download that is still active blocks the request; a finished or vanished
        // one lets a new request through.
        if (downloadId != -1 && isRunning(downloadManager, downloadId)) {
            DialogUtils.showToast(context, "拼命下载中~~");
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        if (delete && file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(TextUtils.isEmpty(description) ? "正在下载新版本" : description);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_DIR + "/" + name);
        // Replaces any earlier id, so on completion only the latest request gets installed.
        downloadId = downloadManager.enqueue(request);
        // 记下文件名：BaseActivity 的下载广播看到 .apk 就不处理。这一条不删除，
        // 因为两个广播接收的先后不定
        ADownLoaderManager.idToFileName.put(downloadId, name);
        DialogUtils.showToast(context, "开始下载");
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        // Falls back to the package name when the label is empty or the package lookup fails.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = packageManager.getApplicationLabel(applicationInfo);
            if (!TextUtils.isEmpty(label)) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return context.getPackageName();
    }

    /**
     * 注册下载完成的广播(onResume里调用)
     */
    public static void registerReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the registration states its export flag; RECEIVER_EXPORTED lets the system
        // download service deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 广播来自系统的下载服务
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    /**
     * 注销下载完成的广播(onPause里调用)
     */
    public static void unRegisterReceiver(Activity activity) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught so unbalanced pause calls do not crash.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 没有注册过
        }
    }

    /**
     * True only for pending, running or paused. A null cursor, a missing record or any other
     * status counts as not running.
     */
    private static boolean isRunning(DownloadManager downloadManager, long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_PENDING
                        || status == DownloadManager.STATUS_RUNNING
                        || status == DownloadManager.STATUS_PAUSED;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private static void installApk(Context context, DownloadManager downloadManager, long id, String localUri) {
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = downloadManager.getUriForDownloadedFile(id);
        } else {
            // Older versions prefer the record's file URI and fall back to the content URI.
            apkUri = localUri != null ? Uri.parse(localUri) : downloadManager.getUriForDownloadedFile(id);
        }
        if (apkUri == null) {
            DialogUtils.showToast(context, "下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_TYPE);
        // NEW_TASK lets startActivity work even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device with no handler for the APK type gets a toast instead of a crash.
            DialogUtils.showToast(context, "无法打开安装程序");
        }
    }
}
