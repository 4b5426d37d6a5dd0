/**
 * Stand-in for QMUI's QMUIPopup (library not served for the support library): a PopupWindow
 * holding the content view on a white rounded card, shown next to an anchor view: above it or
 * below it as preferred, on the other side when the preferred one has no room.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIPopup extends PopupWindow {
    public static final int DIRECTION_TOP = 0;
    private static final int DIRECTION_BOTTOM = 1;

    private final Context mContext;
    private FrameLayout mRoot;
    private int mPreferredDirection;
    private int mOffsetX;
    private int mOffsetYWhenBottom;
    private int mAnimStyle;

    public QMUIPopup(Context context) {
        this(context, DIRECTION_BOTTOM);
    }

    public QMUIPopup(Context context, int preferredDirection) {
        super(context);
        mContext = context;
        mPreferredDirection = preferredDirection;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView == null || mContext == null) {
            super.setContentView(contentView);
            return;
        }
        if (mRoot == null) {
            mRoot = new FrameLayout(mContext);
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 6));
            card.setStroke(1, Color.rgb(0xDD, 0xDD, 0xDD));
            mRoot.setBackground(card);
        }
        mRoot.removeAllViews();
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mRoot.addView(contentView);
        super.setContentView(mRoot);
    }

    /** Layout params for the content view inside the popup. */
    public FrameLayout.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setPreferredDirection(int preferredDirection) {
        mPreferredDirection = preferredDirection;
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void setPositionOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setPositionOffsetYWhenBottom(int offsetY) {
        mOffsetYWhenBottom = offsetY;
    }

    public void show(View anchor) {
        if (mRoot == null) {
            return;
        }
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int width = mRoot.getMeasuredWidth();
        int height = mRoot.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int margin = QMUIDisplayHelper.dp2px(mContext, 5);
        int x = location[0] + anchor.getWidth() / 2 - width / 2 + mOffsetX;
        x = Math.max(margin, Math.min(x, screenWidth - width - margin));

        int spaceAbove = location[1];
        int spaceBelow = screenHeight - location[1] - anchor.getHeight();
        boolean above;
        if (mPreferredDirection == DIRECTION_TOP) {
            above = height <= spaceAbove || spaceAbove >= spaceBelow;
        } else {
            above = height > spaceBelow && spaceAbove > spaceBelow;
        }
        int y = above ? location[1] - height : location[1] + anchor.getHeight() + mOffsetYWhenBottom;

        setAnimationStyle(mAnimStyle != 0 ? android.R.style.Animation_Dialog : 0);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }
}
