/**
 * Stand-in for umeng's PlatformConfig (umeng share SDK not served; share services can't be had): keeps the
 * app keys of each platform.
 */
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sQQId;
    private static String sQQKey;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        sQQId = appId;
        sQQKey = appKey;
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return !TextUtils.isEmpty(sWeixinId) && !TextUtils.isEmpty(sWeixinSecret);
            case QQ:
            case QZONE:
                return !TextUtils.isEmpty(sQQId) && !TextUtils.isEmpty(sQQKey);
            default:
                return false;
        }
    }
}
