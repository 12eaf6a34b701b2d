// STAND-IN for XUtil (com.xuexiang.xutil, not served by any registry here): reads an asset file
// as UTF-8 text.
package com.xuexiang.xutil.resource;

import android.util.Log;

import com.xuexiang.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {

    /** Text of assets/fileName, or "" if it can't be read. */
    public static String readStringFromAssert(String fileName) {
        try (InputStream in = XUtil.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("ResourceUtils", "cannot read asset " + fileName, e);
            return "";
        }
    }
}
