/*
 * Wraps an inflated adapter_shop_scholl tree, exposing its single TextView as text for the code
 * that writes into it. Each inflate overload ends in bind or DataBindingUtil, and bind checks the
 * root's layout tag before calling the constructor. The constructor maps the root and text, clears
 * that tag, links the binding to the root and calls invalidateAll, which schedules a pass that
 * only resets the dirty flags.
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

import com.android.jinwang.R;

/**
 * Row of the business-school list: the screen writes the article title into text.
 */
public class AdapterShopSchollBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView text;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public AdapterShopSchollBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields are registered, which is why onFieldChange never has work.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the view above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag after mapping means this root no longer passes the check in bind.
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        // Sets bit 0x1 and asks for a rebind, so the scheduled executeBindings runs and
        // hasPendingBindings then returns false.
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
        // Returns false for every id: the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll so a concurrent
        // invalidate is not dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AdapterShopSchollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopSchollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns its binding.
        return (AdapterShopSchollBinding) DataBindingUtil.<AdapterShopSchollBinding>inflate(inflater, R.layout.adapter_shop_scholl, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopSchollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopSchollBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root gets no container layout params; the tag check happens in
        // bind.
        return bind(inflater.inflate(R.layout.adapter_shop_scholl, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopSchollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopSchollBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from adapter_shop_scholl carries this root tag; any other throws.
        if (!"layout/adapter_shop_scholl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterShopSchollBinding(bindingComponent, view);
    }
}
