/*
 * Starts a camera app to save a full-size photo at a path the caller chooses. Missing parent
 * folders are made first. The file goes to the camera as a FileProvider content Uri on Android 7.0
 * and above, or as a file: Uri before that. The result arrives in the activity's onActivityResult
 * with the given request code.
 */
package com.prilario.sys.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.prilario.sys.common.Constant;

import java.io.File;
import java.io.IOException;

/**
 * 调用相机拍照
 */
public class TakePhotoUtils {

    /**
     * 打开相机，照片写到 path；结果在 activity 的 onActivityResult(requestCode) 里返回
     *
     * @param requestCode 请求码
     * @param activity    发起的界面
     * @param path        照片保存的完整路径
     */
    public static void loadCamera(int requestCode, Activity activity, String path) {
        File photoFile = new File(path);
        File parent = photoFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上通过FileProvider把文件交给相机
            uri = FileProvider.getUriForFile(activity, Constant.AUTHORITY, photoFile);
            // The camera app needs both grants to write into the content Uri. Constant.AUTHORITY
            // must match the provider declared for this app and cover the path, or getUriForFile
            // throws.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // On older versions the empty file is created in advance; a failure is only logged,
            // and the camera still opens.
            if (!photoFile.exists()) {
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // When no app handles the capture intent, a toast is shown instead of a crash.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showToast(activity, "未找到相机");
        }
    }
}
