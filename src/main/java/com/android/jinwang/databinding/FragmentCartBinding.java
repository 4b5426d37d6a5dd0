/*
 * Binds the fragment_cart layout, which holds two included sub-layouts, a balance item and a
 * delete item, and keeps them in step with a CartFragment.Presenter. The constructor maps nine
 * slots, wires the two included bindings as children, and registers them as the two observed
 * fields. setPresenter or invalidateAll sets dirty bits. executeBindings then passes the presenter
 * down to both children and always runs their own pending bindings. Invalidation and pending
 * checks cascade to the children too, so the outer binding speaks for the whole tree.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.cart.CartFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentCartBinding extends ViewDataBinding {
    /**
     * Describes the two included layouts placed under the view in slot 1 and the slots their
     * bindings occupy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CartBalanceItemBinding balanceItem;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Child binding for the cart_delete_item include in slot 3; it is handled the same way as
     * balanceItem.
     */
    @Nullable
    public final CartDeleteItemBinding deleteItem;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final RecyclerView listView;
    /**
     * Bit 1 means deleteItem changed, bit 2 balanceItem changed, bit 4 the presenter changed and
     * bit 8 a full invalidation. -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private CartFragment.Presenter mPresenter;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final QMUITopBar topbar;

    static {
        // Sized to the nine binding slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit under the LinearLayout at index 1. Their names, the slots 2 and 3, and
        // their layout resources are listed in matching order, so the three arrays must stay
        // aligned.
        sIncludes.setIncludes(1, new String[]{"cart_balance_item", "cart_delete_item"}, new int[]{2, 3}, new int[]{R.layout.cart_balance_item, R.layout.cart_delete_item});
        sViewsWithIds = new SparseIntArray();
        // Id-based views occupy slots 4 to 8, after the root, the LinearLayout and the two
        // includes.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.coordinator_layout, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }

    public FragmentCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed local fields, ids 0 and 1, which onFieldChange maps to
        // deleteItem and balanceItem.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.balanceItem = (CartBalanceItemBinding) bindings[2];
        // Registers the include as a child binding, so its rebinds are driven from this binding.
        this.setContainedBinding(this.balanceItem);
        this.coordinatorLayout = (CoordinatorLayout) bindings[5];
        this.deleteItem = (CartDeleteItemBinding) bindings[3];
        this.setContainedBinding(this.deleteItem);
        this.emptyView = (QMUIEmptyView) bindings[8];
        this.listView = (RecyclerView) bindings[7];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (WWPullRefreshLayout) bindings[6];
        this.topbar = (QMUITopBar) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the invalidation bit. executeBindings tests mask 12, which covers it, so the
            // presenter is pushed down again.
            this.mDirtyFlags = 8L;
        }
        // Children are invalidated too, so the following executeBindingsOn calls redo their
        // bindings in full.
        this.balanceItem.invalidateAll();
        this.deleteItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each child's, so a pending change anywhere in the
            // tree reports true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.balanceItem.hasPendingBindings()) {
            return true;
        }
        if (this.deleteItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 selects the presenter. Any other id returns false.
        if (6 == variableId) {
            this.setPresenter((CartFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CartFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 4 is the presenter bit tested by mask 12 in executeBindings.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CartFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is deleteItem and 1 is balanceItem; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeDeleteItem((CartDeleteItemBinding) object, fieldId);
            case 1:
                return this.onChangeBalanceItem((CartBalanceItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeleteItem(CartDeleteItemBinding deleteItem, int fieldId) {
        // Only field id 0 marks this binding dirty and returns true. Other field ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBalanceItem(CartBalanceItemBinding balanceItem, int fieldId) {
        // Same rule as onChangeDeleteItem, but it sets bit 2 for the balance item.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step, so bits set during the pass survive
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartFragment.Presenter Presenter = this.mPresenter;
        // 12 is 4 | 8. Example: flags 4 after setPresenter give 4 & 12 = 4, so the children
        // receive the presenter, while flags 1 from a child change give 1 & 12 = 0 and skip this
        // step.
        if ((dirtyFlags & 12L) != 0L) {
            this.balanceItem.setPresenter(Presenter);
            this.deleteItem.setPresenter(Presenter);
        }
        // Runs on every pass whatever the flags, so each child applies its own pending bindings,
        // including the presenter just set above.
        this.executeBindingsOn(this.balanceItem);
        this.executeBindingsOn(this.deleteItem);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCartBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.fragment_cart, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Otherwise a RuntimeException reports the tag
        // that was found.
        if (!"layout/fragment_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartBinding(bindingComponent, view);
    }
}
