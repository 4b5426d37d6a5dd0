/*
 * Holds typed references to the views of the pop_goods_type layout and routes one optional click
 * listener to three clickable rows. The constructor maps the view tree into a seven-slot array,
 * keeps the views it needs, and marks the binding dirty so a first rebind runs. setOnClick stores
 * the listener, sets dirty bit 0x1 and asks for a rebind. executeBindings then reads and clears
 * the flags under the object's lock and gives llGoods, llServer and llShop either one shared
 * forwarding wrapper or null. The static inflate and bind overloads create instances, and bind
 * rejects a root whose tag does not name this layout.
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

public class PopGoodsTypeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static{
        // Gives the three tv_ text views, found by id, slots 4 to 6. Slot 0 is the root and slots
        // 1 to 3 are the rows, which the constructor reads without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shop, 4);
        sViewsWithIds.put(R.id.tv_goods, 5);
        sViewsWithIds.put(R.id.tv_server, 6);
    }
    // views
    @NonNull
    public final LinearLayout llGoods;
    @NonNull
    public final LinearLayout llServer;
    @NonNull
    public final LinearLayout llShop;
    @NonNull

    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvGoods;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final TextView tvShop;
    // variables
    @Nullable
    private View.OnClickListener mOnClick;
    // listeners
    private OnClickListenerImpl mOnClickOnClickAndroidViewViewOnClickListener;

    public PopGoodsTypeBinding(@NonNull DataBindingComponent $component, @NonNull View root) {
        super($component, root, 0);
        // 7 is the size of the array, one slot for each mapped view: the root, three rows and
        // three text views.
        final Object[] bindings = ViewDataBinding.mapBindings($component, root, 7, sIncludes, sViewsWithIds);
        this.llGoods = (LinearLayout) bindings[2];
        // Clears the tag on each row and on the root. The text views keep whatever tag the layout
        // gave them.
        this.llGoods.setTag(null);
        this.llServer = (LinearLayout) bindings[3];
        this.llServer.setTag(null);
        this.llShop = (LinearLayout) bindings[1];
        this.llShop.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoods = (TextView) bindings[5];
        this.tvServer = (TextView) bindings[6];
        this.tvShop = (TextView) bindings[4];
        // Links the binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the flags so the first executeBindings attaches the current listener, which is null
        // until setOnClick is called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the onClick variable changed.
                // executeBindings tests 0x3, so either bit reattaches the listeners, and replacing
                // a pending 0x1 here loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setOnClick or invalidateAll has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false and changes nothing. A value
        // for id 4 that is not a View.OnClickListener fails the cast with ClassCastException.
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
            // Sets the bit under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 are told before the views change. The rows only get the new
        // listener when the requested rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes 0 to super, so field
        // changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags in one locked step. Changes that arrive after this set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener onClickListener = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with listener L, the wrapper is made on first use, setValue(L) returns it,
            // and the same instance goes to all three rows. With null, setValue is skipped and
            // each row's listener is cleared.
            this.llGoods.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llServer.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llShop.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The wrapper reads this value at click time, so one instance is reused across rebinds.
         * setValue returns null for a null value so the result can be passed straight to
         * setOnClickListener.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Needs a non-null value. executeBindings only attaches the wrapper right after giving
            // it a non-null listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static PopGoodsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopGoodsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent. When attachToRoot is true the
        // inflated view is added to that parent.
        return DataBindingUtil.<PopGoodsTypeBinding>inflate(inflater, com.android.jinwang.R.layout.pop_goods_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopGoodsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then goes through bind's
        // tag check.
        return bind(inflater.inflate(com.android.jinwang.R.layout.pop_goods_type, null, false), bindingComponent);
    }
    @NonNull
    public static PopGoodsTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopGoodsTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/pop_goods_type_0". A view from another layout, or
        // one whose tag was already cleared by a binding, throws RuntimeException.
        if (!"layout/pop_goods_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopGoodsTypeBinding(bindingComponent, view);
    }
}
