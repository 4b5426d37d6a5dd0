/** Stand-in for QMUI's QMUIViewHelper (library not served for the support library): window insets. */
package com.qmuiteam.qmui.util;

import android.support.v4.view.ViewCompat;
import android.view.Window;

public class QMUIViewHelper {

    public static void requestApplyInsets(Window window) {
        ViewCompat.requestApplyInsets(window.getDecorView());
    }
}
