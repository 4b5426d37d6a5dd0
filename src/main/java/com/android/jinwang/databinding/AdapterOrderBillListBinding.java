/*
 * Holds the views of one order bill row and either inflates the adapter_order_bill_list layout or
 * checks and wraps a view that is already inflated. Every static factory ends in the constructor,
 * either through bind, which checks the root tag first, or through DataBindingUtil. The
 * constructor takes the root and the six id-mapped views from the array that mapBindings fills,
 * then marks the binding dirty. The OrderBillData passed in is only stored: executeBindings clears
 * the dirty flags and writes to no view, so this binding never shows the data itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.OrderBillData;

public class AdapterOrderBillListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowRight;
    public final TextView billNum;
    public final TextView billTotalAmount;
    @NonNull
    private final LinearLayout rootLayout;
    public final LinearLayout orderInfoContainer;
    public final TextView orderNumText;
    public final TextView timeText;

    @Nullable
    private OrderBillData mData;
    /**
     * Starts with every bit set, so a binding counts as pending from creation; invalidateAll
     * replaces it with 0x2 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the
        // root, which is why the constructor asks for 7 slots to cover slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_num, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.order_info_container, 3);
        sViewsWithIds.put(R.id.order_num_text, 4);
        sViewsWithIds.put(R.id.bill_total_amount, 5);
        sViewsWithIds.put(R.id.arrow_right, 6);
    }

    public AdapterOrderBillListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument to super is the number of observed fields, zero here, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.arrowRight = (ImageView) bindings[6];
        this.billNum = (TextView) bindings[1];
        this.billTotalAmount = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // setRootTag below attaches this binding to the root view, so DataBindingUtil.getBinding
        // can find it on that view later.
        this.rootLayout.setTag(null);
        this.orderInfoContainer = (LinearLayout) bindings[3];
        this.orderNumText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flags with only the invalidate bit 0x2; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted: a value of another type fails the cast with
        // ClassCastException, and null is stored as is. Any other id returns false and leaves
        // mData unchanged.
        if (3 == variableId) {
            setData((OrderBillData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable OrderBillData Data) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so calling this
        // schedules no view update.
        this.mData = Data;
    }

    @Nullable
    public OrderBillData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under one lock, so an invalidateAll between the read and
            // the reset is not lost; the copy goes no further because no view depends on the data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterOrderBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterOrderBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterOrderBillListBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_order_bill_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterOrderBillListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterOrderBillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check below
        // applies to this path too.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_order_bill_list, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterOrderBillListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterOrderBillListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, including one with no tag, is
        // rejected before the constructor casts its children.
        if (!"layout/adapter_order_bill_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterOrderBillListBinding(bindingComponent, view);
    }
}
