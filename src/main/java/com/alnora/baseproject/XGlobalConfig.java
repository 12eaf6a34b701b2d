package com.alnora.baseproject;

/**
 * @description App 全局配置
 */
public class XGlobalConfig {
    // 服务器 host 和 端口
    public static final String APP_SVR_URL = "";
    // 默认客服电话号码
    public static final String PHONE_NUMBER = "021-55500100";
    // sp存储时间：七天
    public static final int EXPIRETIME = 60 * 60 * 24 * 7;
    //主题色
    public static final int MAIN_COLOR = 0xff222b48;
}
