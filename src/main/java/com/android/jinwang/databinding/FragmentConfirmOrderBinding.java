/*
 * Builds the order-confirmation screen's view references and wires the create-order button to a
 * presenter. The constructor maps five slots and marks everything dirty: the root container, the
 * tagged button, and the list, total and shipping-fee views found by id. setPresenter records the
 * presenter and schedules a pass. executeBindings then attaches the reused listener wrapper, or
 * removes the listener when the presenter is null. The binding never touches the list, total or
 * tip views, so screen code fills them.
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
import android.widget.ListView;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds fragment_confirm_order: the list of shop blocks (with the address header added by the
 * screen) over the total and the submit button, which calls the presenter's onViewClicked.
 */
public class FragmentConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 2 to 4, after the root (slot 0) and the expression-tagged
        // button (slot 1).
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.total_amount_text, 3);
        sViewsWithIds.put(R.id.shipping_fee_tip, 4);
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView createOrderBtn;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView shippingFeeTip;
    @NonNull
    public final TextView totalAmountText;
    // variables
    @Nullable
    private com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots. Each cast below must match the layout's view type, or construction fails
        // with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // The root and the button carried binding tags only for mapping. Clearing them leaves
        // setRootTag to mark the root.
        this.container.setTag(null);
        this.createOrderBtn = (TextView) bindings[1];
        this.createOrderBtn.setTag(null);
        this.listView = (ListView) bindings[2];
        this.totalAmountText = (TextView) bindings[3];
        this.shippingFeeTip = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit only. A pending presenter bit is overwritten, which is harmless
            // because the 0x3 mask covers both bits.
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
        // Only id 6 maps to the presenter; every other id returns false.
        if (6 == variableId) {
            setPresenter((com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Set before requestRebind, so the scheduled pass sees the presenter change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter getPresenter() {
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // Read once, so the whole pass works with a single presenter value.
        com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter presenter = mPresenter;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listener is computed even if no presenter was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a presenter, the cached wrapper is created on first use and re-pointed.
            // setValue returns the wrapper, so it becomes the listener.
            if (presenter != null) {
                // read presenter::onViewClicked
                presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the presenter is null the listener stays null, which removes any earlier click
            // handler from the button.
            this.createOrderBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the last presenter given. A later null presenter does not reset it, because the
         * wrapper is simply no longer installed.
         */
        private com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter value;
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.home.ConfirmOrderFragment.Presenter value) {
            this.value = value;
            // Null for a null presenter, so the caller sets no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while this wrapper is the button's listener, which requires a non-null
            // presenter.
            this.value.onViewClicked(arg0);
        }
    }

    @NonNull
    public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the parent's layout params and lets DataBindingUtil build the binding.
        return DataBindingUtil.<FragmentConfirmOrderBinding>inflate(inflater, R.layout.fragment_confirm_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_confirm_order, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_confirm_order, or one with no tag, fails this check
        // and throws.
        if (!"layout/fragment_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConfirmOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
