package com.android.commonlibs.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.R;
import com.android.commonlibs.databinding.ActivityBaseBinding;
import com.qmuiteam.qmui.util.QMUIViewHelper;

/**
 * A screen with a top bar: the subclass layout is put into the shared activity_base layout, under
 * its QMUITopBar (mBaseBinding.topbar) and over its QMUIEmptyView (id empty_view, so BaseFragment's
 * loading, error and content states use it). initUI adds the top bar's back button; subclasses
 * call super.initUI() and then set their title.
 */
public abstract class BaseTopbarFragment<D extends ViewDataBinding> extends BaseFragment<D> {

    protected ActivityBaseBinding mBaseBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
        mBaseBinding.container.addView(mDataBinding.getRoot());

        View view = mBaseBinding.getRoot();
        // As in BaseFragment: padded by the system insets unless the screen draws under the
        // status bar.
        view.setFitsSystemWindows(!translucentFull());
        QMUIViewHelper.requestApplyInsets(_mActivity.getWindow());
        return attachToSwipeBack(view);
    }

    @Override
    protected void initUI() {
        // The back button acts like the back key, so a screen's onBackPressedSupport applies to
        // it too.
        mBaseBinding.topbar.addLeftBackImageButton()
                .setOnClickListener(v -> _mActivity.onBackPressed());
    }
}
