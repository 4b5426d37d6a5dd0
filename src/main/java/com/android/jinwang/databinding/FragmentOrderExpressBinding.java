/*
 * Holds the express form's views and routes clicks on three of them, the courier row, the scan
 * area and the confirm button, to one View.OnClickListener: the presenter. The presenter is
 * wrapped in a reusable OnClickListenerImpl that forwards onClick, so the presenter tells the
 * three views apart by the view it receives. setPresenter sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings clears both bits under the lock and rebinds the three listeners
 * when either was set. The courier name text and the tracking number field are only exposed as
 * fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds fragment_order_express, the form for a parcel's courier and tracking number: the courier
 * row, the scan button and the confirm button call the presenter (the screen's click listener).
 */
public class FragmentOrderExpressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the clickable views, found by binding tag. The name text and number
        // field are reached by id in slots 4 and 5.
        sViewsWithIds.put(R.id.express_name_tv, 4);
        sViewsWithIds.put(R.id.express_num_et, 5);
    }
    // views
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final RelativeLayout expressNameRl;
    @NonNull
    public final TextView expressNameTv;
    @NonNull
    public final EditText expressNumEt;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout scanLayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll runs. Per the mapping at the end, 0x1
     * is the presenter and 0x2 the full-rebind flag.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrderExpressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root, three clickable views and two id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view's binding tag is cleared after lookup, leaving the tag free.
        this.mboundView0.setTag(null);
        this.expressNameRl = (RelativeLayout) bindings[1];
        this.expressNameRl.setTag(null);
        this.scanLayout = (LinearLayout) bindings[2];
        this.scanLayout.setTag(null);
        this.confirmBtn = (TextView) bindings[3];
        this.confirmBtn.setTag(null);
        this.expressNameTv = (TextView) bindings[4];
        this.expressNumEt = (EditText) bindings[5];
        setRootTag(root);
        // Queues the first pass, so the three views get their listener even before a presenter
        // exists; that listener is null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to the flags; 0x2 alone still satisfies the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the pass after the latest setPresenter or invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the presenter; a value of another type throws ClassCastException, and other ids
        // return false with nothing changed.
        if (6 == variableId) {
            setPresenter((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable android.view.View.OnClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORed in so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see property 6 change before the views are rebound in the
        // scheduled pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getPresenter() {
        return mPresenter;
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
            // Taking and clearing under one lock means a concurrent setPresenter either falls into
            // this snapshot or sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        // Remains null when no presenter is set, and the three views below take null as having no
        // listener.
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenter = mPresenter;

        // The wrapper is created on first use and then kept; setValue points it at the current
        // presenter and returns it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        // Example: for a new binding followed by setPresenter(p), flags are 0x2 | 0x1 = 0x3, the
        // wrapper is set to p, and the confirm button, courier row and scan layout all get it. A
        // later setPresenter(null) gives flags 0x1 and clears all three.
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmBtn.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.expressNameRl.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.scanLayout.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to; replaced on each pass that sees a non-null
         * presenter.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Null in gives null out, so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this class for it; attachToRoot decides
        // whether root receives the tree.
        return DataBindingUtil.<FragmentOrderExpressBinding>inflate(inflater, R.layout.fragment_order_express, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent-derived layout params apply, then checked by
        // bind.
        return bind(inflater.inflate(R.layout.fragment_order_express, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderExpressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderExpressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout throws, with the tag found shown in the message.
        if (!"layout/fragment_order_express_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderExpressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
