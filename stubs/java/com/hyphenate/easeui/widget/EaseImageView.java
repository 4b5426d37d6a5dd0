/**
 * Stand-in for EaseUI's EaseImageView (Hyphenate UI kit not served): an ImageView clipped to a
 * shape, round by default; the layout may set app:ease_shape_type (none, round, rectangle) and
 * app:ease_radius (corner radius of the rectangle).
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hyphenate.easeui.R;

public class EaseImageView extends ImageView {
    private static final int SHAPE_ROUND = 1;
    private static final int SHAPE_RECTANGLE = 2;

    private int shapeType = SHAPE_ROUND;
    private float radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public EaseImageView(Context context) {
        this(context, null);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseImageView);
            shapeType = a.getInt(R.styleable.EaseImageView_ease_shape_type, SHAPE_ROUND);
            radius = a.getDimension(R.styleable.EaseImageView_ease_radius, 0);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType != SHAPE_ROUND && shapeType != SHAPE_RECTANGLE) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (shapeType == SHAPE_ROUND) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
