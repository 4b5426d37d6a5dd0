package com.android.commonlibs.base;

import android.databinding.ViewDataBinding;

/**
 * Base of the main screen's tab pages. Each tab has its own top bar in its layout, so no shared
 * top bar is added.
 */
public abstract class BaseMainFragment<D extends ViewDataBinding> extends BaseFragment<D> {
}
