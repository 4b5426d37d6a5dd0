/**
 * Stand-in for pulltozoomview's PullToZoomScrollViewEx (ecloud pulltozoomview, not served for the
 * support library): a vertical ScrollView stacking a zoom area (the zoom view with the header view
 * over its bottom edge) above the content view. Pulled down while at the top, the zoom area grows
 * by half the pull, stretching the zoom view; on release it springs back. Scroll positions go to
 * the OnScrollListener. Use it as an empty element in layouts: it makes its own child.
 */
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private final FrameLayout zoomContainer;
    private final FrameLayout contentContainer;
    private View zoomView;
    private View headerView;
    private OnScrollListener onScrollListener;
    private boolean pulling;
    private float lastY;
    private float pullDistance;
    private int baseHeight;
    private ValueAnimator restoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        zoomContainer = new FrameLayout(context);
        zoomContainer.setClipChildren(true);
        contentContainer = new FrameLayout(context);
        root.addView(zoomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view that stretches when pulled; it fills the zoom area, which is at least as tall as a fixed height it brings. */
    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            zoomContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        if (zoomView != null) {
            ViewGroup.LayoutParams own = zoomView.getLayoutParams();
            if (own != null && own.height > 0) {
                zoomContainer.setMinimumHeight(own.height);
            }
            zoomContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The view over the bottom of the zoom view; it keeps its own height while the zoom view stretches. */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            zoomContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        if (headerView != null) {
            ViewGroup.LayoutParams own = headerView.getLayoutParams();
            int height = own != null && own.height > 0 ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            zoomContainer.addView(headerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        }
    }

    public void setScrollContentView(View contentView) {
        contentContainer.removeAllViews();
        if (contentView != null) {
            contentContainer.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (zoomView != null && getScrollY() == 0 && (pulling || dy > 0)) {
                    if (!pulling) {
                        startPull(ev);
                    }
                    pullDistance = Math.max(0, pullDistance + dy);
                    setZoomHeight(baseHeight + (int) (pullDistance / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    restore();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPull(MotionEvent ev) {
        pulling = true;
        if (restoreAnimator != null) {
            restoreAnimator.cancel();
        }
        if (zoomContainer.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            baseHeight = zoomContainer.getHeight();
            pullDistance = 0;
        }
        // The children stop following this gesture: it is a pull now.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomContainer.getLayoutParams();
        lp.height = height;
        zoomContainer.setLayoutParams(lp);
    }

    private void restore() {
        int from = zoomContainer.getLayoutParams().height;
        if (from < baseHeight) {
            from = baseHeight;
        }
        restoreAnimator = ValueAnimator.ofInt(from, baseHeight);
        restoreAnimator.setDuration(200);
        restoreAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            pullDistance = Math.max(0, (value - baseHeight) * 2);
            setZoomHeight(value <= baseHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : value);
        });
        restoreAnimator.start();
    }
}
