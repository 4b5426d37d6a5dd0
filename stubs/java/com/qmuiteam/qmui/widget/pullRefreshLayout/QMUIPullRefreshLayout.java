/**
 * Stand-in for QMUI's QMUIPullRefreshLayout (library not served for the support library): holds one
 * target child; pulling it down when it is scrolled to the top moves it down and shows a spinner;
 * letting go far enough calls onRefresh and keeps the spinner until finishRefresh().
 */
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class QMUIPullRefreshLayout extends FrameLayout {
    private final QMUILoadingView mRefreshView;
    private final int mTouchSlop;
    private final int mRefreshOffset;
    private final int mMaxOffset;
    private OnPullListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialX;
    private float mInitialY;
    private int mTargetOffset;
    private ValueAnimator mAnimator;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshOffset = QMUIDisplayHelper.dp2px(context, 64);
        mMaxOffset = QMUIDisplayHelper.dp2px(context, 120);
        mRefreshView = new QMUILoadingView(context);
        mRefreshView.setSize(QMUIDisplayHelper.dp2px(context, 28));
        mRefreshView.setVisibility(INVISIBLE);
        addView(mRefreshView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    /** Ends the refreshing state and moves the target back. */
    public void finishRefresh() {
        mRefreshing = false;
        mRefreshView.stop();
        animateTo(0);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshView) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartPull() {
        View target = getTarget();
        return isEnabled() && !mRefreshing && target != null && !canScrollUp(target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            mBeingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (!mBeingDragged && dy > mTouchSlop && dy > Math.abs(dx)) {
            mBeingDragged = true;
            mInitialY += mTouchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                return canStartPull();
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mBeingDragged) {
                    // Half the finger's travel, up to the maximum.
                    int offset = (int) Math.max(0, Math.min(mMaxOffset, (ev.getY() - mInitialY) / 2));
                    moveTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mTargetOffset >= mRefreshOffset && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        animateTo(mRefreshOffset);
        mRefreshView.start();
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mTargetOffset == offset) {
            moveTo(offset);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mTargetOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void moveTo(int offset) {
        mTargetOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        int refreshTop = (offset - mRefreshView.getMeasuredHeight()) / 2;
        mRefreshView.setTranslationY(refreshTop);
        mRefreshView.setVisibility(offset > 0 || mRefreshing ? VISIBLE : INVISIBLE);
        if (mListener != null) {
            mListener.onMoveTarget(offset);
            mListener.onMoveRefreshView(refreshTop);
        }
    }

    public interface OnPullListener {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int offset);

        void onRefresh();
    }
}
