/*
 * Connects the user card layout to a ChatUserInfo bean and a presenter. Each setter raises its own
 * dirty bit, presenter 0x1 and bean 0x2, and asks for a rebind. executeBindings takes and clears
 * the bits under the lock. For a bean change it reads the nickname, real name, address, phone,
 * portrait and sex, formats four texts from string resources, loads the avatar and picks a sex
 * icon. For a presenter change it sets the card's click listener. The invalidate-all bit 0x4 is in
 * both masks, so a full pass updates everything.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.ChatUserInfo;
import com.android.jinwang.ui.fragment.contacts.UserCardFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FragmentUserCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 8 and 9 are found by resource id. Slots 0 to 7 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_my_account, 8);
        sViewsWithIds.put(R.id.user_vip, 9);
    }

    // views
    @NonNull
    public final QMUIRadiusImageView ivUserIcon;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlMyAccount;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final TextView tvUserAddress;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserPhone;
    @NonNull
    public final ImageView userSex;
    @NonNull
    public final ImageView userVip;
    // variables
    @Nullable
    private UserCardFragment.Presenter mPresenter;
    @Nullable
    private ChatUserInfo mBean;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentUserCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots covers indices 0 through 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivUserIcon = (QMUIRadiusImageView) bindings[2];
        this.ivUserIcon.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 0 is the root view, the pull-to-refresh layout.
        this.refreshLayout = (WWPullRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rlMyAccount = (RelativeLayout) bindings[8];
        this.tvUserAccount = (TextView) bindings[4];
        this.tvUserAccount.setTag(null);
        this.tvUserAddress = (TextView) bindings[6];
        this.tvUserAddress.setTag(null);
        this.tvUserName = (TextView) bindings[3];
        this.tvUserName.setTag(null);
        this.tvUserPhone = (TextView) bindings[5];
        this.tvUserPhone.setTag(null);
        this.userSex = (ImageView) bindings[7];
        this.userSex.setTag(null);
        this.userVip = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x4, which is enough because both
                // masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
            // Variable id 6 is routed to the presenter and id 2 to the bean. Any other id returns
            // false.
            if (6 == variableId) {
                setPresenter((UserCardFragment.Presenter) variable);
            }
            else if (2 == variableId) {
                setBean((ChatUserInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable UserCardFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public UserCardFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public void setBean(@Nullable ChatUserInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks the bean as changed. executeBindings tests it through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // The rebind is requested after the flag is set, so the pass that runs will redo the
        // bean-driven views.
        super.requestRebind();
    }
    @Nullable
    public ChatUserInfo getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock keeps a bit raised by a concurrent setter
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUserNickname = null;
        java.lang.String beanUserTruename = null;
        java.lang.String tvUserNameAndroidStringNicknameFormatBeanUserNickname = null;
        Drawable beanUserSexInt0UserSexAndroidDrawableIcSexManUserSexAndroidDrawableIcSexWoman = null;
        java.lang.String beanUserPortrait = null;
        java.lang.String beanUserPhone = null;
        java.lang.String beanUserAddress = null;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        java.lang.String tvUserAccountAndroidStringAccountFormartBeanUserTruename = null;
        java.lang.String tvUserPhoneAndroidStringContactFormatBeanUserPhone = null;
        java.lang.String tvUserAddressAndroidStringAddressFormatBeanUserAddress = null;
        boolean beanUserSexInt0 = false;
        UserCardFragment.Presenter presenter = mPresenter;
        ChatUserInfo bean = mBean;
        // These defaults are what a null bean produces. The texts are formatted with null
        // arguments, and sex 0 makes the test true, so ic_sex_man is chosen.
        int beanUserSex = 0;

        // Mask 0x5 is presenter bit 0x1 plus invalidate bit 0x4, so a bean-only change leaves the
        // click listener alone.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        // One listener object is created lazily and then reused. setValue only
                        // swaps the presenter it forwards to.
                        this.mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        // Mask 0x6 is bean bit 0x2 plus invalidate bit 0x4. A presenter-only change leaves 0x1,
        // and 0x1 & 0x6 = 0, so texts and images are not touched.
        if ((dirtyFlags & 0x6L) != 0) {

                // Getters run only for a non-null bean. The resource formatting below still runs
                // and receives whatever values the locals hold, null included.
                if (bean != null) {
                    // read bean.userNickname
                    beanUserNickname = bean.getUser_nickname();
                    // read bean.userTruename
                    beanUserTruename = bean.getUser_truename();
                    // read bean.userAddress
                    beanUserAddress = bean.getUser_address();
                    // read bean.userPortrait
                    beanUserPortrait = bean.getUser_portrait();
                    // read bean.userPhone
                    beanUserPhone = bean.getUser_phone();
                    // read bean.userSex
                    beanUserSex = bean.getUser_sex();
                }


                // read @string/nickname_format(bean.userNickname)
                tvUserNameAndroidStringNicknameFormatBeanUserNickname = tvUserName.getResources().getString(R.string.nickname_format, beanUserNickname);
                // read @string/account_formart(bean.userTruename)
                tvUserAccountAndroidStringAccountFormartBeanUserTruename = tvUserAccount.getResources().getString(R.string.account_formart, beanUserTruename);
                // read @string/address_format(bean.userAddress)
                tvUserAddressAndroidStringAddressFormatBeanUserAddress = tvUserAddress.getResources().getString(R.string.address_format, beanUserAddress);
                // read @string/contact_format(bean.userPhone)
                tvUserPhoneAndroidStringContactFormatBeanUserPhone = tvUserPhone.getResources().getString(R.string.contact_format, beanUserPhone);


                // read bean.userSex == 0
                beanUserSexInt0 = (beanUserSex) == (0);
            // These bits go only into the local copy, and nothing in mDirtyFlags changes. The
            // checks that follow use masks 0x6 and 0x5, so the bits do not change which views are
            // updated.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanUserSexInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Only a sex value of exactly 0 picks ic_sex_man. Any other value, such as 1 or
                // -1, picks ic_sex_woman. The drawable is resolved against the userSex view.
                if(beanUserSexInt0) {
                        // read bean.userSex == 0 ? @drawable/ic_sex_man : @drawable/ic_sex_woman
                        beanUserSexInt0UserSexAndroidDrawableIcSexManUserSexAndroidDrawableIcSexWoman = getDrawableFromResource(this.userSex, R.drawable.ic_sex_man);
                }
                else {
                        // read bean.userSex == 0 ? @drawable/ic_sex_man : @drawable/ic_sex_woman
                        beanUserSexInt0UserSexAndroidDrawableIcSexManUserSexAndroidDrawableIcSexWoman = getDrawableFromResource(this.userSex, R.drawable.ic_sex_woman);
                }
        }
        // The avatar, the four texts and the sex icon are all written in one step under the same
        // mask. The portrait string goes to MineBindingAdapter.loadAvatar as read, null included.
        if ((dirtyFlags & 0x6L) != 0) {

            MineBindingAdapter.loadAvatar(this.ivUserIcon, beanUserPortrait);
            TextViewBindingAdapter.setText(this.tvUserAccount, tvUserAccountAndroidStringAccountFormartBeanUserTruename);
            TextViewBindingAdapter.setText(this.tvUserAddress, tvUserAddressAndroidStringAddressFormatBeanUserAddress);
            TextViewBindingAdapter.setText(this.tvUserName, tvUserNameAndroidStringNicknameFormatBeanUserNickname);
            TextViewBindingAdapter.setText(this.tvUserPhone, tvUserPhoneAndroidStringContactFormatBeanUserPhone);
            ImageViewBindingAdapter.setImageDrawable(this.userSex, beanUserSexInt0UserSexAndroidDrawableIcSexManUserSexAndroidDrawableIcSexWoman);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the card view gets the listener. A null presenter leaves the local null, which
            // clears the click handler.
            this.mboundView1.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated under the given parent, and DataBindingUtil returns this binding
        // type for it.
        return DataBindingUtil.<FragmentUserCardBinding>inflate(inflater, R.layout.fragment_user_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is verified.
        return bind(inflater.inflate(R.layout.fragment_user_card, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. Otherwise a RuntimeException reports the
        // tag that was found.
        if (!"layout/fragment_user_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserCardBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UserCardFragment.Presenter value;
        public OnClickListenerImpl setValue(UserCardFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes executeBindings remove the card's click
            // listener instead of installing one with no target.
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
