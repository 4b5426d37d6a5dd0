/**
 * Stand-in for QMUI's QMUITopBar (library not served for the support library): a bar with a
 * centred title, a row of views on the left and one on the right. The add methods return the views
 * they add so callers can set listeners.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class QMUITopBar extends RelativeLayout {
    private LinearLayout mLeftContainer;
    private LinearLayout mRightContainer;
    private TextView mTitleView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            int color = QMUIResHelper.getAttrColor(context, R.attr.colorPrimary);
            setBackgroundColor(color != 0 ? color : Color.rgb(0x3F, 0x51, 0xB5));
        }
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 48));

        mLeftContainer = newContainer(RelativeLayout.ALIGN_PARENT_LEFT);
        mRightContainer = newContainer(RelativeLayout.ALIGN_PARENT_RIGHT);

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTitleView, titleLp);
    }

    private LinearLayout newContainer(int alignRule) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(alignRule);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(container, lp);
        return container;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centred title must not run under the side buttons.
        int side = Math.max(mLeftContainer.getMeasuredWidth(), mRightContainer.getMeasuredWidth());
        int maxWidth = Math.max(0, getMeasuredWidth() - 2 * side);
        if (mTitleView.getMaxWidth() != maxWidth) {
            mTitleView.setMaxWidth(maxWidth);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        // This stub gives the back button a new generated id on each call, unlike QMUI, whose back
        // button carries a fixed id resource that callers can look up.
        return addLeftImageButton(R.drawable.qmui_icon_topbar_back, View.generateViewId());
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = generateImageButton(drawableResId);
        addLeftView(button, viewId, generateTopBarImageButtonLayoutParams());
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = generateImageButton(drawableResId);
        addRightView(button, viewId, generateTopBarImageButtonLayoutParams());
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setText(text);
        addRightView(button, viewId, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Views on the left line up from the left edge in the order added. */
    public void addLeftView(View view, int viewId, RelativeLayout.LayoutParams layoutParams) {
        view.setId(viewId);
        mLeftContainer.addView(view, toLinearParams(layoutParams));
    }

    public void addRightView(View view, int viewId) {
        addRightView(view, viewId, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Views on the right line up from the right edge: each new one goes left of the others. */
    private void addRightView(View view, int viewId, RelativeLayout.LayoutParams layoutParams) {
        view.setId(viewId);
        mRightContainer.addView(view, 0, toLinearParams(layoutParams));
    }

    public RelativeLayout.LayoutParams generateTopBarImageButtonLayoutParams() {
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        return new RelativeLayout.LayoutParams(size, size);
    }

    private QMUIAlphaImageButton generateImageButton(int drawableResId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(drawableResId);
        return button;
    }

    private static LinearLayout.LayoutParams toLinearParams(RelativeLayout.LayoutParams source) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(source);
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }
}
