package com.android.commonlibs.widget.decoration;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.commonlibs.common.LogKw;

/**
 * Grid layout manager for lists whose data is changed in place by their adapter: a layout pass
 * that meets items changed under it (RecyclerView's "inconsistency detected" IndexOutOfBounds)
 * is logged and skipped; the next pass lays the items out again.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogKw.e("WrapContentGridLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
