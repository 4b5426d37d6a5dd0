/*
 * Maps the fourteen views of the order confirm item layout to fields, and holds a
 * ConfirmOrder.CartShop given through setData or setVariable with id 3. setData only stores the
 * reference: it sets no dirty bit and requests no rebind. executeBindings only clears the flags,
 * so no view content comes from the binding. Callers fill the views through the public fields and
 * read the item back with getData. The static inflate and bind methods build instances after
 * checking the root tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.bean.ConfirmOrder;

public class OrderConfirmItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is looked up by id, in slots 1 through 13. The root in slot 0
        // is found by its binding tag.
        sViewsWithIds.put(R.id.store_layout, 1);
        sViewsWithIds.put(R.id.store_label_img, 2);
        sViewsWithIds.put(R.id.order_store_name, 3);
        sViewsWithIds.put(R.id.goods_list_view, 4);
        sViewsWithIds.put(R.id.goods_num_text, 5);
        sViewsWithIds.put(R.id.goods_total_price, 6);
        sViewsWithIds.put(R.id.base_order_amount, 7);
        sViewsWithIds.put(R.id.logistics_container, 8);
        sViewsWithIds.put(R.id.logisticsFee_text, 9);
        sViewsWithIds.put(R.id.store_coupon_parent_layout, 10);
        sViewsWithIds.put(R.id.coupon_text, 11);
        sViewsWithIds.put(R.id.order_amount_total, 12);
        sViewsWithIds.put(R.id.remark_text, 13);
    }
    // views
    @NonNull
    public final android.widget.TextView baseOrderAmount;
    @NonNull
    public final android.widget.TextView couponText;
    @NonNull
    public final android.widget.LinearLayout goodsListView;
    @NonNull
    public final android.widget.TextView goodsNumText;
    @NonNull
    public final android.widget.TextView goodsTotalPrice;
    @NonNull
    public final android.widget.LinearLayout logisticsContainer;
    @NonNull
    public final android.widget.TextView logisticsFeeText;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView orderAmountTotal;
    @NonNull
    public final android.widget.TextView orderStoreName;
    @NonNull
    public final android.widget.EditText remarkText;
    @NonNull
    public final android.widget.LinearLayout storeCouponParentLayout;
    @NonNull
    public final android.widget.ImageView storeLabelImg;
    @NonNull
    public final android.widget.LinearLayout storeLayout;
    // variables
    @Nullable
    private ConfirmOrder.CartShop mData;

    public OrderConfirmItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots cover indices 0 through 13. The largest index is remarkText at 13, so a
        // smaller array would break the reads below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.baseOrderAmount = (android.widget.TextView) bindings[7];
        this.couponText = (android.widget.TextView) bindings[11];
        this.goodsListView = (android.widget.LinearLayout) bindings[4];
        this.goodsNumText = (android.widget.TextView) bindings[5];
        this.goodsTotalPrice = (android.widget.TextView) bindings[6];
        this.logisticsContainer = (android.widget.LinearLayout) bindings[8];
        this.logisticsFeeText = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root was found through a binding tag, so only its tag is reset to null.
        this.mboundView0.setTag(null);
        this.orderAmountTotal = (android.widget.TextView) bindings[12];
        this.orderStoreName = (android.widget.TextView) bindings[3];
        this.remarkText = (android.widget.EditText) bindings[13];
        this.storeCouponParentLayout = (android.widget.LinearLayout) bindings[10];
        this.storeLabelImg = (android.widget.ImageView) bindings[2];
        this.storeLayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        // Sets the 0x2 bit and requests a rebind, although the resulting executeBindings pass
        // writes nothing to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2, the only bit this class ever sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only from the constructor's invalidateAll or a later one until the next
            // executeBindings; setData never sets a bit, so it does not make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                // Any object that is not a ConfirmOrder.CartShop throws ClassCastException from
                // this cast; other ids return false.
                setData((ConfirmOrder.CartShop) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable ConfirmOrder.CartShop Data) {
        // Only the reference changes. No flag is set, nothing is notified and no rebind is
        // requested, so the views keep whatever the caller last put in them.
        this.mData = Data;
    }
    @Nullable
    public ConfirmOrder.CartShop getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and never marks this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock and then not used further, since no
            // view depends on the data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static OrderConfirmItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderConfirmItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates order_confirm_item and creates this binding for it; with
        // attachToRoot false, root only supplies the layout parameters.
        return DataBindingUtil.<OrderConfirmItemBinding>inflate(inflater, com.android.jinwang.R.layout.order_confirm_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderConfirmItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderConfirmItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the result through bind.
        return bind(inflater.inflate(com.android.jinwang.R.layout.order_confirm_item, null, false), bindingComponent);
    }
    @NonNull
    public static OrderConfirmItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderConfirmItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/order_confirm_item_0. Any other tag, or null, throws
        // a RuntimeException that shows the tag found.
        if (!"layout/order_confirm_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderConfirmItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
