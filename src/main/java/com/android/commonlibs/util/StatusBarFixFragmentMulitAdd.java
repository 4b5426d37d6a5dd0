/*
 * Gives a view a top padding equal to the status bar height, on KitKat and later only. Its left,
 * right and bottom padding are set to zero.
 */
package com.android.commonlibs.util;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 描述：为视图顶部留出状态栏高度的内边距
 */

@Deprecated()
public class StatusBarFixFragmentMulitAdd {

    public static void requestApplyViewPadding(Context context, View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(context);
            rootView.setPadding(0, statusHeight, 0, 0);
        }
    }

}
