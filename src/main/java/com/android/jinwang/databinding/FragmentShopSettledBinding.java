/*
 * Wires a ShopSettledFragment.Presenter into the shop-settlement form so that taps on the submit
 * button and four clickable rows all reach presenter.onViewClicked. The form's EditTexts,
 * TextViews and loading view have no bindings; they are exposed as fields for the fragment to fill
 * and read directly. setPresenter and invalidateAll only mark dirty bits and request a rebind.
 * executeBindings later clears those bits under the lock and attaches one shared
 * OnClickListenerImpl to all five views, or null when no presenter is set. The nested listener
 * class holds the current presenter and forwards each click, passing the tapped view.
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
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopSettledFragment;

public class FragmentShopSettledBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 6–15 are views located purely by ID; slots 0–5 are the root plus the five click
        // targets that carry binding expressions.
        sViewsWithIds.put(R.id.et_contacts, 6);
        sViewsWithIds.put(R.id.et_phone_num, 7);
        sViewsWithIds.put(R.id.et_shop_name, 8);
        sViewsWithIds.put(R.id.tv_shop_address, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.tv_shop_type, 11);
        sViewsWithIds.put(R.id.tv_biz_type, 12);
        sViewsWithIds.put(R.id.tv_biz_scope, 13);
        sViewsWithIds.put(R.id.et_handle_personal_bank, 14);
        sViewsWithIds.put(R.id.et_handle_personal, 15);
    }
    // views
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSubmit;
    @NonNull
    public final android.widget.EditText etContacts;
    @NonNull
    public final android.widget.EditText etHandlePersonal;
    @NonNull
    public final android.widget.EditText etHandlePersonalBank;
    @NonNull
    public final android.widget.EditText etPhoneNum;
    @NonNull
    public final android.widget.EditText etShopName;
    @NonNull
    public final android.widget.LinearLayout llBizScopeClick;
    @NonNull
    public final android.widget.LinearLayout llBizTypeClick;
    @NonNull
    public final android.widget.LinearLayout llShopAddressClick;
    @NonNull
    public final android.widget.LinearLayout llShopTypeClick;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUILoadingView loading;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView tvBizScope;
    @NonNull
    public final android.widget.TextView tvBizType;
    @NonNull
    public final android.widget.TextView tvShopAddress;
    @NonNull
    public final android.widget.TextView tvShopType;
    // variables
    @Nullable
    private ShopSettledFragment.Presenter mPresenter;
    // listeners
    @Nullable
    private OnClickListenerImpl mPresenterClickListener;
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentShopSettledBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 16 matches the highest index, 15, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnSubmit = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5];
        // Only the expression-bound views in slots 0–5 have their tags cleared.
        this.btnSubmit.setTag(null);
        this.etContacts = (android.widget.EditText) bindings[6];
        this.etHandlePersonal = (android.widget.EditText) bindings[15];
        this.etHandlePersonalBank = (android.widget.EditText) bindings[14];
        this.etPhoneNum = (android.widget.EditText) bindings[7];
        this.etShopName = (android.widget.EditText) bindings[8];
        this.llBizScopeClick = (android.widget.LinearLayout) bindings[4];
        this.llBizScopeClick.setTag(null);
        this.llBizTypeClick = (android.widget.LinearLayout) bindings[3];
        this.llBizTypeClick.setTag(null);
        this.llShopAddressClick = (android.widget.LinearLayout) bindings[1];
        this.llShopAddressClick.setTag(null);
        this.llShopTypeClick = (android.widget.LinearLayout) bindings[2];
        this.llShopTypeClick.setTag(null);
        this.loading = (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[10];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBizScope = (android.widget.TextView) bindings[13];
        this.tvBizType = (android.widget.TextView) bindings[12];
        this.tvShopAddress = (android.widget.TextView) bindings[9];
        this.tvShopType = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // The initial pass runs with mPresenter null, so all five views start with a null click
        // listener until setPresenter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means "rebind everything"; under mask 0x3 it takes the same path as a
                // presenter change.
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
        // Variable id 6 is the presenter; anything else is reported as unhandled by returning
        // false.
        if (6 == variableId) {
            setPresenter((ShopSettledFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ShopSettledFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers first, then schedules executeBindings rather than attaching listeners
        // immediately.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ShopSettledFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock keeps a concurrent setPresenter from
            // being dropped, since its bit lands after the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.ui.fragment.shop.shopmgr.ShopSettledFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One OnClickListenerImpl is created on first use and reused on every later
                // rebind; setValue only swaps the presenter it forwards to. A null presenter skips
                // this, leaving the listener local null.
                if (presenter != null) {
                    // read presenter::onViewClicked
                    presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
                }
        }
        // The same listener, or null, goes to all five views, so the presenter must tell them
        // apart from the View it receives, such as by its ID.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSubmit.setOnClickListener(presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder);
            this.llBizScopeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder);
            this.llBizTypeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder);
            this.llShopAddressClick.setOnClickListener(presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder);
            this.llShopTypeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewAndroidBindingsBinderCallbackBinder);
        }
    }

    @NonNull
    public static FragmentShopSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates by layout id and casts the binding DataBindingUtil created for the root.
        return (FragmentShopSettledBinding)DataBindingUtil.<FragmentShopSettledBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_settled, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopSettledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so the root tag is still
        // checked.
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_settled, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopSettledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopSettledBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // naming the tag it carried.
        if (!"layout/fragment_shop_settled_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopSettledBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter current at the last rebind; replaced in place each time executeBindings
         * calls setValue.
         */
        private ShopSettledFragment.Presenter value;
        public OnClickListenerImpl setValue(ShopSettledFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings clear the views' listeners
            // instead of attaching one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through unchanged, so one presenter method serves the submit
            // button and all four rows.
            this.value.onViewClicked(arg0);
        }
    }
}
