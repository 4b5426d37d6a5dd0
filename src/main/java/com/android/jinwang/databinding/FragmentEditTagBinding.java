/*
 * Wraps an inflated fragment_edit_tag tree: the factories check the root's tag, and the
 * constructor hands the two RecyclerViews out as public fields. With no variables, setVariable
 * refuses every id. The flag word holds only the value 2 set by invalidateAll, and executeBindings
 * clears it under the instance lock, so hasPendingBindings turns false.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.android.jinwang.R;

/**
 * Binds fragment_edit_tag: the grid of chosen tags above the grid of the others. Views are reached by
 * id only.
 */
public class FragmentEditTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots: hasAddList is bindings[1] and noAddList is bindings[2].
        sViewsWithIds.put(R.id.has_add_list, 1);
        sViewsWithIds.put(R.id.no_add_list, 2);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final RecyclerView hasAddList;
    @NonNull
    public final RecyclerView noAddList;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are mapped: the root at 0 and the two lists.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Removes the tag that bind matched, so binding this root again throws.
        this.mboundView0.setTag(null);
        this.hasAddList = (RecyclerView) bindings[1];
        this.noAddList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with 2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returning from inside the lock still releases it; any non-zero word counts as
            // pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got 0 observable fields, so there is nothing to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the word atomically with invalidateAll; the value read is not used to
        // update views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, attaching only when attachToRoot is true.
        return DataBindingUtil.<FragmentEditTagBinding>inflate(inflater, R.layout.fragment_edit_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.fragment_edit_tag, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_edit_tag that is not yet bound passes.
        if (!"layout/fragment_edit_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditTagBinding(bindingComponent, view);
    }
}
