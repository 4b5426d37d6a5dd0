/*
 * Binds the cart delete bar layout to a CartFragment.Presenter, so that taps on the select-all
 * layout and on the delete button both reach the presenter's onViewClicked. Calling inflate or
 * bind builds the binding: the constructor locates four views and marks everything dirty.
 * executeBindings later installs or clears the shared click listener according to mDirtyFlags. A
 * new presenter is recorded as a dirty bit under a lock and applied on the next rebind, not at
 * once.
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

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.cart.CartFragment;

public class CartDeleteItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the select-all button is found by view id, in slot 3; slots 0 to 2 are found by their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.delete_all_check_btn, 3);
    }
    // views
    @NonNull
    public final android.widget.Button deleteAllCheckBtn;
    @NonNull
    public final android.widget.LinearLayout deleteAllCheckLayout;
    @NonNull
    public final android.widget.Button deleteBtn;
    @NonNull
    public final android.widget.RelativeLayout deleteView;
    // variables
    @Nullable
    private CartFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set. Bit 0x1 means the presenter changed and bit 0x2 means everything
     * must be rebound; the constructor's invalidateAll resets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CartDeleteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots cover indices 0 to 3, the highest being the select-all button's slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deleteAllCheckBtn = (android.widget.Button) bindings[3];
        this.deleteAllCheckLayout = (android.widget.LinearLayout) bindings[1];
        // The three views located by tag have their tags cleared after lookup; setRootTag then
        // ties the root back to this binding.
        this.deleteAllCheckLayout.setTag(null);
        this.deleteBtn = (android.widget.Button) bindings[2];
        this.deleteBtn.setTag(null);
        this.deleteView = (android.widget.RelativeLayout) bindings[0];
        this.deleteView.setTag(null);
        setRootTag(root);
        // Ensures the first rebind runs and sets the click listeners, to null if no presenter has
        // been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, since bit 0x2 alone already makes executeBindings
                // redo everything that bit 0x1 would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 6 is refused with false and the value is ignored; a value of the wrong
        // type for id 6 fails at the cast.
        if (6 == variableId) {
            setPresenter((CartFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the field first and the dirty bit second, so the rebind that the bit triggers reads the
     * new presenter. Passing null later removes both click listeners.
     */
    public void setPresenter(@Nullable CartFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CartFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a presenter change made during this pass sets its bit
            // again and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter presenter = mPresenter;
        // Either dirty bit qualifies: 0x1 & 0x3 = 0x1 and 0x2 & 0x3 = 0x2, both nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    // Created once and kept for later passes; each pass only retargets it with
                    // setValue.
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so onViewClicked has to tell them apart by the view
            // passed in. With no presenter the local stays null and both listeners are removed.
            this.deleteAllCheckLayout.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.deleteBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static CartDeleteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartDeleteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CartDeleteItemBinding)DataBindingUtil.<CartDeleteItemBinding>inflate(inflater, com.android.jinwang.R.layout.cart_delete_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CartDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and attaches nothing, then relies on bind for the tag check and
     * construction.
     */
    @NonNull
    public static CartDeleteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.cart_delete_item, null, false), bindingComponent);
    }
    @NonNull
    public static CartDeleteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartDeleteItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match cart_delete_item's expected tag is refused, and the tag
        // it does carry is put in the exception message.
        if (!"layout/cart_delete_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartDeleteItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter value;
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter value) {
            this.value = value;
            // A null presenter yields no listener at all, so no click can reach a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes value is non-null, which holds because executeBindings calls setValue only
            // with a non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
}
