/*
 * Holds typed references to the views of the pop_shop_home_filter layout: two price EditTexts and
 * an ok TextView inside a FrameLayout root. The constructor maps five slots, clearing tags on the
 * root, the inner LinearLayout and ok, and marks the binding dirty. setOnClick stores a listener,
 * sets bit 0x1 and asks for a rebind. executeBindings clears the flags under the lock and gives ok
 * alone the forwarding wrapper, or null. The EditTexts get nothing from the binding and are only
 * exposed as fields. Instances come from the static inflate and bind overloads, which check the
 * root tag.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;

public class PopShopHomeFilterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static{
        // The price fields are found by id in slots 3 and 4. Slots 0 to 2 hold the root, the inner
        // LinearLayout and ok.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.min_price, 3);
        sViewsWithIds.put(R.id.max_price, 4);
    }
    // views
    @NonNull
    public final EditText maxPrice;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final EditText minPrice;
    @NonNull
    public final TextView ok;
    // variables
    @Nullable
    private View.OnClickListener mOnClick;
    // listeners
    private OnClickListenerImpl mOnClickOnClickAndroidViewViewOnClickListener;

    public PopShopHomeFilterBinding(@NonNull DataBindingComponent $component, @NonNull View root) {
        super($component, root, 0);
        // 5 slots, one for each mapped view. The two EditTexts keep their tags because they are
        // located by id.
        final Object[] bindings = ViewDataBinding.mapBindings($component, root, 5, sIncludes, sViewsWithIds);
        this.maxPrice = (EditText) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.minPrice = (EditText) bindings[3];
        this.ok = (TextView) bindings[2];
        this.ok.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set ok's listener, which is null until setOnClick is
        // called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind and 0x1 flags a new listener. Both fall inside the 0x3
                // mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work left while any invalidation or listener change has not yet been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4 and returns false for any other. A non-listener value for id
        // 4 throws ClassCastException.
        if (4 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Uses the same lock as executeBindings' read-and-clear, so this bit cannot be lost
            // between the two.
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 4 hear about the change before ok is updated by the scheduled rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (0 is passed to super), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. A later setOnClick sets a new bit and causes another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener onClickListener = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // With listener L, the wrapper is created once, setValue(L) returns it, and ok uses
            // it. With null, ok's listener is cleared and the wrapper keeps no role.
            this.ok.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards to whichever listener was last set, so one instance serves every rebind. A null
         * value makes setValue return null.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Needs a non-null value. executeBindings attaches the wrapper only after a non-null
            // setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static PopShopHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopShopHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil under the given parent. attachToRoot decides whether
        // the view is also added to it.
        return DataBindingUtil.<PopShopHomeFilterBinding>inflate(inflater, com.android.jinwang.R.layout.pop_shop_home_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopShopHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopShopHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind's tag check.
        return bind(inflater.inflate(com.android.jinwang.R.layout.pop_shop_home_filter, null, false), bindingComponent);
    }
    @NonNull
    public static PopShopHomeFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopShopHomeFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/pop_shop_home_filter_0". Otherwise a RuntimeException is
        // thrown, including for a root whose tag a binding already cleared.
        if (!"layout/pop_shop_home_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopShopHomeFilterBinding(bindingComponent, view);
    }
}
