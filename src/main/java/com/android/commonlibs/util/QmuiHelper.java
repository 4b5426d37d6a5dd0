/*
 * Builds QMUI group-list items and shows a bottom sheet inflated from layout_actionsheet with two
 * actions and a cancel button. In both sheet methods, a tap on action1 or action2 goes to the
 * caller's listener with the sheet as the dialog and index 0 or 1. Cancel only dismisses the
 * sheet. The second variant also sets the two action labels. Each sheet sets its window's dim
 * amount to 0.3 before it is shown.
 */
package com.android.commonlibs.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.commonlibs.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class QmuiHelper {

    /**
     * Loads the icon from resId through the context's resources and passes an empty detail text,
     * with the same trailing arguments as createRightArrowItem.
     */
    public static QMUICommonListItemView createLeftDrawableItem(Context context, QMUIGroupListView groupListView, @DrawableRes int resId, String title) {
        QMUICommonListItemView item = groupListView.createItemView(context.getResources().getDrawable(resId), title, "", 1, 1);
        return item;
    }

    /**
     * Same call as the left-drawable item, but with a null drawable, so the item has no icon.
     */
    public static QMUICommonListItemView createRightArrowItem(QMUIGroupListView groupListView, String title) {
        QMUICommonListItemView item = groupListView.createItemView(null, title, "", 1, 1);
        return item;
    }

    /**
     * 显示一个自定义底部菜单
     */
    public static void showQmuiAction(Context context, DialogInterface.OnClickListener clickListener) {

        QMUIBottomSheet dialog = new QMUIBottomSheet(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_actionsheet, null, false);

        // The listener gets the sheet itself with index 0 for action1 or 1 for action2. The sheet
        // is not dismissed here, so closing it is up to the listener.
        root.findViewById(R.id.action1).setOnClickListener(v -> clickListener.onClick(dialog, 0));
        root.findViewById(R.id.action2).setOnClickListener(v -> clickListener.onClick(dialog, 1));
        root.findViewById(R.id.action_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        // The attributes are changed in place after setContentView and before show(). The null
        // check skips dimming when the window has no attributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.dimAmount = 0.3f;
        }
        dialog.show();
    }


    /**
     * 显示一个自定义底部菜单
     */
    public static void showQmuiAction(Context context, String action1, String action2, DialogInterface.OnClickListener clickListener) {

        QMUIBottomSheet dialog = new QMUIBottomSheet(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_actionsheet, null, false);
        TextView actionOne = (TextView) root.findViewById(R.id.action1);
        TextView actionTwo = (TextView) root.findViewById(R.id.action2);
        actionOne.setText(action1);
        actionTwo.setText(action2);
        // Same index mapping as the other overload: 0 for the first label and 1 for the second.
        actionOne.setOnClickListener(v -> clickListener.onClick(dialog, 0));
        actionTwo.setOnClickListener(v -> clickListener.onClick(dialog, 1));
        root.findViewById(R.id.action_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.dimAmount = 0.3f;
        }
        dialog.show();
    }
}
