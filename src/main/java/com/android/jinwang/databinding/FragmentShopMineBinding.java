/*
 * Binds the shop "mine" screen. It maps the root and its child views to fields, fills the avatar,
 * nickname and account line from a UserInfo bean, and routes clicks on eight views to a
 * ShopMineFragment.Presenter. setPresenter and setBean each store a value and set their own dirty
 * bit (0x1 and 0x2), and invalidateAll sets 0x4. executeBindings takes and clears the bits under
 * the lock, then rebinds the listeners when mask 0x5 matches and the text and avatar when mask 0x6
 * matches, so setting one variable does not redo the other's work. The static inflate and bind
 * methods construct the binding, and bind rejects roots that lack this layout's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.ui.fragment.shop.mine.ShopMineFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class FragmentShopMineBinding extends ViewDataBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 12 to 38 are filled by looking up these view ids. Slots 0 to 11 are the views whose
     * layout tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 12);
        sViewsWithIds.put(R.id.refresh_layout, 13);
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.user_info_layout, 15);
        sViewsWithIds.put(R.id.no_login_tip, 16);
        sViewsWithIds.put(R.id.iv_user_qr, 17);
        sViewsWithIds.put(R.id.iv_arrow, 18);
        sViewsWithIds.put(R.id.icon_order, 19);
        sViewsWithIds.put(R.id.my_order, 20);
        sViewsWithIds.put(R.id.icon_arrow, 21);
        sViewsWithIds.put(R.id.img_waitPay, 22);
        sViewsWithIds.put(R.id.tv_wait_pay, 23);
        sViewsWithIds.put(R.id.wait_pay_num, 24);
        sViewsWithIds.put(R.id.img_daifahuo, 25);
        sViewsWithIds.put(R.id.tv_daifahuo, 26);
        sViewsWithIds.put(R.id.wait_deliver_num, 27);
        sViewsWithIds.put(R.id.img_wait_receiving, 28);
        sViewsWithIds.put(R.id.tv_wait_receiving, 29);
        sViewsWithIds.put(R.id.wait_receiving_num, 30);
        sViewsWithIds.put(R.id.img_wait_evaluation, 31);
        sViewsWithIds.put(R.id.tv_wait_evaluation, 32);
        sViewsWithIds.put(R.id.wait_wait_evaluation, 33);
        sViewsWithIds.put(R.id.img_refunding, 34);
        sViewsWithIds.put(R.id.tv_refunding, 35);
        sViewsWithIds.put(R.id.refunding_num, 36);
        sViewsWithIds.put(R.id.mine_list, 37);
        sViewsWithIds.put(R.id.empty_view, 38);
    }
    // views
    @NonNull
    public final RelativeLayout allMyOrder;
    @NonNull
    public final ScrollView container;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final ImageView iconArrow;
    @NonNull
    public final ImageView iconOrder;
    @NonNull
    public final ImageView imgDaifahuo;
    @NonNull
    public final ImageView imgRefunding;
    @NonNull
    public final ImageView imgWaitEvaluation;
    @NonNull
    public final ImageView imgWaitPay;
    @NonNull
    public final ImageView imgWaitReceiving;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final QMUIRadiusImageView ivUserIcon;
    @NonNull
    public final ImageView ivUserQr;
    @NonNull
    public final RelativeLayout llDaifahuo;
    @NonNull
    public final RelativeLayout llRefunding;
    @NonNull
    public final RelativeLayout llWaitEvaluation;
    @NonNull
    public final RelativeLayout llWaitPay;
    @NonNull
    public final RelativeLayout llWaitReceiving;
    // variables
    @Nullable
    private ShopMineFragment.Presenter mPresenter;
    /**
     * Current user data, which may be null. In that case executeBindings still formats both text
     * lines and passes a null portrait to loadAvatar.
     */
    @Nullable
    private UserInfo mBean;
    /**
     * The root FrameLayout at slot 0 and the LinearLayout at slot 1 are private; they are kept
     * only so their tags can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final QMUIGroupListView mineList;
    @NonNull
    public final TextView myOrder;
    @NonNull
    public final TextView noLoginTip;
    @NonNull
    public final WWPullRefreshLayout refreshLayout;
    @NonNull
    public final TextView refundingNum;
    @NonNull
    public final RelativeLayout rlMyAccount;
    @NonNull
    public final QMUITopBar topbar;
    @NonNull
    public final TextView tvDaifahuo;
    @NonNull
    public final TextView tvRefunding;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvWaitEvaluation;
    @NonNull
    public final TextView tvWaitPay;
    @NonNull
    public final TextView tvWaitReceiving;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final TextView waitDeliverNum;
    @NonNull
    public final TextView waitPayNum;
    @NonNull
    public final TextView waitReceivingNum;
    @NonNull
    public final TextView waitWaitEvaluation;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 0 as the observed field count. No field of the bean is observed, so edits inside a
     * UserInfo that is already set are not shown until setBean or invalidateAll runs again.
     */
    public FragmentShopMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Resolves 39 slots, indices 0 to 38. Each cast below reads a fixed index, so this order
        // must match the layout and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.allMyOrder = (RelativeLayout) bindings[6];
        // Only views taken from slots 0 to 11 get setTag(null); views found by id keep their tags.
        this.allMyOrder.setTag(null);
        this.container = (ScrollView) bindings[14];
        this.emptyView = (QMUIEmptyView) bindings[38];
        this.iconArrow = (ImageView) bindings[21];
        this.iconOrder = (ImageView) bindings[19];
        this.imgDaifahuo = (ImageView) bindings[25];
        this.imgRefunding = (ImageView) bindings[34];
        this.imgWaitEvaluation = (ImageView) bindings[31];
        this.imgWaitPay = (ImageView) bindings[22];
        this.imgWaitReceiving = (ImageView) bindings[28];
        this.ivArrow = (ImageView) bindings[18];
        this.ivUserIcon = (QMUIRadiusImageView) bindings[3];
        this.ivUserIcon.setTag(null);
        this.ivUserQr = (ImageView) bindings[17];
        this.llDaifahuo = (RelativeLayout) bindings[8];
        this.llDaifahuo.setTag(null);
        this.llRefunding = (RelativeLayout) bindings[11];
        this.llRefunding.setTag(null);
        this.llWaitEvaluation = (RelativeLayout) bindings[10];
        this.llWaitEvaluation.setTag(null);
        this.llWaitPay = (RelativeLayout) bindings[7];
        this.llWaitPay.setTag(null);
        this.llWaitReceiving = (RelativeLayout) bindings[9];
        this.llWaitReceiving.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mineList = (QMUIGroupListView) bindings[37];
        this.myOrder = (TextView) bindings[20];
        this.noLoginTip = (TextView) bindings[16];
        this.refreshLayout = (WWPullRefreshLayout) bindings[13];
        this.refundingNum = (TextView) bindings[36];
        this.rlMyAccount = (RelativeLayout) bindings[2];
        this.rlMyAccount.setTag(null);
        this.topbar = (QMUITopBar) bindings[12];
        this.tvDaifahuo = (TextView) bindings[26];
        this.tvRefunding = (TextView) bindings[35];
        this.tvUserAccount = (TextView) bindings[5];
        this.tvUserAccount.setTag(null);
        this.tvUserName = (TextView) bindings[4];
        this.tvUserName.setTag(null);
        this.tvWaitEvaluation = (TextView) bindings[32];
        this.tvWaitPay = (TextView) bindings[23];
        this.tvWaitReceiving = (TextView) bindings[29];
        this.userInfoLayout = (LinearLayout) bindings[15];
        this.waitDeliverNum = (TextView) bindings[27];
        this.waitPayNum = (TextView) bindings[24];
        this.waitReceivingNum = (TextView) bindings[30];
        this.waitWaitEvaluation = (TextView) bindings[33];
        // Stores the binding on the root view. invalidateAll then schedules the first pass, so
        // listeners and text are applied even if neither setter is called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, which falls in both mask 0x5 and mask 0x6, so the
                // next pass redoes the listeners, the text and the avatar.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. The initial all-ones value counts as pending until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts id 6 for the presenter and id 2 for the bean, the same ids the setters pass to
     * notifyPropertyChanged; any other id returns false. An object of the wrong type for its id
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((ShopMineFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setBean((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field outside the lock and sets bit 0x1. That bit matches only mask 0x5, so the
     * next pass rebinds the click listeners but not the text.
     */
    public void setPresenter(@Nullable ShopMineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ShopMineFragment.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 0x2, which matches only mask 0x6. The next pass refreshes the avatar, nickname and
     * account text and leaves the listeners as they were.
     */
    public void setBean(@Nullable UserInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public UserInfo getBean() {
        return mBean;
    }

    /**
     * No fields are observed, so this is always false; refreshes come only from the setters and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. A setter running during this pass sets a
        // new bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUserNickname = null;
        ShopMineFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener PresenterOnViewClickedAndroidViewViewOnClickListener = null;
        java.lang.String beanUserPortrait = null;
        java.lang.String TvUserNameAndroidStringNicknameFormatBeanUserNickname = null;
        java.lang.String beanUserPhone = null;
        java.lang.String TvUserAccountAndroidStringAccountFormartBeanUserPhone = null;
        // Both fields are copied to locals once, so a setter racing with this pass cannot swap the
        // values halfway through it.
        UserInfo bean = mBean;

        // Example: after only setPresenter the flags are 0x1, and 0x1 & 0x5 = 1, so this block
        // runs; 0x1 & 0x6 = 0, so the bean block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // The single OnClickListenerImpl is created lazily and retargeted to the current
            // presenter. A null presenter leaves the local null, so all eight views lose their
            // listener.
            if (presenter != null) {
                // read presenter::onViewClicked
                PresenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
            }
        }

        // Example: after only setBean the flags are 0x2, and 0x2 & 0x6 = 2, so the bean is read.
        // setPresenter alone never refreshes this text.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null bean the three strings stay null, yet both getString calls below still
            // run with a null argument. The text views are therefore rewritten rather than keeping
            // their old values.
            if (bean != null) {
                // read bean.user_nickname
                beanUserNickname = bean.getUser_nickname();
                // read bean.user_portrait
                beanUserPortrait = bean.getUser_portrait();
                // read bean.user_phone
                beanUserPhone = bean.getUser_phone();
            }
            // read @string/nickname_format
            TvUserNameAndroidStringNicknameFormatBeanUserNickname = tvUserName.getResources().getString(R.string.nickname_format, beanUserNickname);
            // read @string/account_formart
            TvUserAccountAndroidStringAccountFormartBeanUserPhone = tvUserAccount.getResources().getString(R.string.account_formart, beanUserPhone);
        }
        // Uses the same mask 0x5 as the block that built the listener, so the listener computed
        // above, or null, is applied in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.allMyOrder.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.llDaifahuo.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.llRefunding.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.llWaitEvaluation.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.llWaitPay.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.llWaitReceiving.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlMyAccount.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            // The nickname text view is clickable too, and it shares the one listener with the
            // account row and the order rows.
            this.tvUserName.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The avatar loader receives the portrait string, which is null when no bean is set.
            com.android.commonlibs.databinding.MineBindingAdapter.loadAvatar(this.ivUserIcon, beanUserPortrait);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserAccount, TvUserAccountAndroidStringAccountFormartBeanUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, TvUserNameAndroidStringNicknameFormatBeanUserNickname);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that receives clicks; it is reassigned on each rebind because one instance
         * serves all eight views.
         */
        private ShopMineFragment.Presenter value;
        public OnClickListenerImpl setValue(ShopMineFragment.Presenter value) {
            this.value = value;
            // A null presenter gives a null listener, so no view holds a listener that would throw
            // when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view, so a single presenter method handles clicks on all eight
            // views, and each call carries its own view.
            this.value.onViewClicked(arg0);
        }
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static FragmentShopMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates this layout into the given parent and returns the binding
     * created for its root.
     */
    @NonNull
    public static FragmentShopMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShopMineBinding)DataBindingUtil.<FragmentShopMineBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes through bind, so the root tag check
        // applies here as well.
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopMineBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopMineBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag it found when the view's tag is not this layout's
        // marker, for example a root inflated from a different layout.
        if (!"layout/fragment_shop_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopMineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
