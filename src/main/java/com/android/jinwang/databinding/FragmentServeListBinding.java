/*
 * Binds fragment_serve_list, a FrameLayout root holding one NoScrollerListView exposed as
 * listItem. All inflate paths end in bind or in DataBindingUtil, which build the binding through
 * the constructor: it maps two slots, clears the root's tag, attaches itself to the root and
 * schedules a first rebind. Without variables or expressions, the binding's only state is
 * mDirtyFlags, set by invalidateAll and reset by executeBindings under the object's lock.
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

import com.android.jinwang.R;

/**
 * Binding for fragment_serve_list: the list of services to buy, as tall as its rows (it sits in a
 * pager inside a scroll view). No variables.
 */
public class FragmentServeListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take the slots after the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        // list_item is the only view found by id, and its slot 1 must agree with the cast of
        // bindings[1] in the constructor.
        sViewsWithIds.put(R.id.list_item, 1);
    }

    @NonNull
    public final com.android.commonlibs.widget.NoScrollerListView listItem;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Initialised to -1 so the binding reports pending work from the start, before invalidateAll
     * sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentServeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root found by its layout tag, 1 for the list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listItem = (com.android.commonlibs.widget.NoScrollerListView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag after mapping; bind on this same view would then throw.
        this.mboundView0.setTag(null);
        // Ties the binding to the root so the library can get it back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is queued by the base class, not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False: this layout has no variable to accept, and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends the pending state; no view is written since nothing is
            // bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentServeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching if asked, and returns the binding built
        // for the new view.
        return DataBindingUtil.<FragmentServeListBinding>inflate(inflater, R.layout.fragment_serve_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentServeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes produce no layout params at this
        // point.
        return bind(inflater.inflate(R.layout.fragment_serve_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentServeListBinding bind(@NonNull View view) {
        // Falls back to the default component, null unless one was set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_serve_list_0".equals(view.getTag())) {
            // The message names the tag actually found, which is null for a root that was already
            // bound here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServeListBinding(bindingComponent, view);
    }
}
