/**
 * Stand-in for umeng's ShareAction (umeng share SDK not served; share services can't be had): a share to one
 * platform. No platform can be reached here, so share() reports onStart and then onError on the main
 * thread: the platform's keys are missing, or its client can't be reached. It never reports a result.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            Throwable error;
            if (platform == null || mActivity == null) {
                error = new IllegalArgumentException("未指定分享平台");
            } else if (!PlatformConfig.isConfigured(platform)) {
                error = new IllegalStateException(platform + " 未配置 appkey");
            } else {
                error = new IllegalStateException("无法连接到 " + platform + "，分享未发送");
            }
            listener.onError(platform, error);
        });
    }
}
