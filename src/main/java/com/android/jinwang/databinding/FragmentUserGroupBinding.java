/*
 * Gives typed access to the views of fragment_user_group: a FrameLayout root holding a ListView
 * and a QMUIEmptyView. The inflate and bind factories all reach the constructor. The constructor
 * maps three slots by id, records the binding on the root and marks it dirty. The layout has no
 * variables, so the dirty flag only says whether a rebind is pending, and executeBindings zeroes
 * it.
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
 * Views of the group list (fragment_user_group): the list and its empty view.
 * There are no variables.
 */
public class FragmentUserGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor casts slot 1 to ListView and slot 2 to QMUIEmptyView, so these numbers
        // and those casts must stay in step.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIEmptyView emptyView;
    @NonNull
    public final android.widget.ListView list;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: the root in slot 0, then the two views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Fields may be assigned in any order; what matters is that each index matches its slot in
        // sViewsWithIds.
        this.emptyView = (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[2];
        this.list = (android.widget.ListView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag records the binding for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reads true until
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag write shares this lock with the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pass only swaps the flag to zero under the lock; nothing is written to the list
            // or the empty view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches the view when attachToRoot is true and
        // returns this binding.
        return DataBindingUtil.<FragmentUserGroupBinding>inflate(inflater, R.layout.fragment_user_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then passed to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_user_group, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag, including a null tag, throws
        // instead of binding.
        if (!"layout/fragment_user_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first rebind.
        return new FragmentUserGroupBinding(bindingComponent, view);
    }
}
