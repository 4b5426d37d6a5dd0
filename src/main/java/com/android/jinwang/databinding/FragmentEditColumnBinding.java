/*
 * Wraps an inflated fragment_edit_column tree: the static factories check the root's tag, and the
 * constructor hands the two RecyclerViews to the caller as public fields. The layout has no
 * variables, so setVariable refuses every id. The single flag bit 0x1 only tracks whether the
 * first pass has run, and executeBindings clears it under the instance lock.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.NestedScrollView;

import com.android.jinwang.R;

/**
 * The column editor: two grids found by id, the columns the shop has and the menus it can add.
 */
public class FragmentEditColumnBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // hasAddList goes to slot 1 and noAddList to slot 2; the constructor's casts rely on these
        // numbers.
        sViewsWithIds.put(R.id.has_add_list, 1);
        sViewsWithIds.put(R.id.no_add_list, 2);
    }

    @NonNull
    public final RecyclerView hasAddList;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final RecyclerView noAddList;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentEditColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 2 the views above, so 3 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.hasAddList = (RecyclerView) bindings[1];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's layout tag, so a second bind on the same root throws.
        this.mboundView0.setTag(null);
        this.noAddList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x1 and schedules executeBindings, which resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // Returns false for every id, since nothing here can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the super constructor got 0, so no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps this step atomic with invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEditColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and attaches it only when attachToRoot is
        // true.
        return (FragmentEditColumnBinding) DataBindingUtil.<FragmentEditColumnBinding>inflate(inflater, R.layout.fragment_edit_column, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_edit_column, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditColumnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_edit_column carries this root tag; any other throws.
        if (!"layout/fragment_edit_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditColumnBinding(bindingComponent, view);
    }
}
