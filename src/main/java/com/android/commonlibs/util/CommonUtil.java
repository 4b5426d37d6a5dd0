package com.android.commonlibs.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Small view helpers.
 */
public class CommonUtil {

    /**
     * Clicks closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when at least MIN_CLICK_INTERVAL ms have passed since the last accepted click; the
     * accepted click's time is then remembered.
     */
    public static synchronized boolean isLeastSingleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime >= MIN_CLICK_INTERVAL) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Puts the drawable at the start of the text, keeping the other compound drawables.
     */
    public static void setDrawableLeft(Context context, TextView textView, @DrawableRes int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(getBoundedDrawable(context, resId), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Puts the drawable after the text, keeping the other compound drawables.
     */
    public static void setDrawableRight(Context context, TextView textView, @DrawableRes int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawables[1], getBoundedDrawable(context, resId), drawables[3]);
    }

    private static Drawable getBoundedDrawable(Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
