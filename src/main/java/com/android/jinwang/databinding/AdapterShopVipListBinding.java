/*
 * Wraps an inflated adapter_shop_vip_list row and exposes the type label, original price, current
 * price and selection checkbox for the screen to fill. The static factories reach the constructor
 * through bind or DataBindingUtil; the constructor takes the four views out of a five-slot array
 * by their mapped index, clears the root's layout tag and schedules one pass. No variable or
 * observed field exists, so that pass in executeBindings only zeroes the dirty flags.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;

/**
 * Row of a shop VIP service list. No expression binds here: the screen fills the type, both
 * prices and the selection box.
 */
public class AdapterShopVipListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // These slot values are the indices the constructor reads: tv_vip_type 1,
        // tv_vip_original_price 2, tv_vip_price 3, cb_select 4.
        sViewsWithIds.put(R.id.tv_vip_type, 1);
        sViewsWithIds.put(R.id.tv_vip_original_price, 2);
        sViewsWithIds.put(R.id.tv_vip_price, 3);
        sViewsWithIds.put(R.id.cb_select, 4);
    }

    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvVipOriginalPrice;
    @NonNull
    public final TextView tvVipPrice;
    @NonNull
    public final TextView tvVipType;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public AdapterShopVipListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 the views above, so 5 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast reads the slot that sViewsWithIds assigned to that id; a changed slot number
        // must change here too.
        this.cbSelect = (CheckBox) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping, so bind rejects the same root later.
        this.mboundView0.setTag(null);
        this.tvVipOriginalPrice = (TextView) bindings[2];
        this.tvVipPrice = (TextView) bindings[3];
        this.tvVipType = (TextView) bindings[1];
        setRootTag(root);
        // Narrows the all-ones start value to 0x1 and schedules a pass.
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
            // True from construction until the first executeBindings clears the flags, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused; nothing in the row is bound through a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no callback can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen in one locked step shared with invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterShopVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, and lets DataBindingUtil
        // build the binding.
        return (AdapterShopVipListBinding) DataBindingUtil.<AdapterShopVipListBinding>inflate(inflater, R.layout.adapter_shop_vip_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.adapter_shop_vip_list, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopVipListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from adapter_shop_vip_list carries this root tag; any other throws.
        if (!"layout/adapter_shop_vip_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterShopVipListBinding(bindingComponent, view);
    }
}
