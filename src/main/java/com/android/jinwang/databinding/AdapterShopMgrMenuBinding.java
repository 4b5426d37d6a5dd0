/*
 * Binds one ShopMgrMenu entry to a row with an icon and a label. setData or invalidateAll set a
 * dirty bit and schedule a rebind, and executeBindings later snapshots the bits under the lock,
 * reads the menu image and name, and writes them into the ImageView and TextView. Every mapped
 * view in the row either receives a value or is the root, so none is located by id. Instances are
 * built by the static inflate and bind methods after the root's layout tag is checked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopMgrMenu;

public class AdapterShopMgrMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view is found by its layout tag; none are looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private ShopMgrMenu mData;
    /**
     * Bit 1 marks new data and bit 2 a full invalidation; a pass acts only when mask 3 matches.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public AdapterShopMgrMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: 0 is the root, 1 the icon and 2 the label.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears each mapping tag so the views' tags are free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Flags the bindings so the first pass runs even before data arrives.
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
        // Only id 3 is handled; other ids return false and change nothing.
        if (3 == variableId) {
            setData((ShopMgrMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ShopMgrMenu Data) {
        this.mData = Data;
        // Locked so the bit cannot fall between the pass's read and reset of the flags.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property listeners for id 3 hear of the change before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ShopMgrMenu getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear in one locked step; a setter during the pass sets new bits and
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String dataMenuImg = null;
        ShopMgrMenu data = this.mData;
        String dataMenuName = null;
        // Null data leaves both strings null, and those nulls are still passed to the views below.
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataMenuImg = data.getMenu_img();
            dataMenuName = data.getMenu_name();
        }
        if ((dirtyFlags & 3) != 0) {
            // The icon is loaded via MineBindingAdapter.loadImage, the same helper the goods rows
            // use.
            MineBindingAdapter.loadImage(this.mboundView1, dataMenuImg);
            TextViewBindingAdapter.setText(this.mboundView2, dataMenuName);
        }
    }

    @NonNull
    public static AdapterShopMgrMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopMgrMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterShopMgrMenuBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_shop_mgr_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopMgrMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopMgrMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; bind then validates the tag.
        return bind(inflater.inflate(R.layout.adapter_shop_mgr_menu, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopMgrMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopMgrMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout lacks this tag and makes bind throw.
        if ("layout/adapter_shop_mgr_menu_0".equals(view.getTag())) {
            return new AdapterShopMgrMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
