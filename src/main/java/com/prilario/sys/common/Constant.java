package com.prilario.sys.common;

/**
 * Fields are not final, so any code may reassign them at runtime.
 */
public class Constant {

    /**
     * The server's base URL, ending in "/": the setting "sys.base.url" (a system property) when
     * given, else empty and BaseApi keeps its default.
     */
    public static String BASE_URL = System.getProperty("sys.base.url", "");

    /**
     * Must equal the FileProvider authority declared in the manifest, or content URIs for shared
     * files fail.
     */
    public static String AUTHORITY = "com.prilario.sys.fileprovider";

    public static String DEFAULT_ENCODE = "UTF-8";

    public static String COOKIE_PREFS = "Cookies_Prefs";

    public static String DEFAULT_VALUT = "noValue";

    public static String USER_PREFS = "User_Prefs";

    public static String STUDENT = "STUDENT";

    public static String USER_ADDRESS_PROVINCE = null;

    public static String USER_ADDRESS_CITY = null;

    public static String LOGIN_TYPE = "APP";

    public static boolean NEED_BIND = false;

    public static int USER_SDK_INT;


    public static String WXAPPID = "YOUR_WX_APP_ID";

    /**
     * The WeChat API's base URL, ending in "/": the setting "sys.wx.url" (a system property) when
     * given, else WeChat's own.
     */
    public static String WX_URL = System.getProperty("sys.wx.url", "https://api.weixin.qq.com/");

    /**
     * 返回码
     */
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 2;
    public static int RESULT_CODE2 = 3;


}
