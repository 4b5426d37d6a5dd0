/*
 * Gives typed access to the views of the fragment_shop_id_mgr layout: a LinearLayout root, a
 * QMUITabSegment and a ViewPager. Each static inflate or bind factory ends in the constructor. The
 * constructor maps the view tree into three slots, records the binding on the root and marks it
 * dirty. The layout has no variables, so the single dirty flag only records whether a rebind is
 * pending, and executeBindings just clears it.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * The shop ID manager: tabs over a pager of ID lists, both found by id.
 */
public class FragmentShopIdMgrBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the casts in the constructor: slot 1 is cast to
        // QMUITabSegment and slot 2 to ViewPager, so swapping them would fail with a
        // ClassCastException.
        sViewsWithIds.put(R.id.tab_segment, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final ViewPager vpContent;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentShopIdMgrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 2 the views above, so 3 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; the view is found later through the
        // binding recorded by setRootTag, not through this tag.
        this.mboundView0.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[1];
        this.vpContent = (ViewPager) bindings[2];
        setRootTag(root);
        // Marking everything dirty here makes hasPendingBindings report true until the first
        // executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag and the read-and-clear in executeBindings take the same lock, so the
        // two cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings sets the flag back
        // to zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flag to zero under the lock is the whole pass, because no expressions
            // write to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShopIdMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set in DataBindingUtil when the caller supplies
        // none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopIdMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, adds it to root when attachToRoot is
        // true, and builds this binding from the result.
        return (FragmentShopIdMgrBinding) DataBindingUtil.<FragmentShopIdMgrBinding>inflate(inflater, R.layout.fragment_shop_id_mgr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShopIdMgrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopIdMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and false, the layout's root params are not resolved against any
        // parent; bind then checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.fragment_shop_id_mgr, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShopIdMgrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopIdMgrBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_shop_id_mgr carries this root tag; any other throws.
        if (!"layout/fragment_shop_id_mgr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does the view mapping and schedules the first rebind.
        return new FragmentShopIdMgrBinding(bindingComponent, view);
    }
}
