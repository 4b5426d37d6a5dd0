/*
 * Thin lines between grid cells. getItemOffsets reserves a divider-sized gap to the right of each
 * cell outside the last column and below every cell, and onDraw fills those gaps for the attached
 * children. Both work out the column as the adapter position modulo the span count.
 */
package com.android.commonlibs.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines between the cells of a grid with the given number of columns: one on the right of
 * every cell but the last in its row, and one under every cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount) {
        this.mSpanCount = spanCount;
        // About half a dp, never under one pixel: density 3 gives round(1.5) = 2, density 1 gives
        // 1, and density 0.75 rounds to 0 and is raised to 1.
        this.mDividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        mPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With 3 columns, positions 2, 5 and 8 end their rows and get no right gap.
        boolean lastColumn = position % mSpanCount == mSpanCount - 1;
        outRect.set(0, 0, lastColumn ? 0 : mDividerSize, mDividerSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Adding the translation keeps the lines under items while they animate.
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            float right = child.getRight() + child.getTranslationX();
            float bottom = child.getBottom() + child.getTranslationY();
            // The bottom line runs one divider width past the right edge, covering the corner
            // where the right and bottom gaps cross.
            c.drawRect(left, bottom, right + mDividerSize, bottom + mDividerSize, mPaint);
            if (position % mSpanCount != mSpanCount - 1) {
                c.drawRect(right, top, right + mDividerSize, bottom, mPaint);
            }
        }
    }
}
