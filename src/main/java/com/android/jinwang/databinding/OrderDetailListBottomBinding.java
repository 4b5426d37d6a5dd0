/*
 * Binds the bottom section of an order detail layout. It holds an OrderDetail and a click listener
 * as bindable variables, and pushes the order's goods amount, formatted shipping fee and order
 * amount into three text views, and the listener onto the copy button. Each setter records a dirty
 * bit under the object lock and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. Instances come from the static inflate and
 * bind methods, and bind checks the root view's tag before building the binding.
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
import com.android.jinwang.bean.OrderDetail;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OrderDetailListBottomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here have ids but no binding expressions. mapBindings finds them by id and
        // stores each at the given index, after the root and the four views 1 to 4 that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logistics_container, 5);
        sViewsWithIds.put(R.id.store_coupon_parent_layout, 6);
        sViewsWithIds.put(R.id.coupon_text, 7);
        sViewsWithIds.put(R.id.order_sn_text, 8);
        sViewsWithIds.put(R.id.order_create_time, 9);
        sViewsWithIds.put(R.id.order_pay_time, 10);
    }

    @NonNull
    public final TextView baseOrderAmount;
    @NonNull
    public final QMUIRoundButton copyClick;
    @NonNull
    public final TextView couponText;
    @Nullable
    private OrderDetail mOrder;
    @NonNull
    public final LinearLayout logisticsContainer;
    @NonNull
    public final TextView logisticsFeeText;
    /**
     * Created on the first pass that has a non-null listener, then kept, so the copy button gets
     * the same wrapper object on every later rebind.
     */
    private OnClickListenerImpl mOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView orderAmountTotal;
    @NonNull
    public final TextView orderCreateTime;
    @NonNull
    public final TextView orderPayTime;
    @NonNull
    public final TextView orderSnText;
    @NonNull
    public final LinearLayout storeCouponParentLayout;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Bit 1 means the click listener changed, bit 2 means the order changed, and bit 4 means every
     * binding must be redone. In executeBindings, 0x5 tests listener-or-all and 0x6 tests
     * order-or-all. The field starts with every bit set until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailListBottomBinding(@NonNull DataBindingComponent p_bindingComponent, @NonNull View p_root_0) {
        super(p_bindingComponent, p_root_0, 0);
        // Fills an array of 11 slots, one per view index: index 0 is the root, 1 to 4 are views
        // with expressions, and 5 to 10 come from sViewsWithIds.
        Object[] fields = mapBindings(p_bindingComponent, p_root_0, 11, OrderDetailListBottomBinding.sIncludes, OrderDetailListBottomBinding.sViewsWithIds);
        baseOrderAmount = (TextView) fields[1];
        // Views that carry binding expressions have their binding tag cleared once captured. Views
        // found only by id keep their tags.
        baseOrderAmount.setTag((null));
        copyClick = (QMUIRoundButton) fields[4];
        copyClick.setTag((null));
        couponText = (TextView) fields[7];
        logisticsContainer = (LinearLayout) fields[5];
        logisticsFeeText = (TextView) fields[2];
        logisticsFeeText.setTag((null));
        mboundView0 = (LinearLayout) fields[0];
        mboundView0.setTag((null));
        orderAmountTotal = (TextView) fields[3];
        orderAmountTotal.setTag((null));
        orderCreateTime = (TextView) fields[9];
        orderPayTime = (TextView) fields[10];
        orderSnText = (TextView) fields[8];
        storeCouponParentLayout = (LinearLayout) fields[6];
        setRootTag(p_root_0);
        // Marks everything dirty so the first executeBindings fills every bound view, even if no
        // variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing is enough, because bit 4 alone passes both the 0x5 and
            // the 0x6 checks.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after any
            // setter runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 4 and 5 are the same ones that setOnClick and setOrder report through
        // notifyPropertyChanged. Any other id returns false, so a caller can tell the variable is
        // not part of this layout. A value of the wrong type fails at the cast.
        if (4 == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setOrder((OrderDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            // OR-ing in only bit 1 keeps a pending order change (bit 2) from being dropped.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public void setOrder(@Nullable OrderDetail Order) {
        this.mOrder = Order;
        synchronized (this) {
            // OR-ing in only bit 2 keeps a pending listener change (bit 1) from being dropped.
            mDirtyFlags |= 2;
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
        // The constructor registers 0 observable fields with the superclass, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String jave_util_StringOrderShippingFee = null;
        String jave_util_StringOrderOrderAmount = null;
        android.view.View.OnClickListener javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = null;
        // Both variables are read once into locals, so the whole pass works from one snapshot of
        // the listener and the order.
        android.view.View.OnClickListener JavaLangObjectNullableOnClick = mOnClick;
        OrderDetail JavaLangObjectNullableOrder = mOrder;
        java.lang.String androidxDatabindingReadResourcesRStringRmbFormatJavaLangObjectLogisticsFeeTextResource = null;
        java.lang.String jave_util_StringOrderGoodsAmount = null;

        // With a null listener this block is skipped and the local stays null, so the button's
        // listener is cleared further down.
        if ((dirtyFlags & 0x5L) != 0 && JavaLangObjectNullableOnClick != null) {
            // the wrapper listener is created once and reused
            OnClickListenerImpl impl;
            if (mOnClickListener == null) {
                impl = new OnClickListenerImpl();
                mOnClickListener = impl;
            } else {
                impl = mOnClickListener;
            }
            // setValue returns the wrapper itself for a non-null listener, so clicks on the copy
            // button are forwarded to the current mOnClick.
            javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = impl.setValue(JavaLangObjectNullableOnClick);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null order the three strings stay null, and the text views are given null.
            if (JavaLangObjectNullableOrder != null) {
                jave_util_StringOrderShippingFee = JavaLangObjectNullableOrder.getShipping_fee();
                jave_util_StringOrderOrderAmount = JavaLangObjectNullableOrder.getOrder_amount();
                jave_util_StringOrderGoodsAmount = JavaLangObjectNullableOrder.getGoods_amount();
            }
            // The shipping fee is inserted as the format argument of the rmb_format string
            // resource. This also runs when the order is null, with a null argument.
            androidxDatabindingReadResourcesRStringRmbFormatJavaLangObjectLogisticsFeeTextResource = logisticsFeeText.getResources().getString(R.string.rmb_format, jave_util_StringOrderShippingFee);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its current text already
            // matches, so rebinding an unchanged order does not reset these texts.
            TextViewBindingAdapter.setText(this.baseOrderAmount, jave_util_StringOrderGoodsAmount);
            TextViewBindingAdapter.setText(this.logisticsFeeText, androidxDatabindingReadResourcesRStringRmbFormatJavaLangObjectLogisticsFeeTextResource);
            TextViewBindingAdapter.setText(this.orderAmountTotal, jave_util_StringOrderOrderAmount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs when bit 1 or bit 4 is set, so the listener is attached on the first pass and
            // replaced after every setOnClick call.
            this.copyClick.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static OrderDetailListBottomBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot) {
        return inflate(p_inflater, p_root, p_attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListBottomBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot, @Nullable DataBindingComponent p_bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to p_root when p_attachToRoot is true,
        // and returns a binding of this class.
        return (OrderDetailListBottomBinding) DataBindingUtil.<OrderDetailListBottomBinding>inflate(p_inflater, R.layout.order_detail_list_bottom, p_root, p_attachToRoot, p_bindingComponent);
    }

    @NonNull
    public static OrderDetailListBottomBinding inflate(@NonNull LayoutInflater p_inflater) {
        return inflate(p_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListBottomBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable DataBindingComponent p_bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // still checked.
        return bind(p_inflater.inflate(R.layout.order_detail_list_bottom, null, false), p_bindingComponent);
    }

    @NonNull
    public static OrderDetailListBottomBinding bind(@NonNull View p_view) {
        return bind(p_view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListBottomBinding bind(@NonNull View p_view, @Nullable DataBindingComponent p_bindingComponent) {
        // The root must carry exactly this tag. Any other view, including the root of a different
        // layout, makes bind throw before a binding is built.
        if (!"layout/order_detail_list_bottom_0".equals(p_view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + p_view.getTag());
        }
        return new OrderDetailListBottomBinding(p_bindingComponent, p_view);
    }

    /**
     * Forwards clicks to a replaceable target, so the views can keep one listener object while the
     * target listener changes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener and clear the view's listener.
            return (value == null ? null : this);
        }

        @Override
        public void onClick(View p_arg0) {
            value.onClick(p_arg0);
        }
    }
}
