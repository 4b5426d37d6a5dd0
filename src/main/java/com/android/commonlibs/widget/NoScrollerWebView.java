package com.android.commonlibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView for use inside a scrolling parent: it takes the full height of its content instead of
 * scrolling itself.
 */
public class NoScrollerWebView extends WebView {

    public NoScrollerWebView(Context context) {
        super(context);
    }

    public NoScrollerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec holds (its top two bits are the mode) lets
        // the view grow to the height of all its content.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
