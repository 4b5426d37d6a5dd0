/*
 * Round countdown label: start() resets the count to three and posts a tick every second on the
 * main looper. Each tick lowers the count, refreshes the text and redraws the ring, and at zero
 * calls the finish listener instead of posting again. stop() only removes the pending tick, so the
 * listener is not called. start() calls stop() first so a restart never leaves two ticks running,
 * and leaving the window stops the count as well.
 */
package com.android.commonlibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.android.commonlibs.R;

/**
 * Round "skip" button of the launch screen. start() counts down three seconds, showing the seconds
 * left and a ring that empties; at zero the finish listener is told. stop() ends the count without
 * telling it.
 */
public class CountDownView extends TextView {

    private static final int DURATION_SECONDS = 3;
    private static final long TICK = 1000;

    /**
     * Main-looper handler, so each tick runs on the UI thread, where setText and invalidate have
     * to be called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();

    private int mSecondsLeft;
    private OnCountDownFinishListener mListener;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            // The count drops before it is checked, so with three seconds the listener fires on
            // the third tick, about three seconds after start().
            mSecondsLeft--;
            updateText();
            invalidate();
            if (mSecondsLeft <= 0) {
                if (mListener != null) {
                    mListener.onFinish();
                }
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x80000000);
        setBackground(background);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        mSecondsLeft = DURATION_SECONDS;
        updateText();
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    public void start() {
        stop();
        mSecondsLeft = DURATION_SECONDS;
        updateText();
        invalidate();
        // The first tick waits a full second, so the starting number stays on screen for that
        // second.
        mHandler.postDelayed(mTickRunnable, TICK);
    }

    public void stop() {
        mHandler.removeCallbacks(mTickRunnable);
    }

    private void updateText() {
        setText(getContext().getString(R.string.count_down_skip, mSecondsLeft));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the ring's outer edge inside the view bounds.
        float inset = mRingPaint.getStrokeWidth() / 2;
        mRingRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep shrinks by a third per tick: 3 left gives 360 degrees, 2 gives 240, 1 gives
        // 120 and 0 draws nothing.
        float sweep = 360f * mSecondsLeft / DURATION_SECONDS;
        // -90 starts the arc at the top, and the positive sweep runs clockwise from there.
        canvas.drawArc(mRingRect, -90, sweep, false, mRingPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick here keeps the handler from calling into a view that has left
        // the window.
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
