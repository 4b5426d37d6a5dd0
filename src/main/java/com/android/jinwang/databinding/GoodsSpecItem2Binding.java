/*
 * Shows the name of one goods-spec object in a single text view inside a plain linear layout.
 * setData stores the object and sets a dirty bit. invalidateAll, called from the constructor, sets
 * the other bit. executeBindings snapshots and clears those bits under the instance lock, then
 * writes the name. The static inflate and bind helpers are the ways in, and bind refuses a root
 * without this layout's tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;

public class GoodsSpecItem2Binding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are located through binding tags, so no id lookup is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvGoodsSpec;
    // variables
    @Nullable
    private com.android.jinwang.bean.EditGoodsSpec mData;

    public GoodsSpecItem2Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root layout and index 1 the spec text view, both tagged.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsSpec = (android.widget.TextView) bindings[1];
        // Clears the binding tags after capture, since the views are now held directly in fields.
        this.tvGoodsSpec.setTag(null);
        setRootTag(root);
        // Leaves only the 0x2 bit set, which guarantees one full pass before any data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits; both bits trigger the same single text update,
                // so dropping 0x1 loses nothing.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 3 is accepted, matching the notifyPropertyChanged id in setData; other
        // ids return false.
        if (3 == variableId) {
            setData((com.android.jinwang.bean.EditGoodsSpec) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.android.jinwang.bean.EditGoodsSpec Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: a fresh binding holds 0x2; setData ORs in 0x1 to make 0x3, and the next
            // executeBindings sees a non-zero mask and rewrites the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.android.jinwang.bean.EditGoodsSpec getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the constructor), so no change report
        // is ever handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock means a concurrent setData either lands in
        // this pass or remains for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.android.jinwang.bean.EditGoodsSpec data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null spec leaves dataName null, so the text view is cleared rather than
                // keeping an old name.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsSpec, dataName);
        }
    }

    @NonNull
    public static GoodsSpecItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent-aware path delegates to DataBindingUtil.inflate, which applies attachToRoot
        // and returns this binding type.
        return (GoodsSpecItem2Binding) DataBindingUtil.inflate(inflater, R.layout.goods_spec_item2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodsSpecItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.goods_spec_item2, null, false), bindingComponent);
    }

    @NonNull
    public static GoodsSpecItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsSpecItem2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is missing or belongs to a different
        // layout.
        if (!"layout/goods_spec_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsSpecItem2Binding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
