/*
 * Shows the shop personal center: the user's name and VIP badge, order count badges, and a grouped
 * list of entries that each open a sibling screen through the parent ShopMainFragment. initUI
 * wires up the top bar, pull-to-refresh and list, then renders from the user info cached by
 * UserHelper. request fetches fresh user info with the stored token, caches it and redraws the VIP
 * and order badges. It runs on pull-to-refresh, on a login event, and whenever no cached info
 * exists. Each tap handler first checks login and opens the login screen instead when logged out,
 * and the mUserInfo field is the shared state that the render and navigation methods read.
 */
package com.android.jinwang.ui.fragment.shop.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CommonUtil;
import com.android.commonlibs.util.QmuiHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentShopMineBinding;
import com.android.jinwang.enumerate.MyOrderStatus;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.order.MyOrderFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopSettledFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopSettledStatusFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.ui.fragment.user.MyAddressFragment;
import com.android.jinwang.ui.fragment.user.MyInfoFragment;
import com.android.jinwang.ui.fragment.user.MyWalletFragment;
import com.android.jinwang.ui.fragment.user.SettingFragment;
import com.android.jinwang.ui.fragment.user.VipRechargeFragment;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopMineFragment extends BaseFragment<FragmentShopMineBinding> {

    /**
     * Kept so setShopStatus can relabel the merchant entry after the list is built; the entry
     * starts with the merchants_settled text.
     */
    private QMUICommonListItemView shopMgrItem;

    /**
     * Last known user info, taken from UserHelper at startup and replaced on each successful
     * request; it can be null until one of those supplies it, so every reader checks for null.
     */
    private UserInfo mUserInfo;

    private Presenter mPresenter;

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static ShopMineFragment newInstance() {
        Bundle args = new Bundle();
        ShopMineFragment fragment = new ShopMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_mine;
    }

    @Override
    protected void initUI() {
        // This registration is paired with the unregister in onDestroyView, so login events reach
        // only a fragment whose view exists.
        EventBus.getDefault().register(this);
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mDataBinding.topbar.setTitle(getString(R.string.personal_center));
        // Settings needs a login; a logged-out tap opens the login screen instead.
        mDataBinding.topbar.addRightTextButton(R.string.setting, R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(SettingFragment.newInstance());
                });
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A logged-out pull has nothing to fetch, so the spinner is stopped at once rather
                // than left running.
                if (UserHelper.isLogin()) {
                    request();
                } else {
                    mDataBinding.refreshLayout.finishRefresh();
                }

            }
        });
        // Cached info is bound and stored before the render calls below, since each of them reads
        // mUserInfo.
        mDataBinding.setBean(mUserInfo = UserHelper.getUserInfo());
        showUserVipStatus();
        initList();
        showOrderNum();
        showLoginStatus();
    }

    /**
     * Exactly one of the login tip and the user block is visible, chosen by the current login
     * state.
     */
    private void showLoginStatus() {
        if (!UserHelper.isLogin()) {
            mDataBinding.noLoginTip.setVisibility(View.VISIBLE);
            mDataBinding.userInfoLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.noLoginTip.setVisibility(View.GONE);
            mDataBinding.userInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        // Each entry's click handler checks login before navigating, so logged-out taps land on
        // the login screen.
        QMUIGroupListView.newSection(getContext())
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_shop_mine_collect,
                        getString(R.string.mine_collect)), v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MineCollectFragment.newInstance());
                })
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_coupon,
                        getString(R.string.mine_coupon)), v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MineCouponFragment.newInstance());
                })
                .addTo(mDataBinding.mineList);
        // Built apart from the section so the reference survives for setShopStatus, and its click
        // is routed to judgeToShopMgr.
        shopMgrItem = QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_shop_manage, getString(R.string.merchants_settled));
        QMUIGroupListView.newSection(getContext())
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_evaluation,
                        getString(R.string.mine_evaluation)), v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MineCommentFragment.newInstance());
                })
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_evaluation,
                        getString(R.string.contact_to_customer_service)), v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyWalletFragment.newInstance(mUserInfo));

                })
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_receiving_address,
                        getString(R.string.receiving_address)), v -> {
                    if (!UserHelper.isLogin()) {
                        ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                        return;
                    }
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyAddressFragment.newInstance(false));
                })
                .addItemView(shopMgrItem, v -> judgeToShopMgr())
                .addTo(mDataBinding.mineList);
        // Runs after shopMgrItem exists and is added, since it may change that item's text.
        setShopStatus();

    }

    /**
     * Only a positive shop_id switches the label to shop_manager; zero or a negative id keeps the
     * current text. With no cached info it starts a fetch instead, which does nothing when logged
     * out.
     */
    private void setShopStatus() {
        if (mUserInfo != null) {
            if (mUserInfo.getShop_id() > 0) {
                shopMgrItem.setText(getString(R.string.shop_manager));
            }
        } else {
            request();
        }
    }

    /**
     * Routes by shop state: shop_id above 0 with shop_verify 1 opens the manager; above 0 with any
     * other verify value passes that value to the status screen; exactly 0 opens the settle
     * screen; a negative id does nothing. Without user info it only starts a fetch, so the user
     * must tap again.
     */
    private void judgeToShopMgr() {
        if (!UserHelper.isLogin()) {
            ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
            return;
        }
        if (mUserInfo != null) {
            if (mUserInfo.getShop_id() > 0) {
                if (mUserInfo.getShop_verify() == 1) {
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(ShopManagerFragment.newInstance());
                } else {
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(ShopSettledStatusFragment.newInstance(mUserInfo.getShop_verify()));
                }
            } else if (mUserInfo.getShop_id() == 0) {
                ((ShopMainFragment) getParentFragment()).startBrotherFragment(ShopSettledFragment.newInstance());
            }
        } else {
            request();
        }
    }


    @Override
    protected void initData() {

    }

    private void request() {
        if (UserHelper.isLogin()) {
            // The token is sent as the user_token field of the request map.
            ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[][]{
                    {"user_token", UserHelper.getToken()}
            }))
                    .compose(RxSchedulersHelper.io_main())
                    .doFinally(() -> mDataBinding.refreshLayout.finishRefresh())
                    .subscribe(new ApiObserver<UserInfo>() {
                        @Override
                        protected void onApiSuccess(UserInfo data, String msg) {
                            mDataBinding.refreshLayout.finishRefresh();
                            mDataBinding.setBean(data);
                            // The field is set before showUserVipStatus and showOrderNum, because
                            // they read mUserInfo rather than data.
                            mUserInfo = data;
                            UserHelper.saveUserInfo(mUserInfo);
                            showUserVipStatus();
                            // Keeps the chat layer's name and avatar for the current user in step
                            // with the fetched profile.
                            EmUtils.saveCurrentUserInfo(mUserInfo.getUser_truename(), mUserInfo.getUser_portrait());
                            showOrderNum();
                        }
                    });
        }
    }

    /**
     * Each of the five counters drives its own badge; with no user info the badges keep whatever
     * state they had.
     */
    private void showOrderNum() {
        if (mUserInfo != null) {
            setOrderNum(mDataBinding.waitPayNum, mUserInfo.getPending_payment_count());
            setOrderNum(mDataBinding.waitDeliverNum, mUserInfo.getPending_delivery_count());
            setOrderNum(mDataBinding.waitReceivingNum, mUserInfo.getPending_received_count());
            setOrderNum(mDataBinding.waitWaitEvaluation, mUserInfo.getPending_evaluate_count());
            setOrderNum(mDataBinding.refundingNum, mUserInfo.getReturn_goods_count());
        }
    }

    private void setOrderNum(TextView refundingNum, int return_goods_count) {
        // A count of 0 or less hides the badge; a count of 3, for example, makes it visible with
        // the text 3.
        if (return_goods_count <= 0) {
            refundingNum.setVisibility(View.GONE);
        } else {
            refundingNum.setVisibility(View.VISIBLE);
            refundingNum.setText(String.valueOf(return_goods_count));
        }
    }

    private void showUserVipStatus() {
        if (mUserInfo != null) {
            // Rank is compared with the enum's numeric values; any other rank clears the
            // drawables, removing a badge left from a previous rank.
            if (mUserInfo.getUser_rank() == UserVipType.VIP.getValue()) {
                CommonUtil.setDrawableRight(_mActivity, mDataBinding.tvUserName, R.mipmap.icon_vip_grey);
            } else if (mUserInfo.getUser_rank() == UserVipType.SVIP.getValue()) {
                CommonUtil.setDrawableRight(_mActivity, mDataBinding.tvUserName, R.mipmap.icon_svip_yellow);
            } else {
                mDataBinding.tvUserName.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Fires on login success: switches the header to the logged-in layout and refetches user info.
     */
    @Subscribe
    public void onLoginEvent(Event.LoginSuccessEvent event) {
        showLoginStatus();
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    public class Presenter {
        /**
         * Login is checked first for every id; a view id not listed in the switch does nothing.
         */
        public void onViewClicked(View view) {
            if (!UserHelper.isLogin()) {
                ((ShopMainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                return;
            }
            switch (view.getId()) {
                case R.id.all_my_order:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.All));
                    break;
                case R.id.ll_daifahuo:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.WAIT_DELIVER));
                    break;
                case R.id.ll_refunding:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.REFUNDING));
                    break;
                // The evaluation entry opens the order list filtered by FINISH.
                case R.id.ll_wait_evaluation:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.FINISH));
                    break;
                case R.id.ll_wait_pay:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.WAIT_PAY));
                    break;
                case R.id.ll_wait_receiving:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyOrderFragment.newInstance(MyOrderStatus.WAIT_DELIVERY));
                    break;
                // Passes the current user info, which may be null if no fetch has succeeded yet.
                case R.id.rl_my_account:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(MyInfoFragment.newInstance(mUserInfo));
                    break;
                // Tapping the user name opens VIP recharge with the same current user info.
                case R.id.tv_user_name:
                    ((ShopMainFragment) getParentFragment()).startBrotherFragment(VipRechargeFragment.newInstance(mUserInfo));
                    break;
            }
        }
    }
}
