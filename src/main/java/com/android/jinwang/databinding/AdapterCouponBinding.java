/*
 * Binds one CouponData to a coupon row. setData stores the coupon and marks bit 0x1, and
 * invalidateAll marks bit 0x2. Either bit makes executeBindings read the coupon's name, numeric
 * type, value and its use start and end times. CouponType.getNameById turns the numeric type into
 * display text, and the two times are joined with " ~ " into one period string before all four
 * texts are set. The operate view has no expression of its own and is exposed only for the screen
 * to set up.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.enumerate.CouponType;

/**
 * Binds one CouponData to a coupon row in the shop's coupon manager: name, type, value and
 * use period come from the data; the enable/disable button is filled by the screen.
 */
public class AdapterCouponBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operate, 5);
    }

    @NonNull
    public final TextView couponName;
    @NonNull
    public final TextView couponType;
    @NonNull
    public final TextView couponValue;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView operate;
    @NonNull
    public final TextView timeText;
    /**
     * Null until setData runs; while it is null, every value read in a pass keeps its default.
     */
    @Nullable
    private CouponData mData;
    // dirty flags: 0x1 data, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public AdapterCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 the views above, so 6 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.couponName = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to place this view in its slot.
        this.couponName.setTag(null);
        this.couponType = (TextView) bindings[2];
        this.couponType.setTag(null);
        this.couponValue = (TextView) bindings[3];
        this.couponValue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // operate is found by id and carries no binding tag, so unlike the views around it, it has
        // no tag to clear.
        this.operate = (TextView) bindings[5];
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones start value before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the data variable; the value is cast to CouponData, so an object of another type
        // throws ClassCastException, and any other id returns false.
        if (3 == variableId) {
            setData((CouponData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CouponData Data) {
        // Stored before the dirty bit is set so the next pass reads this value;
        // notifyPropertyChanged(3) then tells this binding's observers that data changed.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CouponData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one object even if setData runs
        // meanwhile.
        CouponData data = mData;
        String dataCouponName = null;
        // Stays 0 when data is null, and that 0 is still passed to CouponType.getNameById.
        int dataCouponType = 0;
        String dataCouponValue = null;
        String dataUseStartTime = null;
        String dataUseEndTime = null;
        String couponTypeGetNameByIdDataCouponType = null;
        String dataUseStartTimeDataUseEndTime = null;

        // Both bits fall under mask 0x3: after setData, dirtyFlags 0x1 gives 0x1 & 0x3 = 0x1, so
        // every value is read again and set again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.coupon_name
                dataCouponName = data.getCoupon_name();
                // read data.coupon_type
                dataCouponType = data.getCoupon_type();
                // read data.coupon_value
                dataCouponValue = data.getCoupon_value();
                // read data.use_start_time
                dataUseStartTime = data.getUse_start_time();
                // read data.use_end_time
                dataUseEndTime = data.getUse_end_time();
            }
            // read CouponType.getNameById(data.coupon_type)
            couponTypeGetNameByIdDataCouponType = CouponType.getNameById(dataCouponType);
            // read ((data.use_start_time) + (" ~ ")) + (data.use_end_time)
            dataUseStartTimeDataUseEndTime = dataUseStartTime + " ~ " + dataUseEndTime;
        }
        // The period text joins start and end with " ~ ", so start "S" and end "E" give "S ~ E";
        // the four texts are then set together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.couponName, dataCouponName);
            TextViewBindingAdapter.setText(this.couponType, couponTypeGetNameByIdDataCouponType);
            TextViewBindingAdapter.setText(this.couponValue, dataCouponValue);
            TextViewBindingAdapter.setText(this.timeText, dataUseStartTimeDataUseEndTime);
        }
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterCouponBinding) DataBindingUtil.<AdapterCouponBinding>inflate(inflater, R.layout.adapter_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then requires the adapter_coupon root tag.
        return bind(inflater.inflate(R.layout.adapter_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from adapter_coupon carries this root tag; any other throws.
        if (!"layout/adapter_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterCouponBinding(bindingComponent, view);
    }
}
