/*
 * Wraps a view inflated from shop_detail_header and exposes two views found by id: a
 * ConvenientBanner and the shop name TextView. The layout binds no expressions and no variables,
 * so callers fill the banner and the text themselves. The dirty flags only record whether the
 * first, empty pass has run. The inflate overloads lead to DataBindingUtil or to bind, which
 * checks the root tag before it builds the binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.android.jinwang.R;

/**
 * Binds shop_detail_header, the top of a shop page: the shop's banner and its name and info line.
 * No variables: the shop page fills them.
 */
public class ShopDetailHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // header_bg_img takes slot 1 and tv_shop_name takes slot 2, and the constructor reads them
        // in that order.
        sViewsWithIds.put(R.id.header_bg_img, 1);
        sViewsWithIds.put(R.id.tv_shop_name, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The banner view comes from the ConvenientBanner library, so its type must match the layout
     * for the cast in the constructor to succeed.
     */
    @NonNull
    public final ConvenientBanner headerBgImg;
    @NonNull
    public final TextView tvShopName;

    /**
     * The flag stays -1, counted as pending, until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ShopDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root followed by the two id-found views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared. The banner and the name view have none because they
        // are found by id.
        this.mboundView0.setTag(null);
        this.headerBgImg = (ConvenientBanner) bindings[1];
        this.tvShopName = (TextView) bindings[2];
        // The root is linked to this binding after both fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the full-rebind flag, and it is the only one this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports a pending pass while any flag is set, from construction until
            // executeBindings.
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
        // Nothing here is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. No view is touched, because the layout
        // has no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default component and passes on to the four-argument version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates shop_detail_header and returns the binding for its root.
        return DataBindingUtil.<ShopDetailHeaderBinding>inflate(inflater, R.layout.shop_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.shop_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ShopDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from shop_detail_header has this tag. Any other view throws, and
        // the message includes the tag that was found.
        if (!"layout/shop_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopDetailHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
