/*
 * Fragment base that adds pull-to-refresh on top of its parent's view setup. After the parent
 * builds the view, it finds the QMUIPullRefreshLayout with id refresh_layout and registers itself
 * as that layout's pull listener. The two move callbacks do nothing, and the refresh callback is
 * left to subclasses.
 */
package com.android.commonlibs.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public abstract class BaseRefreshFragment<D extends ViewDataBinding> extends BaseTopbarFragment<D> implements QMUIPullRefreshLayout.OnPullListener {

    protected QMUIPullRefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout must contain a view with id refresh_layout; if it is missing, this is null
        // and the next line throws.
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnPullListener(this);
        return view;
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
