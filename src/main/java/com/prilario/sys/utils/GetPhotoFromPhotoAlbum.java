/*
 * Turns a picture Uri from the gallery into a filesystem path. getRealPathFromUri tries, in order,
 * a file: Uri's own path, a document Uri resolved by getDocumentPath, and a plain content: Uri's
 * MediaStore DATA column through getDataColumn. A path that is missing or unreadable falls through
 * to copyToCache, which streams the content into the app's internal cache directory. The helpers
 * mostly report failure as null rather than throwing.
 */
package com.prilario.sys.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册返回的Uri转成文件路径
 */
public class GetPhotoFromPhotoAlbum {

    /**
     * 相册选中图片的文件路径。拿不到可读的真实路径时(如只能通过ContentResolver读取)，
     * 把图片复制到缓存目录，返回副本的路径；失败返回null
     */
    public static String getRealPathFromUri(Activity context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        // A file: Uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A found path counts only if this process can read it. A path to a file that no longer
        // exists also fails canRead, so it falls back to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // Also reached for unknown schemes and authorities, so any Uri the resolver can open still
        // yields a path.
        return copyToCache(context, uri);
    }

    /**
     * Maps a document id of the form "type:value" to a path according to the provider authority.
     * For example, id "primary:DCIM/a.jpg" from external storage gives the external storage root
     * plus "/DCIM/a.jpg". Non-primary volumes, unknown authorities and malformed ids give null.
     */
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":");
            // Only the primary volume is mapped; other volumes fall through to null.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids look like "image:42": the prefix picks the MediaStore table, and the
            // number is looked up by _ID.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id carries the path itself; for example, "raw:/storage/x.jpg" gives
            // "/storage/x.jpg".
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            // Other download ids are treated as numeric row ids. A non-numeric id makes parseLong
            // throw and the method return null, which leaves the copy fallback to the caller.
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the DATA column of the first matching row. It returns null when there is no cursor, no
     * row or no such column, or when any exception is thrown. The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider does not supply the column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the Uri's bytes into a new file in the internal cache directory and returns its
     * absolute path. It returns null when the stream cannot be opened or a read or write fails.
     */
    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Named by the current time, so picks made in different milliseconds get separate
            // files. The suffix is always .jpg, whatever the source type.
            File file = new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            // Streams in 8 KB chunks. read may return fewer bytes than the buffer holds, so only
            // len bytes are written each time; -1 marks the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
