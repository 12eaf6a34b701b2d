// STAND-IN for Umeng share (com.umeng.socialize, not served by any registry here): no share service
// can be had here, so this only names the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
