/*
 * Binds the header of an order detail layout. From an OrderDetail it fills the contact name, phone
 * number, store name and an address line built from two order fields. It attaches one shared click
 * listener to the call-phone row, the chat container and the store-name row. Each setter sets a
 * dirty bit under the object lock and asks for a rebind. executeBindings takes and clears the bits
 * and touches only views whose inputs changed. Static inflate and bind methods create instances,
 * and bind rejects a root view without the expected layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.OrderDetail;

public class OrderDetailListHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views here have ids but no expressions. mapBindings places them at indices 8 to 13,
        // after the root at 0 and the seven views 1 to 7 that carry expressions.
        sViewsWithIds.put(R.id.status_text, 8);
        sViewsWithIds.put(R.id.status_img, 9);
        sViewsWithIds.put(R.id.phone_layout, 10);
        sViewsWithIds.put(R.id.chat_tip_text, 11);
        sViewsWithIds.put(R.id.phone_tip_text, 12);
        sViewsWithIds.put(R.id.store_label_img, 13);
    }

    @NonNull
    public final LinearLayout callPhoneClick;
    @NonNull
    public final LinearLayout chatContainer;
    @NonNull
    public final TextView chatTipText;
    @NonNull
    public final TextView contactName;
    @Nullable
    private OrderDetail mOrder;
    /**
     * Created on the first pass that has a non-null listener and kept afterwards. This one object
     * is handed to all three clickable views.
     */
    private OnClickListenerImpl mOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView orderAddressText;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView phoneNumText;
    @NonNull
    public final TextView phoneTipText;
    @NonNull
    public final ImageView statusImg;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView storeLabelImg;
    @NonNull
    public final RelativeLayout storeNameLayout;
    @NonNull
    public final TextView storeNameText;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Bit 1 marks a listener change, bit 2 an order change, and bit 4 a full rebind. The 0x5 and
     * 0x6 masks below test listener-or-all and order-or-all. The field starts all-ones until the
     * constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailListHeadBinding(@NonNull DataBindingComponent p_bindingComponent, @NonNull View p_root_0) {
        super(p_bindingComponent, p_root_0, 0);
        // Fills 14 slots, one per view index, from the layout's binding tags and from the ids in
        // sViewsWithIds.
        Object[] fields = mapBindings(p_bindingComponent, p_root_0, 14, OrderDetailListHeadBinding.sIncludes, OrderDetailListHeadBinding.sViewsWithIds);
        callPhoneClick = (LinearLayout) fields[5];
        // Views with expressions lose their binding tag once captured. Id-only views such as
        // statusText and storeLabelImg keep theirs.
        callPhoneClick.setTag((null));
        chatContainer = (LinearLayout) fields[4];
        chatContainer.setTag((null));
        chatTipText = (TextView) fields[11];
        contactName = (TextView) fields[1];
        contactName.setTag((null));
        mboundView0 = (LinearLayout) fields[0];
        mboundView0.setTag((null));
        orderAddressText = (TextView) fields[3];
        orderAddressText.setTag((null));
        phoneLayout = (LinearLayout) fields[10];
        phoneNumText = (TextView) fields[2];
        phoneNumText.setTag((null));
        phoneTipText = (TextView) fields[12];
        statusImg = (ImageView) fields[9];
        statusText = (TextView) fields[8];
        storeLabelImg = (ImageView) fields[13];
        storeNameLayout = (RelativeLayout) fields[6];
        storeNameLayout.setTag((null));
        storeNameText = (TextView) fields[7];
        storeNameText.setTag((null));
        setRootTag(p_root_0);
        // Forces a full first pass, so every bound view is set even before setOrder or setOnClick
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of 4 suffices, since that bit alone passes both masks in
            // executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending until executeBindings clears the bits, including right after
            // construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 5 match the ids that setOnClick and setOrder pass to notifyPropertyChanged.
        // Any other id returns false so the caller knows the variable was not taken.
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
            // Only bit 1 is OR-ed in, so an order change still waiting for a rebind is kept.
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
            // Only bit 2 is OR-ed in, so a pending listener change survives.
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
        // No observable fields are registered (the constructor passes 0 to the superclass), so
        // nothing is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter racing with this pass leaves its
            // own bit set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String jave_util_StringOrderUser_name = null;
        String java_lang_StringOrderMerger_name = null;
        String java_lang_StringOrderAddress_info = null;
        String java_lang_StringOrderMerger_nameNullableStringOrderAddress_info = null;
        String jave_util_StringOrderPhone = null;
        String jave_util_StringOrderShop_name = null;
        android.view.View.OnClickListener javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener JavaLangObjectNullableOnClick = mOnClick;
        // Both variables are read once, so all views in this pass are set from the same listener
        // and order.
        OrderDetail JavaLangObjectNullableOrder = mOrder;

        // A null listener skips the wrapper, the local stays null, and the three views have their
        // listener cleared below.
        if ((dirtyFlags & 0x5L) != 0 && JavaLangObjectNullableOnClick != null) {
            // the wrapper listener is created once and reused
            OnClickListenerImpl impl;
            if (mOnClickListener == null) {
                impl = new OnClickListenerImpl();
                mOnClickListener = impl;
            } else {
                impl = mOnClickListener;
            }
            // One wrapper goes to all three views. The supplied listener receives every click and
            // must tell the rows apart by the View argument it gets.
            javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener = impl.setValue(JavaLangObjectNullableOnClick);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null order all five strings stay null.
            if (JavaLangObjectNullableOrder != null) {
                jave_util_StringOrderUser_name = JavaLangObjectNullableOrder.getUser_name();
                java_lang_StringOrderMerger_name = JavaLangObjectNullableOrder.getMerger_name();
                java_lang_StringOrderAddress_info = JavaLangObjectNullableOrder.getAddress_info();
                jave_util_StringOrderPhone = JavaLangObjectNullableOrder.getPhone();
                jave_util_StringOrderShop_name = JavaLangObjectNullableOrder.getShop_name();
            }
            // The address line is the merger name followed directly by the address info with no
            // separator; for example "A" and "12 B" give "A12 B".
            java_lang_StringOrderMerger_nameNullableStringOrderAddress_info = java_lang_StringOrderMerger_name + java_lang_StringOrderAddress_info;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips a view whose text already matches, so an
            // unchanged order leaves these views untouched.
            TextViewBindingAdapter.setText(this.contactName, jave_util_StringOrderUser_name);
            TextViewBindingAdapter.setText(this.orderAddressText, java_lang_StringOrderMerger_nameNullableStringOrderAddress_info);
            TextViewBindingAdapter.setText(this.phoneNumText, jave_util_StringOrderPhone);
            TextViewBindingAdapter.setText(this.storeNameText, jave_util_StringOrderShop_name);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on bit 1 or bit 4, so all three views get the same, possibly null, listener
            // together.
            this.callPhoneClick.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
            this.chatContainer.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
            this.storeNameLayout.setOnClickListener(javaLangObjectNullableOnClickListenerValueAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static OrderDetailListHeadBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot) {
        return inflate(p_inflater, p_root, p_attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListHeadBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_root, boolean p_attachToRoot, @Nullable DataBindingComponent p_bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to p_root when p_attachToRoot is true,
        // and returns this binding type.
        return (OrderDetailListHeadBinding) DataBindingUtil.<OrderDetailListHeadBinding>inflate(p_inflater, R.layout.order_detail_list_head, p_root, p_attachToRoot, p_bindingComponent);
    }

    @NonNull
    public static OrderDetailListHeadBinding inflate(@NonNull LayoutInflater p_inflater) {
        return inflate(p_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListHeadBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable DataBindingComponent p_bindingComponent) {
        // Inflates without a parent or attachment, then relies on bind for the tag check and
        // construction.
        return bind(p_inflater.inflate(R.layout.order_detail_list_head, null, false), p_bindingComponent);
    }

    @NonNull
    public static OrderDetailListHeadBinding bind(@NonNull View p_view) {
        return bind(p_view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailListHeadBinding bind(@NonNull View p_view, @Nullable DataBindingComponent p_bindingComponent) {
        // Only a root tagged with exactly this value is accepted. Any other view makes bind throw
        // a RuntimeException naming the tag it found.
        if (!"layout/order_detail_list_head_0".equals(p_view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + p_view.getTag());
        }
        return new OrderDetailListHeadBinding(p_bindingComponent, p_view);
    }

    /**
     * Holds the current target listener so the three views can share one listener object across
     * rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // A null target yields null, which the caller passes on to setOnClickListener to
            // remove the listener.
            return (value == null ? null : this);
        }

        @Override
        public void onClick(View p_arg0) {
            value.onClick(p_arg0);
        }
    }
}
