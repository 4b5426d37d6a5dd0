/**
 * Stand-in for QMUI's QMUIRadiusImageView (library not served for the support library): an image
 * clipped to a circle or to rounded corners, with an optional border.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qmuiteam.qmui.R;

public class QMUIRadiusImageView extends ImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsCircle;
    private int mCornerRadius;
    private int mBorderWidth;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the circle flag, corner radius, border width and border colour are read here; the
        // library's other styled attributes, such as the oval shape and the selected-state border
        // and mask, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView, defStyleAttr, 0);
        mIsCircle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        mCornerRadius = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_corner_radius, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.QMUIRadiusImageView_qmui_border_color, Color.LTGRAY));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsCircle && mCornerRadius <= 0) {
            super.onDraw(canvas);
            drawBorder(canvas, 0);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = mIsCircle ? Math.min(getWidth(), getHeight()) / 2f : mCornerRadius;
        mClipPath.reset();
        if (mIsCircle) {
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, radius);
    }

    private void drawBorder(Canvas canvas, float radius) {
        if (mBorderWidth <= 0) {
            return;
        }
        mBorderPaint.setStrokeWidth(mBorderWidth);
        float half = mBorderWidth / 2f;
        if (mIsCircle) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - half, mBorderPaint);
        } else {
            mRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
