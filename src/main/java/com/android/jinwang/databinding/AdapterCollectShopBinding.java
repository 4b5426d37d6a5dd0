/*
 * Wraps one collected-shop row view and exposes its picture, name text and enter-shop button for
 * the list to fill and wire. The layout has no variables or expressions, so executeBindings only
 * clears the dirty flags. bind checks the root tag, and the constructor then maps the root and the
 * three id-only views into slots and requests a first pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds adapter_collect_shop, one collected shop: its picture, its name and the enter-shop button.
 * No variables: the list fills the views.
 */
public class AdapterCollectShopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot after the root at 0: picture 1, name 2, button 3; mapBindings finds
        // these views by id because they carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_shop_pic, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.btn_enter_shop, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView btnEnterShop;
    @NonNull
    public final ImageView ivShopPic;
    @NonNull
    public final TextView tvGoodsName;

    /**
     * Starts at -1, so the binding counts as pending until a pass clears it; invalidateAll sets
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public AdapterCollectShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the three views found by id are stored as they
        // are.
        this.mboundView0.setTag(null);
        this.ivShopPic = (ImageView) bindings[1];
        this.tvGoodsName = (TextView) bindings[2];
        this.btnEnterShop = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No view has an expression, so resetting the flags under the lock is all a pass does;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterCollectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterCollectShopBinding>inflate(inflater, R.layout.adapter_collect_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterCollectShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and then bind checks the root tag and builds the binding.
        return bind(inflater.inflate(R.layout.adapter_collect_shop, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterCollectShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCollectShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or a root whose tag a previous binding's constructor
        // already cleared, fails here with a RuntimeException.
        if (!"layout/adapter_collect_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterCollectShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
