/*
 * Binds one ShopCustomerData to a swipeable customer row. setData stores the customer, marks bit
 * 0x1 and requests a rebind. executeBindings then reads the portrait, name and phone and sends
 * them to the avatar image and the two text views, handing the portrait string to
 * MineBindingAdapter.loadAvatar. The SwipeLayout root and the VIP-status image are exposed as
 * fields with no expressions, for the screen to drive.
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
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.SwipeLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopCustomerData;

/**
 * Binds one ShopCustomerData to a customer row: avatar, name and phone come from the data;
 * the VIP badge and the swipe switch are set by the screen.
 */
public class AdapterCustomerListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_status, 4);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final ImageView vipStatus;
    @Nullable
    private ShopCustomerData mData;
    // dirty flags: 0x1 data, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public AdapterCustomerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 the views above, so 5 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        // Clears the binding tag that mapBindings matched on, as is done for name and phone below.
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.phone = (TextView) bindings[3];
        this.phone.setTag(null);
        // The row's root is the SwipeLayout itself, in slot 0.
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        // vipStatus is found by id and has no binding tag, so nothing is cleared on it.
        this.vipStatus = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone, written under the lock so it cannot interleave with the
            // read-and-reset in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the data variable; any other id returns false and changes nothing.
        if (3 == variableId) {
            setData((ShopCustomerData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ShopCustomerData Data) {
        // Written before the dirty bit so the pass requested below reads the new customer; a null
        // value is accepted.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ShopCustomerData getData() {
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
        // Taken once into a local so one pass reads all three fields from the same object.
        ShopCustomerData data = mData;
        String dataUserPortrait = null;
        String dataUserName = null;
        String dataUserPhone = null;

        // With data null, the three strings stay null and are still passed on to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.user_portrait
                dataUserPortrait = data.getUser_portrait();
                // read data.user_name
                dataUserName = data.getUser_name();
                // read data.user_phone
                dataUserPhone = data.getUser_phone();
            }
        }
        // This uses the same mask as the read: after invalidateAll dirtyFlags is 0x2, and 0x2 &
        // 0x3 = 0x2, so the views are set, while a pass with flags 0 sets nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            MineBindingAdapter.loadAvatar(this.avatar, dataUserPortrait);
            TextViewBindingAdapter.setText(this.name, dataUserName);
            TextViewBindingAdapter.setText(this.phone, dataUserPhone);
        }
    }

    @NonNull
    public static AdapterCustomerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCustomerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so a parent can be given and the row optionally attached to
        // it.
        return (AdapterCustomerListBinding) DataBindingUtil.<AdapterCustomerListBinding>inflate(inflater, R.layout.adapter_customer_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCustomerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and builds the binding through bind.
        return bind(inflater.inflate(R.layout.adapter_customer_list, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterCustomerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCustomerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from adapter_customer_list carries this root tag; any other throws.
        if (!"layout/adapter_customer_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterCustomerListBinding(bindingComponent, view);
    }
}
