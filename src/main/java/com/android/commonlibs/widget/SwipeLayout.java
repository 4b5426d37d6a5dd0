/*
 * Sideways-sliding row built on the view's own horizontal scroll. The content is laid out across
 * the row and the menu children to its right, outside the bounds, so a scrollX between 0 and the
 * total menu width decides how much menu shows. onInterceptTouchEvent watches touches so that a
 * horizontal drag past the touch slop is taken from the children; onTouchEvent then scrolls with
 * the finger and, on release, settle() picks open or closed. Opening and closing animate through
 * the OverScroller, whose positions computeScroll applies frame by frame.
 */
package com.android.commonlibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List row that slides sideways: the first child is the content and fills the row; the other
 * children (e.g. edit and delete buttons) sit to its right, as tall as the content, and are
 * revealed by dragging the row to the left. On release the row opens fully if dragged past half
 * the menu width, else it closes; a tap on the content of an open row closes it.
 */
public class SwipeLayout extends ViewGroup {

    /**
     * Length in milliseconds of each open or close animation.
     */
    private static final int SETTLE_DURATION = 250;

    private final int mTouchSlop;
    private final OverScroller mScroller;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set once a horizontal movement has passed the slop; cleared on a new down and after release
     * or cancel.
     */
    private boolean mDragging;
    private boolean mSwipeEnable = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the parent's specs, minus its own margins.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int contentHeight = content.getMeasuredHeight();
        int height = resolveSize(contentHeight + contentLp.topMargin + contentLp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);

        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // A fixed layout width is used exactly; wrap_content or match_parent gives an
            // unspecified spec, so the menu takes its natural width.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Menus are exactly as tall as the content less their own vertical margins: content
            // 200 px tall with margins 10 and 10 gives 180 px, and a negative result becomes 0.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, contentHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + contentLp.leftMargin;
        int top = getPaddingTop() + contentLp.topMargin;
        // The content width comes from the laid-out width, so the content spans the row even when
        // its measured width differs.
        int contentWidth = (r - l) - getPaddingLeft() - getPaddingRight() - contentLp.leftMargin - contentLp.rightMargin;
        content.layout(left, top, left + contentWidth, top + content.getMeasuredHeight());

        // Menus begin right after the content's right margin and follow one another with their own
        // margins; they lie past the right edge until scrolled in.
        int x = left + contentWidth + contentLp.rightMargin;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            x += lp.leftMargin;
            int menuTop = getPaddingTop() + contentLp.topMargin + lp.topMargin;
            menu.layout(x, menuTop, x + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth() + lp.rightMargin;
        }
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
                // This sum has to match what onLayout places, since it is both the scroll limit
                // and the open position.
                width += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return width;
    }

    /**
     * With swiping off the row stays closed and passes touches on as a plain view group.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Aborting first stops a running animation from scrolling the row again on the next
            // frame.
            mScroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    private boolean isOpen() {
        // Any positive scroll counts, so a row stopped partway is treated as open.
        return getScrollX() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Stopping a running animation lets the finger catch the row where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts, intercepting sends the child a cancel and routes the rest of
                // the gesture to onTouchEvent.
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the row instead of reaching the content.
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Taking the down keeps the rest of the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev);
                }
                if (mDragging) {
                    // A finger moving left raises scrollX: scroll 0, last x 300 and now 280 gives
                    // 20, which is then limited to 0..menu width.
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settle();
                } else if (isOpen()) {
                    close();
                } else {
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Resetting the last x here keeps the row from jumping by the slop distance on the
            // first scroll step.
            mLastX = ev.getX();
            if (getParent() != null) {
                // Keeps a scrolling parent, such as a list, from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Also returns true when a drag had already started.
        return mDragging;
    }

    private void settle() {
        // Example with menu width 240: scroll 130 opens, while 120 closes, since only more than
        // half opens.
        if (getScrollX() > getMenuWidth() / 2) {
            open();
        } else {
            close();
        }
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        // Starts the frame loop: each frame calls computeScroll, which applies the next position
        // and posts again until the scroller ends.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Measure and layout cast each child's params to MarginLayoutParams; rejecting other
        // params makes addView convert them through generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }
}
