/*
 * Connects the shop VIP recharge layout to a presenter. Its views are located by tag and id, then
 * kept in public fields. One click listener, which forwards to the presenter's onViewClicked, is
 * attached to the pay button and the three payment rows. setPresenter raises dirty bit 0x1 and
 * asks for a rebind. executeBindings later takes and clears the dirty bits under the object lock,
 * and it changes the listeners only when bit 0x1 or the invalidate-all bit 0x4 is set.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.ViewPagerForScrollView;
import com.android.jinwang.R;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipRechargeFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentShopVipRechargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to slots 5 to 16 of the bindings array that the constructor
        // reads. Slots 0 to 4 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shop_nick, 5);
        sViewsWithIds.put(R.id.tv_shop_sn, 6);
        sViewsWithIds.put(R.id.tv_shop_contact_type, 7);
        sViewsWithIds.put(R.id.et_shop_another_contact, 8);
        sViewsWithIds.put(R.id.tv_shop_contact, 9);
        sViewsWithIds.put(R.id.tab_Segment, 10);
        sViewsWithIds.put(R.id.vp_vip, 11);
        sViewsWithIds.put(R.id.cb_zhifu, 12);
        sViewsWithIds.put(R.id.cb_weixin, 13);
        sViewsWithIds.put(R.id.cb_balance, 14);
        sViewsWithIds.put(R.id.order_amount_layout, 15);
        sViewsWithIds.put(R.id.tv_price, 16);
    }

    // views
    @NonNull
    public final Button btnPayNow;
    @NonNull
    public final CheckBox cbBalance;
    @NonNull
    public final CheckBox cbWeixin;
    @NonNull
    public final CheckBox cbZhifu;
    @NonNull
    public final EditText etShopAnotherContact;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout orderAmountLayout;
    @NonNull
    public final RelativeLayout rlBalance;
    @NonNull
    public final RelativeLayout rlWeixin;
    @NonNull
    public final RelativeLayout rlZhifubao;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvShopContact;
    @NonNull
    public final TextView tvShopContactType;
    @NonNull
    public final TextView tvShopNick;
    @NonNull
    public final TextView tvShopSn;
    @NonNull
    public final ViewPagerForScrollView vpVip;
    // variables
    @Nullable
    private ShopVipRechargeFragment.Presenter mPresenter;
    @Nullable
    private UserInfo mBean;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentShopVipRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots covers indices 0 through 16. mapBindings fills the array by walking the
        // view tree under root.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnPayNow = (Button) bindings[4];
        // The view was found through its tag, so the tag is cleared once the view has been stored
        // in its field.
        this.btnPayNow.setTag(null);
        this.cbBalance = (CheckBox) bindings[14];
        this.cbWeixin = (CheckBox) bindings[13];
        this.cbZhifu = (CheckBox) bindings[12];
        this.etShopAnotherContact = (EditText) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAmountLayout = (LinearLayout) bindings[15];
        this.rlBalance = (RelativeLayout) bindings[3];
        this.rlBalance.setTag(null);
        this.rlWeixin = (RelativeLayout) bindings[2];
        this.rlWeixin.setTag(null);
        this.rlZhifubao = (RelativeLayout) bindings[1];
        this.rlZhifubao.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[10];
        this.tvPrice = (TextView) bindings[16];
        this.tvShopContact = (TextView) bindings[9];
        this.tvShopContactType = (TextView) bindings[7];
        this.tvShopNick = (TextView) bindings[5];
        this.tvShopSn = (TextView) bindings[6];
        this.vpVip = (ViewPagerForScrollView) bindings[11];
        // Links the root view back to this binding, so a later binding lookup on the root finds
        // this instance.
        setRootTag(root);
        // Schedules the first executeBindings pass with only the invalidate-all bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value is replaced. Bit 0x4
                // alone is enough, because the mask checked in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. This includes bit 0x4 right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 6 goes to the presenter and id 2 goes to the bean. Any other id returns
            // false, so the caller learns that this layout has no such variable. A value of the
            // wrong type fails at the cast.
            if (6 == variableId) {
                setPresenter((ShopVipRechargeFragment.Presenter) variable);
            }
            else if (2 == variableId) {
                setBean((UserInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable ShopVipRechargeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter as changed. executeBindings tests it through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The field and dirty bit are set first, so the rebind that follows sees the new
        // presenter.
        super.requestRebind();
    }
    @Nullable
    public ShopVipRechargeFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setBean(@Nullable UserInfo Bean) {
        this.mBean = Bean;
    }
    @Nullable
    public UserInfo getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter that runs during this
            // pass adds its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopVipRechargeFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // Mask 0x5 is presenter bit 0x1 plus invalidate bit 0x4. After construction only 0x4 is
        // set, and 0x4 & 0x5 = 0x4, so the listeners are applied even if no presenter has been
        // given yet.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        // One listener object is reused across passes; setValue only swaps the
                        // presenter it forwards to.
                        this.mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four views share one listener, so the presenter's onViewClicked has to tell them
            // apart by the View argument. With a null presenter the local stays null and clicks
            // are removed.
            this.btnPayNow.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlBalance.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlWeixin.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlZhifubao.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentShopVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated under the given parent, and DataBindingUtil returns this binding
        // type for it.
        return DataBindingUtil.<FragmentShopVipRechargeBinding>inflate(inflater, R.layout.fragment_shop_vip_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShopVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_shop_vip_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShopVipRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopVipRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. Otherwise a RuntimeException reports the
        // tag that was found, e.g. a view from another layout.
        if (!"layout/fragment_shop_vip_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopVipRechargeBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShopVipRechargeFragment.Presenter value;
        public OnClickListenerImpl setValue(ShopVipRechargeFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes executeBindings install a null listener
            // instead of one that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
