/*
 * A lazily created singleton that shows a dialog listing four platforms. Picking one dismisses the
 * dialog and shares the text to that platform through ShareAction, reporting the outcome to the
 * given listener.
 */
package com.android.umshare.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shows the share board and shares text to the platform the user picks.
 */
public class ShareUtil {
    /**
     * Runs parallel to PLATFORM_NAMES: the dialog's chosen index picks the platform here, so both
     * arrays must keep the same order and length.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    private static final String[] PLATFORM_NAMES = {"微信好友", "朋友圈", "QQ好友", "QQ空间"};

    private static ShareUtil sInstance;

    public static synchronized ShareUtil get() {
        if (sInstance == null) {
            sInstance = new ShareUtil();
        }
        return sInstance;
    }

    private ShareUtil() {
    }

    public void showShareBoard(Activity activity, String text, UMShareListener listener) {
        // Returns without showing anything for a null or finishing activity, since the dialog
        // needs a live window to attach to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(PLATFORM_NAMES, (dialog, which) -> {
                    // The dialog is dismissed before sharing starts, so it is already closed when
                    // the share screen opens.
                    dialog.dismiss();
                    new ShareAction(activity)
                            .setPlatform(PLATFORMS[which])
                            .withText(text)
                            .setCallback(listener)
                            .share();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
