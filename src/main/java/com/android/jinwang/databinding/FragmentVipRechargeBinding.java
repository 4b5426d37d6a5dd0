/*
 * Fills the VIP recharge screen from two variables: a presenter that receives clicks and a
 * UserInfo bean whose nickname, phone and portrait are displayed. Each setter records its
 * variable, sets its own dirty bit and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then updates only the views whose inputs changed: the click listeners when
 * the presenter changed and the avatar and texts when the bean changed. The constructor maps 16
 * view slots, and the static inflate and bind methods create instances after checking the layout
 * tag.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.ViewPagerForScrollView;
import com.android.jinwang.R;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.ui.fragment.user.VipRechargeFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentVipRechargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 9 to 15 hold views that have an id but no bound value; slots 1 to 8 hold views
        // that receive listeners or bean data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_Segment, 9);
        sViewsWithIds.put(R.id.vp_vip, 10);
        sViewsWithIds.put(R.id.cb_zhifu, 11);
        sViewsWithIds.put(R.id.cb_weixin, 12);
        sViewsWithIds.put(R.id.cb_balance, 13);
        sViewsWithIds.put(R.id.order_amount_layout, 14);
        sViewsWithIds.put(R.id.tv_price, 15);
    }

    public final Button btnPayNow;
    public final CheckBox cbBalance;
    public final CheckBox cbWeixin;
    public final CheckBox cbZhifu;
    public final QMUIRadiusImageView ivUserIcon;
    @NonNull
    private final LinearLayout mboundView0;
    public final LinearLayout orderAmountLayout;
    public final RelativeLayout rlBalance;
    public final RelativeLayout rlMyAccount;
    public final RelativeLayout rlWeixin;
    public final RelativeLayout rlZhifubao;
    public final QMUITabSegment tabSegment;
    public final TextView tvPrice;
    public final TextView tvUserAccount;
    public final TextView tvUserName;
    public final ViewPagerForScrollView vpVip;
    /**
     * Bits: 0x1 means the presenter changed, 0x2 means the bean changed and 0x4 means a full
     * rebind; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VipRechargeFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnClickListener;
    @Nullable
    private UserInfo mBean;

    public FragmentVipRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots are: 0 root, 1 my-account row, 2 avatar, 3 nickname, 4 account, 5 to 7 the
        // three payment rows, 8 pay button and 9 to 15 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnPayNow = (Button) bindings[8];
        // Only views that receive bound values have their tag cleared; views found through
        // sViewsWithIds keep theirs.
        this.btnPayNow.setTag(null);
        this.cbBalance = (CheckBox) bindings[13];
        this.cbWeixin = (CheckBox) bindings[12];
        this.cbZhifu = (CheckBox) bindings[11];
        this.ivUserIcon = (QMUIRadiusImageView) bindings[2];
        this.ivUserIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderAmountLayout = (LinearLayout) bindings[14];
        this.rlBalance = (RelativeLayout) bindings[7];
        this.rlBalance.setTag(null);
        this.rlMyAccount = (RelativeLayout) bindings[1];
        this.rlMyAccount.setTag(null);
        this.rlWeixin = (RelativeLayout) bindings[6];
        this.rlWeixin.setTag(null);
        this.rlZhifubao = (RelativeLayout) bindings[5];
        this.rlZhifubao.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[9];
        this.tvPrice = (TextView) bindings[15];
        this.tvUserAccount = (TextView) bindings[4];
        this.tvUserAccount.setTag(null);
        this.tvUserName = (TextView) bindings[3];
        this.tvUserName.setTag(null);
        this.vpVip = (ViewPagerForScrollView) bindings[10];
        setRootTag(root);
        // invalidateAll sets 0x4, which matches both masks in executeBindings, so the first pass
        // sets the listeners and texts even if neither variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 6 and 2 are the generated ids of the "presenter" and "bean" variables
        if (6 == variableId) {
            // The id decides the cast: a value of the wrong type for its id throws
            // ClassCastException, and an unknown id returns false without changing anything.
            setPresenter((VipRechargeFragment.Presenter) variable);
        } else if (2 == variableId) {
            setBean((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable VipRechargeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // For example, calling setPresenter after the first pass leaves the flags at 0x1, so the
        // next pass matches 0x5 but not 0x6 and only the listeners are reapplied.
        super.requestRebind();
    }

    @Nullable
    public VipRechargeFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setBean(@Nullable UserInfo Bean) {
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Calling setBean alone leaves the flags at 0x2, which matches 0x6 but not 0x5, so the
        // avatar and the two texts are rebound and the listeners are left alone.
        super.requestRebind();
    }

    @Nullable
    public UserInfo getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes made inside a UserInfo after setBean do not show until
        // setBean or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterOnClickListener = null;
        com.android.jinwang.ui.fragment.user.VipRechargeFragment.Presenter presenter = mPresenter;
        String beanUserNickname = null;
        String beanUserPortrait = null;
        String beanUserPhone = null;
        java.lang.String tvUserNameGetResourcesGetStringTvUserUserNickNameJavaLangObject = null;
        java.lang.String tvUserAccountGetResourcesGetStringTvUserAccountJavaLangObject = null;
        com.android.jinwang.bean.UserInfo bean = mBean;

        // 0x5 matches a presenter change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (mPresenterOnClickListener == null) {
                        mPresenterOnClickListener = new OnClickListenerImpl();
                    }
                    // The same listener instance is retargeted on each pass; with a null presenter
                    // it stays null.
                    presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null bean the three values stay null, and the format strings below are still
            // applied with null arguments.
            if (bean != null) {
                // read bean.userNickname
                beanUserNickname = bean.getUser_nickname();
                // read bean.userPortrait
                beanUserPortrait = bean.getUser_portrait();
                // read bean.userPhone
                beanUserPhone = bean.getUser_phone();
            }


            // Both strings are built from tvUserName's and tvUserAccount's resources only inside
            // the 0x6 branch, so they are formatted again only when the bean changes or on a full
            // rebind.
            tvUserNameGetResourcesGetStringTvUserUserNickNameJavaLangObject = tvUserName.getResources().getString(R.string.nickname_format, beanUserNickname);
            tvUserAccountGetResourcesGetStringTvUserAccountJavaLangObject = tvUserAccount.getResources().getString(R.string.account_formart, beanUserPhone);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Six views share one listener, so the presenter's onViewClicked must tell them apart
            // by the view passed in; the three check boxes get no listener here.
            this.btnPayNow.setOnClickListener(presenterOnClickListener);
            this.rlBalance.setOnClickListener(presenterOnClickListener);
            this.rlMyAccount.setOnClickListener(presenterOnClickListener);
            this.rlWeixin.setOnClickListener(presenterOnClickListener);
            this.rlZhifubao.setOnClickListener(presenterOnClickListener);
            this.tvUserName.setOnClickListener(presenterOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The portrait string is passed as it is, including null when no bean is set.
            MineBindingAdapter.loadAvatar(this.ivUserIcon, beanUserPortrait);
            TextViewBindingAdapter.setText(this.tvUserAccount, tvUserAccountGetResourcesGetStringTvUserAccountJavaLangObject);
            TextViewBindingAdapter.setText(this.tvUserName, tvUserNameGetResourcesGetStringTvUserUserNickNameJavaLangObject);
        }
    }
    @NonNull
    public static FragmentVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVipRechargeBinding)DataBindingUtil.<FragmentVipRechargeBinding>inflate(inflater, R.layout.fragment_vip_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vip_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVipRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown before any
        // slots are mapped.
        if (!"layout/fragment_vip_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVipRechargeBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VipRechargeFragment.Presenter value;
        public OnClickListenerImpl setValue(VipRechargeFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings clear the listeners instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
}
