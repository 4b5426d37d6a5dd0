package com.android.umshare.share;

import android.content.Context;

import com.umeng.socialize.PlatformConfig;

/**
 * Hands the platform keys to the share service once, at application start.
 */
public class ShareInterface {
    public static void init(Context context, ShareKey shareKey) {
        PlatformConfig.setWeixin(shareKey.getWxKey(), shareKey.getWxSecret());
        PlatformConfig.setQQZone(shareKey.getQqKey(), shareKey.getQqSecret());
    }
}
