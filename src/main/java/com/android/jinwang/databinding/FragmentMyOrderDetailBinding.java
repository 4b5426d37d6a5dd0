/*
 * Binds fragment_my_order_detail, a ScrollView over a LinearLayout that includes a header layout
 * and a footer layout, plus a goods LinearLayout found by id. Two variables, a click listener and
 * an OrderDetail, are set through setVariable or the typed setters. Each setter sets its own dirty
 * bit and schedules a rebind. executeBindings then copies the changed values into both included
 * bindings and runs their pending bindings. invalidateAll, hasPendingBindings and executeBindings
 * all reach the header and footer as well, so the three bindings stay in step.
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
import android.widget.ScrollView;

import com.android.jinwang.R;
import com.android.jinwang.bean.OrderDetail;

/**
 * Binds fragment_my_order_detail: the order head (status, contact, address, shop), the goods rows
 * and the order bottom (amounts, number, times). The click listener and the order are handed down
 * to both included layouts.
 */
public class FragmentMyOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit inside slot 1, the inner LinearLayout. order_detail_list_head goes to
        // slot 2 and order_detail_list_bottom to slot 3, which the constructor casts to header and
        // footer.
        sIncludes.setIncludes(1, new String[]{"order_detail_list_head", "order_detail_list_bottom"}, new int[]{2, 3}, new int[]{R.layout.order_detail_list_head, R.layout.order_detail_list_bottom});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 follows the two include slots. The array size of 5 passed to mapBindings covers
        // slots 0 to 4.
        sViewsWithIds.put(R.id.order_goods_list, 4);
    }
    // views
    @Nullable
    public final OrderDetailListBottomBinding footer;
    @Nullable
    public final OrderDetailListHeadBinding header;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout orderGoodsList;
    // variables
    @Nullable
    private View.OnClickListener mOnClick;
    @Nullable
    private OrderDetail mOrder;

    /**
     * Starts as all ones, so even bits that no setter uses read as dirty. The constructor's
     * invalidateAll replaces this with 0x10 alone.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of local observed fields: localFieldId 0 is the header and 1 is the
        // footer, as onFieldChange dispatches them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.footer = (OrderDetailListBottomBinding) bindings[3];
        // Registers each included binding as contained in this one, so a rebind requested by
        // either child is routed through this binding.
        setContainedBinding(this.footer);
        this.header = (OrderDetailListHeadBinding) bindings[2];
        setContainedBinding(this.header);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderGoodsList = (LinearLayout) bindings[4];
        setRootTag(root);
        // header and footer are assigned above this call, and invalidateAll dereferences both.
        // Calling it earlier would throw a NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x10 alone. Both masks in executeBindings, 0x14 and 0x18, include it, so a full
            // rebind pushes both the listener and the order.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own bindings are pending when
        // executeBindingsOn runs them.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, even when this binding's
        // own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 5 are the ids the setters pass to notifyPropertyChanged. Any other id changes
        // nothing and returns false.
        if (4 == variableId) {
            // A value of the wrong type throws ClassCastException here; null is accepted.
            setOnClick((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setOrder((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // ORed in so that pending order or header bits survive. Only bit 0x4 (or 0x10) tells
            // executeBindings to push the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // The rebind is scheduled rather than run now, so several setter calls in a row are
        // applied in one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public void setOrder(@Nullable OrderDetail Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x8 selects the order branch of executeBindings. The listener branch stays
            // skipped unless 0x4 or 0x10 is also set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public OrderDetail getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the header and 1 is the footer. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((OrderDetailListHeadBinding) object, fieldId);
            case 1 :
                return onChangeFooter((OrderDetailListBottomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(OrderDetailListHeadBinding Header, int fieldId) {
        // Only field id 0 is handled; any other field id returns false and sets no flag.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is not in either mask in executeBindings (0x14, 0x18). It only keeps
                // hasPendingBindings true until the next rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(OrderDetailListBottomBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 is likewise outside both masks in executeBindings.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets a setter called during the rest of this
            // method mark a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so both children get the same values even if a
        // setter runs meanwhile.
        android.view.View.OnClickListener onClick = mOnClick;
        OrderDetail order = mOrder;

        // 0x14 is the onClick bit 0x4 plus the full bit 0x10. For example, after only setOrder the
        // flags are 0x8: 0x8 & 0x14 is 0, so this branch is skipped, while 0x8 & 0x18 is 8, so the
        // next one runs.
        if ((dirtyFlags & 0x14L) != 0) {
            this.footer.setOnClick(onClick);
            this.header.setOnClick(onClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.footer.setOrder(order);
            this.header.setOrder(order);
        }
        // Runs whatever the flags are, so each child applies its own pending bindings in this same
        // pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @NonNull
    public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyOrderDetailBinding>inflate(inflater, R.layout.fragment_my_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, then checked by bind's tag test before the constructor maps
        // the includes.
        return bind(inflater.inflate(R.layout.fragment_my_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag, null included, throws a RuntimeException.
        if (!"layout/fragment_my_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyOrderDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): footer
        flag 2 (0x4L): onClick
        flag 3 (0x8L): order
        flag 4 (0x10L): null
    flag mapping end*/
}
