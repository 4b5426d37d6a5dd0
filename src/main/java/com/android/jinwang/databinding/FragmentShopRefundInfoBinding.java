/*
 * Binds a RefundInfo to the refund-detail layout and exposes that layout's other views as fields
 * for the fragment to drive itself. Creation goes through inflate or bind, which checks the root
 * tag. The constructor then pulls each view out of a 16-slot array and calls invalidateAll so the
 * first frame gets bound. setData and invalidateAll only set dirty bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, reads the RefundInfo
 * getters and writes six strings into the text views.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.bean.RefundInfo;

public class FragmentShopRefundInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each view ID maps to its slot in the bindings array; slots 7–15 are located by ID only,
        // while slots 0–6 carry binding expressions and are found through their tags.
        sViewsWithIds.put(R.id.tv_refund_status, 7);
        sViewsWithIds.put(R.id.tv_receiver_status, 8);
        sViewsWithIds.put(R.id.tv_should_delivery, 9);
        sViewsWithIds.put(R.id.grid_view, 10);
        sViewsWithIds.put(R.id.rg_action, 11);
        sViewsWithIds.put(R.id.rb_agree, 12);
        sViewsWithIds.put(R.id.rb_reject, 13);
        sViewsWithIds.put(R.id.submit, 14);
        sViewsWithIds.put(R.id.refund_complete, 15);
    }
    // views
    @NonNull
    public final com.android.commonlibs.widget.NoScrollerGridView gridView;
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @NonNull
    public final android.widget.EditText message;
    @NonNull
    private final android.widget.TextView tvCreateTime;
    @NonNull
    private final android.widget.TextView tvOrderId;
    @NonNull
    private final android.widget.TextView tvReason;
    @NonNull
    private final android.widget.TextView tvExplain;
    @NonNull
    public final android.widget.TextView tvRefundMoney;
    @NonNull
    public final android.widget.RadioButton rbAgree;
    @NonNull
    public final android.widget.RadioButton rbReject;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton refundComplete;
    @NonNull
    public final android.widget.RadioGroup rgAction;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton submit;
    @NonNull
    public final android.widget.TextView tvRefundStatus;
    @NonNull
    public final android.widget.TextView tvReceiverStatus;
    @NonNull
    public final android.widget.TextView tvShouldDelivery;
    // variables
    @Nullable
    private RefundInfo mData;
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentShopRefundInfoBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 16 must be one more than the highest slot used, 15, or the array lookups below
        // would overrun.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.gridView = (com.android.commonlibs.widget.NoScrollerGridView) bindings[10];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Only the expression-bound views in slots 0–6 have their tags cleared here; views in
        // slots 7–15 keep theirs.
        this.scrollRoot.setTag(null);
        this.tvCreateTime = (android.widget.TextView) bindings[1];
        this.tvCreateTime.setTag(null);
        this.tvOrderId = (android.widget.TextView) bindings[2];
        this.tvOrderId.setTag(null);
        this.tvReason = (android.widget.TextView) bindings[4];
        this.tvReason.setTag(null);
        this.tvExplain = (android.widget.TextView) bindings[5];
        this.tvExplain.setTag(null);
        this.message = (android.widget.EditText) bindings[6];
        this.message.setTag(null);
        this.rbAgree = (android.widget.RadioButton) bindings[12];
        this.rbReject = (android.widget.RadioButton) bindings[13];
        this.refundComplete = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[15];
        this.rgAction = (android.widget.RadioGroup) bindings[11];
        this.submit = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14];
        this.tvReceiverStatus = (android.widget.TextView) bindings[8];
        this.tvRefundMoney = (android.widget.TextView) bindings[3];
        this.tvRefundMoney.setTag(null);
        this.tvRefundStatus = (android.widget.TextView) bindings[7];
        this.tvShouldDelivery = (android.widget.TextView) bindings[9];
        // setRootTag attaches this binding to the root view so DataBindingUtil.getBinding can
        // return it later.
        setRootTag(root);
        // Forces an initial pass even if setData is never called; with mData null the order-id
        // view then shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "invalidate everything" bit; it replaces rather than ORs, which is
                // harmless because executeBindings treats either bit under mask 0x3 the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, from setData (0x1) or invalidateAll (0x2), counts as unbound work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout declares; any other id returns false so the
        // caller knows it was not consumed.
        if (3 == variableId) {
            setData((RefundInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RefundInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first, then requestRebind schedules
        // executeBindings instead of binding inline.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public RefundInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setData arriving mid-bind sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMoney = null;
        java.lang.String dataExplain = null;
        java.lang.String tvRefundMoneyResourcesGetStringRmbFormatDataMoney = null;
        java.lang.String dataReason = null;
        int dataOrderId = 0;
        com.android.jinwang.bean.RefundInfo data = mData;
        java.lang.String dataMessage = null;
        java.lang.String dataOrderIdJavaLangString = null;
        java.lang.String dataCreateTime = null;

        // After setData alone the flags are 0x1, and 0x1 & 0x3 = 1, so this block runs; after
        // invalidateAll, 0x2 & 0x3 = 2 also runs it.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every string stays null and the order id stays 0; rmb_format is
                // still applied with a null argument.
                if (data != null) {
                    // read data.money
                    dataMoney = data.getMoney();
                    // read data.reason
                    dataReason = data.getReason();
                    // read data.order_id
                    dataOrderId = data.getOrder_id();
                    // read data.message
                    dataMessage = data.getMessage();
                    // read data.create_time
                    dataCreateTime = data.getCreate_time();
                    // read data.explain
                    dataExplain = data.getExplain();
                }


                // read @{@string/rmb_format(data.money)}
                tvRefundMoneyResourcesGetStringRmbFormatDataMoney = tvRefundMoney.getResources().getString(R.string.rmb_format, dataMoney);
                // read String.valueOf(data.order_id)
                dataOrderIdJavaLangString = java.lang.String.valueOf(dataOrderId);
        }
        // The text written into the EditText `message` is one-way: each rebind overwrites whatever
        // the user typed with data.message. For example, order_id 1024 arrives here as "1024".
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, dataCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, dataOrderIdJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, dataReason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExplain, dataExplain);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, dataMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundMoney, tvRefundMoneyResourcesGetStringRmbFormatDataMoney);
        }
    }

    @NonNull
    public static FragmentShopRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, the same default every other overload
        // without a component uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its resource id and returns the binding created
        // for its root.
        return (FragmentShopRefundInfoBinding)DataBindingUtil.<FragmentShopRefundInfoBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_refund_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container before bind checks its tag.
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_refund_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopRefundInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopRefundInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout this class was built for; any other view, or an untagged
        // one, is rejected with a RuntimeException showing the tag found.
        if (!"layout/fragment_shop_refund_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopRefundInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
