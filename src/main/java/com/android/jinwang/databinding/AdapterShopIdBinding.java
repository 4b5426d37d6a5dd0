/*
 * Binds one ShopMgrId record to a row that shows an avatar, a name and a phone number, plus a
 * delete button exposed for the caller. setData or invalidateAll set a dirty bit and schedule a
 * rebind; executeBindings then snapshots the bits under the lock, reads the portrait, true name
 * and phone from the data, and writes them into the three bound views. Instances come from the
 * static inflate and bind methods, which reach the constructor only after the root's layout tag is
 * checked.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopMgrId;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterShopIdBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton delete;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the delete button slot 4 of the mapped views; it is found by id and receives no bound
     * value.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ShopMgrId mData;
    /**
     * Bit 1 marks a data change and bit 2 a full invalidation; mask 3 decides whether a pass
     * updates the views.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final QMUIRadiusImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 4);
    }

    public AdapterShopIdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: 0 is the root, 1 to 3 are the avatar, name and phone views, and 4 is the
        // delete button.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.delete = (QMUIRoundButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag on each bound view so the tag is free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (QMUIRadiusImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are filled even with no data set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            if (this.mDirtyFlags == 0) {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 3; other ids return false, and a non-ShopMgrId value for id 3
        // fails the cast.
        if (3 == variableId) {
            setData((ShopMgrId) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ShopMgrId Data) {
        this.mData = Data;
        synchronized (this) {
            // Set under the lock so the bit is not lost between the pass's read and reset.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ShopMgrId getData() {
        return this.mData;
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Resetting here lets a setter that runs mid-pass schedule a fresh pass.
            this.mDirtyFlags = 0;
        }
        String dataUserPortrait = null;
        String dataUserPhone = null;
        String dataUserTruename = null;
        ShopMgrId data = this.mData;
        // With null data all three strings stay null, and those nulls are still passed to the
        // views below rather than skipped.
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataUserPortrait = data.getUser_portrait();
            dataUserPhone = data.getUser_phone();
            dataUserTruename = data.getUser_truename();
        }
        if ((dirtyFlags & 3) != 0) {
            // The avatar goes through the shared MineBindingAdapter.loadAvatar, and the texts go
            // through the standard TextView adapter.
            MineBindingAdapter.loadAvatar(this.mboundView1, dataUserPortrait);
            TextViewBindingAdapter.setText(this.mboundView2, dataUserTruename);
            TextViewBindingAdapter.setText(this.mboundView3, dataUserPhone);
        }
    }

    @NonNull
    public static AdapterShopIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterShopIdBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_shop_id, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.adapter_shop_id, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopIdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout lacks the tag and raises a RuntimeException
        // naming the tag found.
        if ("layout/adapter_shop_id_0".equals(view.getTag())) {
            return new AdapterShopIdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
