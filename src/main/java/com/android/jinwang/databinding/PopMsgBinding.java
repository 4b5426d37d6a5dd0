/*
 * Holds typed references to the views of the pop_msg layout and sends one optional click listener
 * to five rows: llMsg, llHome, llChatServer, llFeedBack and llShare. The constructor fills a
 * six-slot array with the root and the rows, clears their tags, and marks the binding dirty.
 * setOnClick stores the listener, sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then gives every row the same forwarding wrapper, or null when
 * no listener is set. Instances come from the static inflate and bind overloads, which check the
 * root tag before building the binding.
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

public class PopMsgBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static{
        // No views are looked up by id alone. Each of the six slots is filled from the layout's
        // tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout llChatServer;
    @NonNull
    public final LinearLayout llFeedBack;
    @NonNull
    public final LinearLayout llHome;
    @NonNull
    public final LinearLayout llMsg;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mOnClick;
    // listeners
    private OnClickListenerImpl mOnClickOnClickAndroidViewViewOnClickListener;

    public PopMsgBinding(@NonNull DataBindingComponent $component, @NonNull View root) {
        super($component, root, 0);
        // 6 slots: the root at 0, then llMsg, llHome, llChatServer, llFeedBack and llShare at 1 to
        // 5, as the casts below read them.
        final Object[] bindings = ViewDataBinding.mapBindings($component, root, 6, sIncludes, sViewsWithIds);
        this.llChatServer = (LinearLayout) bindings[3];
        // Each row's tag is cleared after mapping, and so is the root's.
        this.llChatServer.setTag(null);
        this.llFeedBack = (LinearLayout) bindings[4];
        this.llFeedBack.setTag(null);
        this.llHome = (LinearLayout) bindings[2];
        this.llHome.setTag(null);
        this.llMsg = (LinearLayout) bindings[1];
        this.llMsg.setTag(null);
        this.llShare = (LinearLayout) bindings[5];
        this.llShare.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings after construction attaches the listener, or null, to all five
        // rows.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind and 0x1 for a changed listener. executeBindings
                // acts when either is set, so overwriting a pending 0x1 still leads to a reattach.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a listener change or full invalidation has not yet reached the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable. Other ids return false so the caller knows this binding
        // ignored them. A wrong type for id 4 throws ClassCastException at the cast.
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
            // ORs in the listener bit under the lock shared with executeBindings, so a concurrent
            // rebind either sees it or leaves it set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Fires the property change for id 4 at once. The rows themselves change only when the
        // scheduled rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (0 is passed to super), so this is never asked to
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags atomically. Updates after this point set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClick
        android.view.View.OnClickListener onClickListener = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setOnClick(L), the first row creates the wrapper and each later row
            // reuses it after setValue(L), so five rows share one object. After setOnClick(null),
            // every row gets null and the wrapper is left detached.
            this.llChatServer.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llFeedBack.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llHome.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llMsg.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
            this.llShare.setOnClickListener(((android.view.View.OnClickListener) (((android.view.View.OnClickListener) onClickListener != null) ? (((mOnClickOnClickAndroidViewViewOnClickListener == null) ? (mOnClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickAndroidViewViewOnClickListener).setValue(onClickListener)) : null)));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Lets one wrapper follow the latest listener without new objects per rebind. setValue
         * hands back null for a null value so it can be passed straight to setOnClickListener.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null. The wrapper is only attached right after a non-null
            // setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static PopMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent. attachToRoot decides whether the
        // view is also added to it.
        return DataBindingUtil.<PopMsgBinding>inflate(inflater, com.android.jinwang.R.layout.pop_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then applies bind's tag check before building the binding.
        return bind(inflater.inflate(com.android.jinwang.R.layout.pop_msg, null, false), bindingComponent);
    }
    @NonNull
    public static PopMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/pop_msg_0" is accepted. Another layout's view, or one whose
        // tag a binding already cleared, throws RuntimeException.
        if (!"layout/pop_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopMsgBinding(bindingComponent, view);
    }
}
