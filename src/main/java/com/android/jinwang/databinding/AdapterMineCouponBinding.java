/*
 * Binds a CouponData to one coupon row. Three text views receive the coupon value, the coupon
 * name, and a date range built from the start time, a separator string resource and the end time.
 * setData or setVariable with id 3 sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the lock before writing the texts. Rows are
 * made through the static inflate or bind methods, and bind refuses a root whose tag is not this
 * layout's.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.CouponData;

public class AdapterMineCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only couponAmount and ivStatus are found by id, in slots 4 and 5; slots 1 to 3 are the text
     * views written by executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView couponAmount;
    @NonNull
    public final TextView couponMinMoney;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final TextView timeText;
    /**
     * Coupon shown in this row. It may be null and is read once at the start of each pass.
     */
    @Nullable
    private CouponData mData;
    private long mDirtyFlags;

    public AdapterMineCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so the row counts as pending until its first pass.
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0, three tagged text views at 1 to 3, and the two id-mapped
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.couponAmount = (TextView) bindings[4];
        this.couponMinMoney = (TextView) bindings[1];
        this.couponMinMoney.setTag(null);
        this.ivStatus = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopNameText = (TextView) bindings[2];
        this.shopNameText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        // Attaches this binding to the root, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is set. Since 2 & 0x3 is nonzero, the next pass rewrites all three
                // texts even with no coupon set.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 3. A value that is not a CouponData throws ClassCastException in the
        // cast, and any other id returns false.
        if (3 == variableId) {
            setData((CouponData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable CouponData Data) {
        this.mData = Data;
        synchronized(this) {
            // OR leaves a pending 0x2 request in place.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable checks.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public CouponData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing reaching here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock lets a setData during this pass set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataCoupon_name = null;
        java.lang.String dataUseandTo = null;
        java.lang.String dataUse_start_time = null;
        java.lang.String dataCoupon_value = null;
        CouponData data = mData;
        java.lang.String dataUse_end_time = null;

        // True after setData (flags 1) or invalidateAll (flags 2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.coupon_name
                    dataCoupon_name = data.getCoupon_name();
                    // read data.use_start_time
                    dataUse_start_time = data.getUse_start_time();
                    // read data.coupon_value
                    dataCoupon_value = data.getCoupon_value();
                    // read data.use_end_time
                    dataUse_end_time = data.getUse_end_time();
                }


                // read (data.use_start_time) + (@string/to_symbol)
                dataUseandTo = (dataUse_start_time) + (timeText.getResources().getString(R.string.to_symbol));
                // read ((data.use_start_time) + (@string/to_symbol)) + (data.use_end_time)
                dataUseandTo = (dataUseandTo) + (dataUse_end_time);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // couponMinMoney receives the coupon value, and shopNameText receives the coupon name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponMinMoney, dataCoupon_value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, dataCoupon_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataUseandTo);
        }
    }
    @NonNull
    public static AdapterMineCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMineCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterMineCouponBinding)DataBindingUtil.<AdapterMineCouponBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_mine_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMineCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMineCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind checks the tag before the binding is built.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_mine_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMineCouponBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMineCouponBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout fails here, with its actual tag in the message.
        if (!"layout/adapter_mine_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMineCouponBinding(bindingComponent, view);
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // couponAmount and ivStatus take no expression, so they are located by id.
        sViewsWithIds.put(R.id.coupon_amount, 4);
        sViewsWithIds.put(R.id.iv_status, 5);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
