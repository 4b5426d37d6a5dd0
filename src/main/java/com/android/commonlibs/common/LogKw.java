/*
 * Thin wrappers over android.util.Log; the one-argument e uses the tag "LogKw".
 */
package com.android.commonlibs.common;

import android.util.Log;

/**
 * Logging with a default tag.
 */
public class LogKw {

    private static final String TAG = "LogKw";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
