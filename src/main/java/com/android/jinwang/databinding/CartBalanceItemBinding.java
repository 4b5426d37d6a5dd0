/*
 * Binds the cart balance bar layout to a CartFragment.Presenter, so that clicks on the select-all
 * layout and on the balance button both reach the presenter's onViewClicked. Each static inflate
 * and bind method ends in the constructor, which pulls the bar's views out of the inflated tree
 * and marks every binding dirty. mDirtyFlags is the state shared by the methods: setPresenter and
 * invalidateAll set bits under a lock and request a rebind, and executeBindings reads and clears
 * those bits before it touches any view.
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

public class CartBalanceItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slots 0 to 2 are not
     * listed here and are located by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.balance_all_check_btn, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.goods_price_detail_layout, 6);
        sViewsWithIds.put(R.id.total_amount_integer, 7);
    }
    // views
    @NonNull
    public final android.widget.Button balanceAllCheckBtn;
    @NonNull
    public final android.widget.LinearLayout balanceAllCheckLayout;
    @NonNull
    public final android.widget.Button balanceBtn;
    @NonNull
    public final android.widget.RelativeLayout balanceView;
    @NonNull
    public final android.widget.LinearLayout goodsPriceDetailLayout;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView totalAmountInteger;
    // variables
    @Nullable
    private CartFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Every bit starts set, and the constructor's invalidateAll then narrows this to 0x2. Bit 0x1
     * records a new presenter and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CartBalanceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is one more than the highest slot used below, 7, so every index read from bindings
        // exists.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.balanceAllCheckBtn = (android.widget.Button) bindings[4];
        this.balanceAllCheckLayout = (android.widget.LinearLayout) bindings[1];
        // Each view located by its tag has that tag cleared once it is found; only the root gets a
        // tag back, through setRootTag.
        this.balanceAllCheckLayout.setTag(null);
        this.balanceBtn = (android.widget.Button) bindings[2];
        this.balanceBtn.setTag(null);
        this.balanceView = (android.widget.RelativeLayout) bindings[0];
        this.balanceView.setTag(null);
        this.goodsPriceDetailLayout = (android.widget.LinearLayout) bindings[6];
        this.linearLayout2 = (android.widget.LinearLayout) bindings[3];
        this.textView2 = (android.widget.TextView) bindings[5];
        this.totalAmountInteger = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the click listeners even if no
        // presenter is ever set; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because a full rebind also covers any
                // pending presenter change: executeBindings tests both bits with the same mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted. Any other id leaves the binding untouched and returns false, so
        // the caller learns that this binding has no such variable.
        if (6 == variableId) {
            setPresenter((CartFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter before setting the dirty bit, so a rebind that sees bit 0x1 also sees
     * the new value. A null presenter is allowed, and it makes the next executeBindings clear both
     * click listeners.
     */
    public void setPresenter(@Nullable CartFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 6 changed, then schedules executeBindings instead of
        // updating the views here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CartFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so no field change can mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock. A setPresenter that arrives while the views are
            // being updated sets its bit afresh and causes another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter presenter = mPresenter;
        // Flags of 0x2 from invalidateAll or 0x1 from setPresenter both give a nonzero result
        // against 0x3 (0x2 and 0x1), so either change rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    // One listener is created lazily and then reused; setValue only swaps the
                    // presenter it forwards to.
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes on both views, so onViewClicked must tell them apart by the
            // view it receives. When presenter is null the local is still null, and both views
            // lose their click listener.
            this.balanceAllCheckLayout.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.balanceBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static CartBalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartBalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CartBalanceItemBinding)DataBindingUtil.<CartBalanceItemBinding>inflate(inflater, com.android.jinwang.R.layout.cart_balance_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CartBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, the layout is inflated detached and passed to bind, so it goes through the
     * tag check; the overloads that take a parent go through DataBindingUtil instead.
     */
    @NonNull
    public static CartBalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.cart_balance_item, null, false), bindingComponent);
    }
    @NonNull
    public static CartBalanceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartBalanceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's expected tag, so a view from another
        // layout fails at once, with its actual tag shown in the message.
        if (!"layout/cart_balance_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartBalanceItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter value;
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.cart.CartFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, which would leave a view with no listener rather
            // than one that fails when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whatever the last setValue stored. That value is non-null here, because
            // executeBindings installs this listener only after calling setValue with a non-null
            // presenter.
            this.value.onViewClicked(arg0);
        }
    }
}
