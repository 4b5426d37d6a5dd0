/*
 * Holds typed references to the views of the fragment_shop_add_coupon form: coupon name, rule,
 * amount, count and limit inputs, plus six clickable text views. Clicks on the coupon-type field,
 * the four get and use time fields and save are all routed to one ShopAddCouponFragment
 * presenter's onViewClicked. The inflate and bind factories validate the root tag and construct
 * the binding. The constructor fills a fourteen-slot view array and triggers a first pass.
 * setPresenter and invalidateAll set bits in mDirtyFlags, and executeBindings takes them under the
 * instance lock and attaches or removes the shared listener on all six clickable views together.
 * The EditText fields and llCouponReduce are exposed for direct access only; nothing is bound to
 * them.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopAddCouponFragment;

public class FragmentShopAddCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText etCouponGetMax;
    @NonNull
    public final EditText etCouponName;
    @NonNull
    public final EditText etCouponNum;
    @NonNull
    public final EditText etMoneyMaxUse;
    @NonNull
    public final EditText etMoneySize;
    @NonNull
    public final EditText etRuleInput;
    @NonNull
    public final LinearLayout llCouponReduce;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView tvCouponGetTimeEnd;
    @NonNull
    public final TextView tvCouponGetTimeStart;
    @NonNull
    public final TextView tvCouponType;
    @NonNull
    public final TextView tvCouponUseTimeEnd;
    @NonNull
    public final TextView tvCouponUseTimeStart;
    // variables
    @Nullable
    private ShopAddCouponFragment.Presenter mPresenter;
    /**
     * One listener object for all six clickable views, created on the first pass with a non-null
     * presenter and retargeted afterwards.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_coupon_name, 7);
        sViewsWithIds.put(R.id.et_rule_input, 8);
        sViewsWithIds.put(R.id.ll_coupon_reduce, 9);
        sViewsWithIds.put(R.id.et_money_size, 10);
        sViewsWithIds.put(R.id.et_money_max_use, 11);
        sViewsWithIds.put(R.id.et_coupon_num, 12);
        sViewsWithIds.put(R.id.et_coupon_get_max, 13);
    }

    public FragmentShopAddCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root RelativeLayout and slots 1–6 are the tagged clickable TextViews,
        // whose tags are cleared below; slots 7–13 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etCouponGetMax = (EditText) bindings[13];
        this.etCouponName = (EditText) bindings[7];
        this.etCouponNum = (EditText) bindings[12];
        this.etMoneyMaxUse = (EditText) bindings[11];
        this.etMoneySize = (EditText) bindings[10];
        this.etRuleInput = (EditText) bindings[8];
        this.llCouponReduce = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save = (TextView) bindings[6];
        // Each tagged view's tag is cleared once its slot has been read, so only the root carries
        // binding state afterwards through setRootTag.
        this.save.setTag(null);
        this.tvCouponGetTimeEnd = (TextView) bindings[3];
        this.tvCouponGetTimeEnd.setTag(null);
        this.tvCouponGetTimeStart = (TextView) bindings[2];
        this.tvCouponGetTimeStart.setTag(null);
        this.tvCouponType = (TextView) bindings[1];
        this.tvCouponType.setTag(null);
        this.tvCouponUseTimeEnd = (TextView) bindings[5];
        this.tvCouponUseTimeEnd.setTag(null);
        this.tvCouponUseTimeStart = (TextView) bindings[4];
        this.tvCouponUseTimeStart.setTag(null);
        setRootTag(root);
        // Guarantees a first pass so all six clickable views get a defined listener state, null
        // until a presenter exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is fine because both 0x1 and 0x2 fall inside the 0x3 mask checked
            // in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 6 and returns false for anything else; passing the wrong type
        // throws ClassCastException from the cast.
        if (6 == variableId) {
            setPresenter((ShopAddCouponFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ShopAddCouponFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Locked so this bit cannot be wiped by a concurrent read-and-clear in
            // executeBindings; a presenter set during a pass triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ShopAddCouponFragment.Presenter getPresenter() {
        return mPresenter;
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
            // Flags are copied and zeroed together, so each change is handled by one pass and none
            // is dropped between the read and the clear.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        com.android.jinwang.ui.fragment.shop.shopmgr.ShopAddCouponFragment.Presenter presenter = mPresenter;
        // read presenter::onViewClicked
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;


        // Skipped for a null presenter, which leaves the local listener null so the handlers below
        // are cleared.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {


            if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // For presenter P the call returns the shared listener now pointing at P; a later
            // presenter Q reuses the same object.
            presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views receive the same listener, so onViewClicked must branch on the view it
            // is given to tell save from the time and type fields.
            this.save.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvCouponGetTimeEnd.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvCouponGetTimeStart.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvCouponType.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvCouponUseTimeEnd.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvCouponUseTimeStart.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentShopAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShopAddCouponBinding>inflate(inflater, R.layout.fragment_shop_add_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShopAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view and then goes through bind, so the tag check applies to
        // this path too.
        return bind(inflater.inflate(R.layout.fragment_shop_add_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShopAddCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopAddCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not inflated from this layout, or with a missing or different tag, is rejected
        // with RuntimeException.
        if (!"layout/fragment_shop_add_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopAddCouponBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.android.jinwang.ui.fragment.shop.shopmgr.ShopAddCouponFragment.Presenter value;

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates every click on the six views to the current presenter's onViewClicked with
            // the clicked view.
            this.value.onViewClicked(arg0);
        }

        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.shopmgr.ShopAddCouponFragment.Presenter value) {
            this.value = value;
            // Null in, null out: the caller can pass the result straight to setOnClickListener to
            // detach the handler.
            return value == null ? null : this;
        }
    }
}
