/*
 * Holds typed references to the pull-to-refresh layout, the load-more list and the empty view of
 * fragment_business_list. The constructor maps four slots, clears the root's binding tag, stores
 * the binding on the root and schedules a full pass. The layout has no variables or expressions,
 * so setVariable refuses every id and executeBindings only zeroes the dirty flags.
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
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Binds fragment_business_list, the paged list used by the discovery and shop lists: a pull-to-refresh
 * list with load-more and the empty view (loading / error) over it. Views are reached by id only.
 */
public class FragmentBusinessListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor casts these slot numbers back, so the two must change together; slot 0
        // is the root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final LoadMoreListView listView;
    @NonNull
    public final QMUIEmptyView emptyView;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentBusinessListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Four slots: the root and the three views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout's binding tag on the root. setRootTag below stores this binding there,
        // so calling bind on this view again throws.
        this.mboundView0.setTag(null);
        this.refreshLayout = (WWPullRefreshLayout) bindings[1];
        this.listView = (LoadMoreListView) bindings[2];
        // A view of another class under this id would throw ClassCastException at construction.
        this.emptyView = (QMUIEmptyView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 2, which keeps hasPendingBindings true until the first
            // pass runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the entire pass here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding from the inflated root's tag; a given parent supplies the root's
        // layout params.
        return DataBindingUtil.<FragmentBusinessListBinding>inflate(inflater, R.layout.fragment_business_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return bind(inflater.inflate(R.layout.fragment_business_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBusinessListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_business_list_0".equals(view.getTag())) {
            // A view without a tag lands here too, since the literal never equals null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBusinessListBinding(bindingComponent, view);
    }
}
