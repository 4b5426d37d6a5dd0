package com.android.commonlibs.widget.pull_to_refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * The app's pull-to-refresh layout. OnRefreshListener lets a screen handle only the refresh.
 */
public class WWPullRefreshLayout extends QMUIPullRefreshLayout {

    public WWPullRefreshLayout(Context context) {
        super(context);
    }

    public WWPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull listener that ignores the pull movement.
     */
    public abstract static class OnRefreshListener implements OnPullListener {

        @Override
        public void onMoveTarget(int offset) {
        }

        @Override
        public void onMoveRefreshView(int offset) {
        }
    }
}
