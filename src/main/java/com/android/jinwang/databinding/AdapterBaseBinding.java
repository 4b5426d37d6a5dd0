/*
 * Wraps a view inflated from the adapter_base layout, whose only mapped view is the root
 * LinearLayout, and holds one optional Address in mData. Every inflate overload and bind ends in
 * the constructor, either through DataBindingUtil or through bind, which first checks the root
 * tag. The constructor maps the views and then calls invalidateAll, which sets a dirty bit and
 * asks the base class for a rebind. executeBindings later takes and clears mDirtyFlags under the
 * same lock that hasPendingBindings reads it with.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.android.jinwang.bean.Address;

public class AdapterBaseBinding extends ViewDataBinding  {

    /**
     * Both tables are null: the layout includes no other layouts, and no view is looked up by id
     * alone, so mapBindings finds only the tagged root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private Address mData;

    /**
     * Starts with every bit set, so a binding counts as pending from the moment the object exists;
     * the constructor then replaces this with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public AdapterBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has one slot because the only mapped view is the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view untagged once it
        // is mapped.
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the data binding library can look the binding up
        // from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings that reads and resets
        // it.
        synchronized(this) {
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
        // 3 is the only variable id accepted; any other id returns false. A non-null object that
        // is not an Address makes the cast throw ClassCastException, while null passes.
        if (3 == variableId) {
            setData((Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Address Data) {
        this.mData = Data;
    }
    @Nullable
    public Address getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means flags set after this point wait for
        // the next pass, and hasPendingBindings reports false until then.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterBaseBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then sends the view through bind so the
        // same tag check applies.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_base, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterBaseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBaseBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag fails the check with this
        // exception instead of a NullPointerException.
        if (!"layout/adapter_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new com.android.jinwang.databinding.AdapterBaseBinding(bindingComponent, view);
    }

}
