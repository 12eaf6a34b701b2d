package com.alnora.baseproject;

import android.app.Application;
import android.util.Log;

import com.squareup.leakcanary.LeakCanary;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * XBasic库初始化
 *
 */
public class XBasicLibInit {

    public static final String TAG = "XBasicLibInit";
    /**
     * 初始化
     *
     * @param application
     * @param isDebug
     */
    public static void init(final Application application, boolean isDebug) {
        // Logs the result of isDebug(), not the isDebug argument; the two can differ.
        Log.d(TAG, isDebug()+"");
      if (isDebug) {
          // This process is dedicated to LeakCanary for heap analysis.
          // You should not init your app in this process.
          if (LeakCanary.isInAnalyzerProcess(application)) {
              // Returning here also skips XUI and XUtil setup in this process.
              return;
          }
          LeakCanary.install(application);
      }
        //初始化UI库
        XUI.init(application);
        // This call and the LeakCanary branch above both follow the isDebug argument.
        XUI.debug(isDebug);
        //工具类库初始化
        XUtil.init(application);
    }

    public static boolean isDebug() {
        return false;
    }
}
