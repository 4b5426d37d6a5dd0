/**
 * Stand-in for QMUI's QMUIEmptyView (library not served for the support library): shows a loading
 * spinner, or a title, a detail line and a button, centred; hide() takes it away.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIEmptyView extends FrameLayout {
    private QMUILoadingView mLoadingView;
    private TextView mTitleView;
    private TextView mDetailView;
    private Button mButton;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // While shown it covers what lies under it.
        setClickable(true);
        int gap = QMUIDisplayHelper.dp2px(context, 12);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(gap * 2, 0, gap * 2, 0);

        mLoadingView = new QMUILoadingView(context);
        box.addView(mLoadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleView = newText(context, 16, Color.rgb(0x33, 0x33, 0x33));
        box.addView(mTitleView, topMargin(gap));

        mDetailView = newText(context, 14, Color.rgb(0x99, 0x99, 0x99));
        box.addView(mDetailView, topMargin(gap / 2));

        mButton = new Button(context);
        mButton.setAllCaps(false);
        box.addView(mButton, topMargin(gap));

        addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static LinearLayout.LayoutParams topMargin(int margin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        return lp;
    }

    /** Shows the loading spinner, or with false an empty view. */
    public void show(boolean loading) {
        show(loading, null, null, null, null);
    }

    /** Null texts hide their views; the button shows when it has a text. */
    public void show(boolean loading, String titleText, String detailText, String buttonText,
                     View.OnClickListener onButtonClickListener) {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            mLoadingView.start();
        } else {
            mLoadingView.stop();
        }
        setText(mTitleView, titleText);
        setText(mDetailView, detailText);
        setText(mButton, buttonText);
        mButton.setOnClickListener(onButtonClickListener);
        setVisibility(VISIBLE);
    }

    public void hide() {
        mLoadingView.stop();
        setVisibility(GONE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null ? VISIBLE : GONE);
    }
}
