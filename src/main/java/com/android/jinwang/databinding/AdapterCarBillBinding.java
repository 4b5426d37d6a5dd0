/*
 * Binds one CarBillData item to the adapter_car_bill layout, showing its month label, description,
 * creation time and amount in four text views. setData, or setVariable with id 3, stores the item,
 * sets dirty bit 0x1, notifies observers and requests a rebind; invalidateAll, called by the
 * constructor, sets bit 0x2. executeBindings takes and clears the flags under the lock and, if
 * either bit is set, reads all four strings from the item and writes them. The month layout, info
 * text and arrow are found by id only and are not written here.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.CarBillData;

public class AdapterCarBillBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 hold the id-only views; slots 1 to 4 are the tagged text views, and 0 is
        // the root.
        sViewsWithIds.put(R.id.mouth_layout, 5);
        sViewsWithIds.put(R.id.info_text, 6);
        sViewsWithIds.put(R.id.consignee_arrow, 7);
    }
    @NonNull
    public final ImageView consigneeArrow;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView infoText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final LinearLayout mouthLayout;
    @NonNull
    public final TextView timeText;
    @Nullable
    private CarBillData mData;

    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdapterCarBillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root, four tagged text views and three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.consigneeArrow = (ImageView) bindings[7];
        this.dateText = (TextView) bindings[2];
        // Clears each tagged view's binding tag once mapBindings has used it to find the view.
        this.dateText.setTag(null);
        this.infoText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.moneyText.setTag(null);
        this.monthText = (TextView) bindings[1];
        this.monthText.setTag(null);
        this.mouthLayout = (LinearLayout) bindings[5];
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh, and the constructor relies on it to trigger the
                // first pass.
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
        // Only id 3 is handled; the cast throws ClassCastException for any other non-null type.
        if (3 == variableId) {
            setData((CarBillData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable CarBillData Data) {
        this.mData = Data;
        synchronized(this) {
            // OR adds the data bit without dropping a pending invalidate. Example: 0x2 after
            // construction becomes 0x3, and a single pass clears both.
            mDirtyFlags |= 0x1L;
        }
        // Informs observers registered on this binding that property 3 changed before the rebind
        // is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public CarBillData getData() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBillDesc = null;
        java.lang.String dataCreateTime = null;
        java.lang.String dataBillMoney = null;
        java.lang.String data_yyyyMMdate = null;
        // A single read of mData keeps the four values from one item, even if setData runs during
        // the pass.
        com.android.jinwang.bean.CarBillData data = mData;
    
        // Either bit, 0x1 for a new item or 0x2 for invalidateAll, is enough to reread every
        // field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, all four strings stay null and the views are cleared to null text.
                if (data != null) {
                    // read data.bill_desc
                    dataBillDesc = data.getBill_desc();
                    // read data.create_time
                    dataCreateTime = data.getCreate_time();
                    // read data.bill_money
                    dataBillMoney = data.getBill_money();
                    // read data.yyyyMMdate
                    data_yyyyMMdate = data.getYyyyMMdate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // bill_desc goes into dateText and yyyyMMdate into monthText, so the field names and
            // view names do not line up one to one.
            TextViewBindingAdapter.setText(this.dateText, dataBillDesc);
            TextViewBindingAdapter.setText(this.moneyText, dataBillMoney);
            TextViewBindingAdapter.setText(this.monthText, data_yyyyMMdate);
            TextViewBindingAdapter.setText(this.timeText, dataCreateTime);
        }
    }
    @NonNull
    public static AdapterCarBillBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCarBillBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates adapter_car_bill and returns the binding, attaching to root
        // only when asked.
        return android.databinding.DataBindingUtil.<AdapterCarBillBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_car_bill, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterCarBillBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCarBillBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent with attach false means the view gets no parent layout params
        // before bind runs.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_car_bill, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterCarBillBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterCarBillBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // with the tag it found.
        if (!"layout/adapter_car_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new com.android.jinwang.databinding.AdapterCarBillBinding(bindingComponent, view);
    }

}
