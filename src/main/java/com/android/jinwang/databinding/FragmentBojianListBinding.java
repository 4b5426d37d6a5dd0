/*
 * Connects the fragment_bojian_list layout to its pull-to-refresh container, load-more list and
 * empty view. It also keeps a BojianListFragment.Presenter that the layout binds to no view. The
 * constructor locates the views once. executeBindings only clears the dirty flags, so neither the
 * presenter nor the flags drive any view update, and callers use the public view fields directly.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.commonlibs.widget.LoadMoreListView;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.bojian.BojianListFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class FragmentBojianListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Three views found by id fill slots 1 to 3; slot 0 is the tagged root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final LoadMoreListView listView;
    private long mDirtyFlags;
    @Nullable
    private BojianListFragment.Presenter mPresenter;
    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final WWPullRefreshLayout refreshLayout;

    public FragmentBojianListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus the three id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (QMUIEmptyView) bindings[3];
        this.listView = (LoadMoreListView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that located the root during mapBindings.
        this.mboundView0.setTag(null);
        this.refreshLayout = (WWPullRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidate bit; since executeBindings reads nothing from the flags, it
            // only keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 6 reaches setPresenter; any other id returns false.
        if (6 == variableId) {
            setPresenter((BojianListFragment.Presenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(@Nullable BojianListFragment.Presenter Presenter) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // getPresenter returns it unchanged.
        this.mPresenter = Presenter;
    }

    @Nullable
    public BojianListFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int arg) {
        // No local fields are watched, because the constructor passes 0, so every call returns
        // false.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read only to be cleared, because nothing in this layout depends on
            // them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBojianListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBojianListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bojian_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBojianListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_bojian_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBojianListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; any other tag, or none, throws instead of being
        // bound.
        if ("layout/fragment_bojian_list_0".equals(view.getTag())) {
            return new FragmentBojianListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
