/*
 * Fetches images through Glide and writes them to external storage, and also copies files byte by
 * byte. save() has Glide decode the URL as a bitmap and re-encode it to bytes; when the bytes
 * arrive, savaBitmap writes them into a "sys" folder under the external storage root and reports
 * the full path through SaveSuccess. tongSave blocks on Glide's download-only future and returns
 * the downloaded file. I/O errors are printed and swallowed everywhere except in tongSave, which
 * passes them to its caller.
 */
package com.prilario.sys.view.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureDownloadUtils {
    /**
     * Receives the full path of the written file, and is called only after the write finished
     * without an IOException.
     */
    public interface SaveSuccess{
        void saveSuccess(String path);
    }
    /**
     * Does nothing when external storage state is not MEDIA_MOUNTED, so the callback never fires
     * then; an existing file with the same name is truncated and overwritten.
     */
    private static void savaBitmap(String fileName, byte[] bitmap,SaveSuccess saveSuccess) {
        FileOutputStream outputStream = null;
        //判断SD卡的状态
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //获取根目录SD卡的目录给file对象
            try {
                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/sys";
                File dirFile = new File(path);
                if(!dirFile.exists()){
                    dirFile.mkdirs();
                }
                // For example, fileName "a.jpg" yields "<canonical root>/sys/a.jpg", which is the
                // path handed to the callback.
                path = path + "/" + fileName;
                outputStream = new FileOutputStream(path);
                outputStream.write(bitmap);
                if(saveSuccess != null) {
                    saveSuccess.saveSuccess(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream stays null when opening failed, for example because the folder could
                // not be created, so close is only attempted on an opened stream.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    // 复制文件
    public static void copy(File file,File targetFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(targetFile);
            byte[] bts = new byte[1024];
            int len;
            // The loop ends when read returns -1 at end of file, and only len bytes are written
            // each pass; for example, a 2348-byte file is copied as 1024, 1024 and 300 bytes.
            while((len = fis.read(bts)) > 0) {
                fos.write(bts, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(fis != null) {
                    fis.close();
                }
                if(fos != null ) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any Glide failure or thread interruption surfaces from target.get() as the thrown Exception.
     */
    public static File tongSave(Context context, String url, String fileName) throws Exception{
        FutureTarget<File> target =  Glide.with(context)
                .load(url)
                .downloadOnly(500,500);
        File imagefile = target.get();//需要放在子线程
        return imagefile;
    }

    public static void save(Context context, String url, final String fileName, final SaveSuccess success){
        // Glide delivers the byte array to this target on the main thread, so the file write in
        // savaBitmap runs there too.
        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    savaBitmap(fileName, resource,success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {

            }
        });
    }
}
