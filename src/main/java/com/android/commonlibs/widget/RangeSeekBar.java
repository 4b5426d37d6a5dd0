/*
 * Two-thumb slider over values 0 to 100. Values map linearly onto a track that is inset by one
 * thumb radius at each end, so the thumbs stay fully visible; toX and toValue convert between
 * value and position. A touch-down picks the nearer thumb, and every later move turns the finger
 * position into a value, limits it by the other thumb and, only when it changed, stores it,
 * redraws and calls the listener. setValue sets both ends from code without calling the listener.
 */
package com.android.commonlibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.android.commonlibs.R;

/**
 * Slider with two thumbs choosing a range between 0 and 100. Dragging a thumb moves it (never past
 * the other one) and reports the new range to the listener.
 */
public class RangeSeekBar extends View {

    private static final float MIN = 0;
    private static final float MAX = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also sets the track inset at each end and, through onMeasure, the default height.
     */
    private final float mThumbRadius;

    private float mMinValue = MIN;
    private float mMaxValue = MAX;
    /** 0: none, 1: the low thumb, 2: the high thumb. */
    private int mDragging;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;

        TypedValue value = new TypedValue();
        // The range line and thumb edges use the theme's app_primary_color when the theme resolves
        // it, else the fixed colour.
        int rangeColor = context.getTheme().resolveAttribute(R.attr.app_primary_color, value, true)
                ? value.data : Color.rgb(0x1E, 0x88, 0xE5);
        mTrackPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setColor(rangeColor);
        mRangePaint.setStrokeWidth(3 * density);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mThumbEdgePaint.setColor(rangeColor);
        mThumbEdgePaint.setStyle(Paint.Style.STROKE);
        mThumbEdgePaint.setStrokeWidth(2 * density);
    }

    /**
     * Sets both ends of the range, clamped to 0..100 and ordered.
     */
    public void setValue(float min, float max) {
        // Example: setValue(120, 30) clamps to 100 and 30, then orders them, giving the range
        // 30..100.
        min = clamp(min);
        max = clamp(max);
        mMinValue = Math.min(min, max);
        mMaxValue = Math.max(min, max);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thumb diameter plus vertical padding plus two pixels of slack; resolveSize lets an exact
        // or smaller size from the parent win.
        int wanted = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float toX(float value) {
        // Example with width 220, no padding and radius 10: left is 10, right is 210, so value 25
        // lands at 10 + 200 * 0.25 = 60.
        return left() + (right() - left()) * (value - MIN) / (MAX - MIN);
    }

    private float toValue(float x) {
        float width = right() - left();
        // Before layout, or when the view is narrower than two thumb radii, the span is zero or
        // negative; returning MIN avoids dividing by it.
        if (width <= 0) {
            return MIN;
        }
        // Inverse of toX: x 60 in the example gives (60 - 10) / 200 * 100 = 25, and touches beyond
        // either end clamp to 0 or 100.
        return clamp(MIN + (x - left()) / width * (MAX - MIN));
    }

    private static float clamp(float value) {
        return Math.max(MIN, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the padded area, shared by the track and both thumbs.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = toX(mMinValue);
        float highX = toX(mMaxValue);
        canvas.drawLine(left(), cy, right(), cy, mTrackPaint);
        canvas.drawLine(lowX, cy, highX, cy, mRangePaint);
        for (float x : new float[]{lowX, highX}) {
            // The radius is cut by the edge stroke width so the stroke, which is centred on the
            // circle, stays within mThumbRadius; the fill is drawn first and the coloured edge
            // over it.
            canvas.drawCircle(x, cy, mThumbRadius - mThumbEdgePaint.getStrokeWidth(), mThumbPaint);
            canvas.drawCircle(x, cy, mThumbRadius - mThumbEdgePaint.getStrokeWidth(), mThumbEdgePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled means no gesture is taken at all.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float lowDistance = Math.abs(x - toX(mMinValue));
                float highDistance = Math.abs(x - toX(mMaxValue));
                // Example: both thumbs at 50 (x 110). A touch at 100 is equally far from each and
                // lies to the left, so the low thumb is taken and can move left; a touch at 120
                // takes the high thumb, which can move right.
                if (lowDistance < highDistance || (lowDistance == highDistance && x < toX(mMinValue))) {
                    mDragging = 1;
                } else {
                    mDragging = 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Applies the last position before releasing; once mDragging is reset, later moves
                // change nothing.
                moveThumb(x);
                mDragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (mDragging == 0) {
            return;
        }
        float value = toValue(x);
        if (mDragging == 1) {
            // The low thumb cannot pass the high one: dragging it beyond stops it at mMaxValue.
            value = Math.min(value, mMaxValue);
            // An unchanged value returns early, so the listener is called only on real changes.
            if (value == mMinValue) {
                return;
            }
            mMinValue = value;
        } else {
            value = Math.max(value, mMinValue);
            if (value == mMaxValue) {
                return;
            }
            mMaxValue = value;
        }
        invalidate();
        if (mListener != null) {
            // The values passed on are floats and are not rounded.
            mListener.onRangeChanged(this, mMinValue, mMaxValue);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }
}
