/** Stand-in for QMUI's QMUILoadingView (library not served for the support library): a spinner of twelve fading spokes. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUILoadingView extends View {
    private static final int LINE_COUNT = 12;
    private static final long STEP_MILLIS = 80;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize;
    private int mColor = Color.GRAY;
    private boolean mRunning = true;

    public QMUILoadingView(Context context) {
        this(context, null);
    }

    public QMUILoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size and colour are not read from the layout XML here: the size is a fixed 32 dp and the
        // colour gray until setSize or setColor, whereas QMUI's view reads both from its styleable
        // attributes.
        mSize = QMUIDisplayHelper.dp2px(context, 32);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setSize(int size) {
        mSize = size;
        requestLayout();
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void stop() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float outer = size / 2f;
        float inner = outer / 2f;
        mPaint.setStrokeWidth(Math.max(1f, size / 12f));
        int head = mRunning ? (int) ((SystemClock.uptimeMillis() / STEP_MILLIS) % LINE_COUNT) : 0;
        for (int i = 0; i < LINE_COUNT; i++) {
            // The spoke at the head is darkest; the others fade out behind it.
            int age = (head - i + LINE_COUNT) % LINE_COUNT;
            int alpha = 255 - age * 200 / LINE_COUNT;
            mPaint.setColor(mColor);
            mPaint.setAlpha(alpha * Color.alpha(mColor) / 255);
            double angle = Math.toRadians(i * 360.0 / LINE_COUNT - 90);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, mPaint);
        }
        if (mRunning && getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MILLIS);
        }
    }
}
