/*
 * Starts, looks up and removes file downloads that the system DownloadManager stores in a
 * cloudlearn folder under the public Downloads directory. download scans all DownloadManager
 * records with the same URL. It then reports a running download, returns an existing local path,
 * clears a stale record, or enqueues a new request. Each enqueue records its id in idToFileName so
 * a completion broadcast can map the id back to the file name. delete matches records by URL,
 * local path or file name and removes both the records and the files. getMIMEType chooses each
 * request's MIME type from the file extension.
 */
package com.prilario.sys.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用系统的 DownloadManager 下载资料文件到 Download/cloudlearn 目录
 */
public class ADownLoaderManager {
    /**
     * download returns one of these three codes or an absolute file path, so the codes are
     * compared by value against its result.
     */
    private static final String DOWN_DOING = "downing";//正在下载，不要重复下载
    private static final String DOWN_FINISH = "doIt";//开始下载
    private static final String DOWN_NO = "noExit";//之前缓存地址被删除，返回重新下载
    private static final String DOWN_DIR = "cloudlearn";

    /**
     * 下载id对应的文件名，下载完成的广播里用来区分是哪个文件
     */
    public static Map<Long, String> idToFileName = new HashMap<>();

    /**
     * Searched before the platform MimeTypeMap, so these entries win for the listed extensions;
     * keys must be lowercase because the extension being looked up is lowercased.
     */
    private static final String[][] MIME_TABLE = {
            {"apk", "application/vnd.android.package-archive"},
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"jpg", "image/jpeg"},
            {"jpeg", "image/jpeg"},
            {"png", "image/png"},
            {"gif", "image/gif"},
            {"bmp", "image/bmp"},
            {"mp3", "audio/mpeg"},
            {"wav", "audio/x-wav"},
            {"mp4", "video/mp4"},
            {"3gp", "video/3gpp"},
            {"avi", "video/x-msvideo"},
            {"zip", "application/zip"},
            {"rar", "application/x-rar-compressed"},
    };

    /**
     * 下载文件保存的目录
     */
    public static File getDownloadDirectory() {
        // The folder is not created here; download creates it before enqueueing.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DOWN_DIR);
    }

    /**
     * 下载文件
     *
     * @param downloadManager 系统下载管理
     * @param name            保存的文件名
     * @param description     通知栏里的描述
     * @param url             下载地址
     * @param delete          为true时先删掉以前下载好的同一个文件，重新下载
     * @return "downing" 正在下载；"doIt" 已开始下载；"noExit" 以前下载过但文件已被删除(记录已清除，可重新下载)；
     * 其它为已下载好的文件路径
     */
    public static String download(DownloadManager downloadManager, String name, String description, String url, boolean delete) {
        // Expected location of the file. It is used when the record's own local URI no longer
        // points at an existing file, and it is deleted when delete is true.
        File file = new File(getDownloadDirectory(), name);
        // An empty Query has no filter, so every visible record comes back and the URL matching is
        // done by hand below.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Exact string match: the same file under a different URL counts as a separate
                    // record. A record with no URI column gives null and is skipped.
                    if (!url.equals(getString(cursor, DownloadManager.COLUMN_URI))) {
                        continue;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_RUNNING:
                        case DownloadManager.STATUS_PAUSED:
                            // A pending, running or paused record for this URL ends the scan, so
                            // the same file is not queued twice.
                            return DOWN_DOING;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // With delete, the finished record and the file are dropped and the
                            // scan continues. break only leaves the switch, so a later record can
                            // still return early; otherwise a fresh download is enqueued below.
                            if (delete) {
                                downloadManager.remove(id);
                                file.delete();
                                break;
                            }
                            // Prefers the path the record reports and falls back to the expected
                            // path. localFile returns null for non-file schemes, so a record
                            // holding a content URI uses the fallback.
                            File local = localFile(getString(cursor, DownloadManager.COLUMN_LOCAL_URI));
                            if (local != null && local.exists()) {
                                return local.getAbsolutePath();
                            }
                            if (file.exists()) {
                                return file.getAbsolutePath();
                            }
                            // The record says done but no file is left. The record is dropped and
                            // DOWN_NO is returned without enqueueing, so a second call to download
                            // is what fetches the file again.
                            downloadManager.remove(id);
                            return DOWN_NO;
                        default:
                            // 失败的记录清掉，重新下载
                            downloadManager.remove(id);
                            break;
                    }
                }
            } finally {
                // Closed in finally so the early returns inside the loop still release the cursor.
                cursor.close();
            }
        }

        // Reached when no record stopped the call: either none matched, or every match was failed
        // or removed because of delete.
        File dir = getDownloadDirectory();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(description);
        request.setMimeType(getMIMEType(name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // This destination must agree with getDownloadDirectory. Both resolve to
        // Downloads/cloudlearn/name, which download and delete rely on to find the file later.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWN_DIR + "/" + name);
        long id = downloadManager.enqueue(request);
        // Lets a completion handler look up which file an id belongs to; delete removes the entry
        // again.
        idToFileName.put(id, name);
        return DOWN_FINISH;
    }

    /**
     * 删除下载记录和已下载的文件
     *
     * @param paths 下载地址或文件路径
     */
    public static void delete(DownloadManager downloadManager, List<String> paths) {
        // A null or empty list does nothing, not even a query.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            // Each entry is URL-decoded and cut to its last path segment; for example
            // .../files/my%20notes.pdf becomes my notes.pdf.
            names.add(new File(decode(path)).getName());
        }
        List<Long> ids = new ArrayList<>();
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String uri = getString(cursor, DownloadManager.COLUMN_URI);
                    File local = localFile(getString(cursor, DownloadManager.COLUMN_LOCAL_URI));
                    // A record matches by its exact URL, its absolute local path, or just its file
                    // name. Matching by name alone also removes a record from another URL that has
                    // the same file name.
                    if ((uri != null && paths.contains(uri))
                            || (local != null && (paths.contains(local.getAbsolutePath()) || names.contains(local.getName())))) {
                        ids.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Records are removed only after the cursor is closed, not while it is being iterated.
        for (long id : ids) {
            downloadManager.remove(id);
            idToFileName.remove(id);
        }
        // Files are deleted by name in the download folder even when no record matched, so files
        // left without a record are removed as well.
        for (String name : names) {
            File file = new File(getDownloadDirectory(), name);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 根据文件后缀取MIME类型，未知的后缀返回通配类型
     */
    public static String getMIMEType(String path) {
        // Returned for null, for a name without an extension, or for a name ending in a dot.
        String type = "*/*";
        if (path == null) {
            return type;
        }
        // Decoding first lets a URL-encoded path still give its extension; taking the name first
        // ignores dots in folder names.
        String fileName = new File(decode(path)).getName();
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return type;
        }
        // Locale.ROOT keeps lowercasing the same in every locale, for example in Turkish, so PDF
        // becomes pdf.
        String end = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String[] mime : MIME_TABLE) {
            if (mime[0].equals(end)) {
                return mime[1];
            }
        }
        String fromMap = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return fromMap != null ? fromMap : type;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column gives null instead of passing index -1 to getString.
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static File localFile(String localUri) {
        if (localUri == null) {
            return null;
        }
        Uri uri = Uri.parse(localUri);
        // Only file: URIs become a File. content: and other schemes give null, which the callers
        // treat as no local file.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        return null;
    }

    private static String decode(String path) {
        try {
            return URLDecoder.decode(path, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return path;
        }
    }
}
