/*
 * Lets a user buy a VIP or SVIP service and pay for it with Alipay, WeChat or the account balance.
 * initData fetches the service groups, and initViewPage turns each recognised group into a tab
 * backed by a VipServeListFragment. Tapping a row in a child list posts that VipService on
 * EventBus, and onMessageEvent stores it as the selection and shows its price. The pay button
 * needs both a selection and one checked payment box. It then calls buyService and either hands
 * the returned order to the matching payment SDK or, for balance, closes the page.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.PayOrder;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.databinding.FragmentVipRechargeBinding;
import com.android.jinwang.enumerate.PayType;
import com.android.jinwang.enumerate.VIPServerType;
import com.android.jinwang.pay.alipay.AliPay;
import com.android.jinwang.pay.wxpay.WxPay;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipRechargeFragment extends BaseTopbarFragment<FragmentVipRechargeBinding> {
    private Presenter mPresenter;
    /**
     * Set only by onMessageEvent. It is null until a service row has been tapped, which the pay
     * button checks first.
     */
    private VipService mSelService;
    /**
     * Read from the "user_info" argument in initUI and bound to the layout for display.
     */
    private UserInfo mUserInfo;

    public static VipRechargeFragment newInstance(UserInfo userInfo) {
        Bundle args = new Bundle();
        // Stored as a Serializable, so UserInfo must implement Serializable to travel in the
        // arguments Bundle.
        args.putSerializable("user_info", userInfo);
        VipRechargeFragment fragment = new VipRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_recharge;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Registered here and unregistered in onDestroyView, so selections posted by the child
        // lists reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
        mUserInfo = (UserInfo) getArguments().getSerializable("user_info");
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.vip_recharge));
        mDataBinding.setBean(mUserInfo);
    }

    @Override
    protected void initData() {
        // Each inner list is one service group, and the outer list's order sets the order of the
        // tabs.
        ApiClient.getUserApi().service(UserHelper.getToken())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<List<VipService>>>(this) {
                    @Override
                    protected void onApiSuccess(List<List<VipService>> data, String msg) {
                        initViewPage(data);
                    }
                });
    }

    private void initViewPage(List<List<VipService>> data) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<VipService> vipServices = data.get(i);
            // Empty groups are skipped, and a group's type comes from its first item only, so a
            // mixed group is filed under its first service's type. A group of any type other than
            // VIP or SVIP adds no tab and no page.
            if (vipServices.size() > 0) {
                if (vipServices.get(0).getService_type() == VIPServerType.VIP.getValue()) {
                    mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab("VIP"));
                    fragments.add(VipServeListFragment.newInstance((ArrayList) vipServices));
                } else if (vipServices.get(0).getService_type() == VIPServerType.SVIP.getValue()) {
                    mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab("SVIP"));
                    fragments.add(VipServeListFragment.newInstance((ArrayList) vipServices));
                }
            }
        }
        // Each tab and its page are added in the same loop step, so tab i always matches page i of
        // this adapter.
        mDataBinding.vpVip.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setIndicatorWidthAdjustContent(false);
        // Passing false keeps the tabs added above instead of building titles from the adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpVip, false);
        mDataBinding.tabSegment.notifyDataChanged();
        mDataBinding.tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    public class Presenter {

        /**
         * The three payment rows act as one radio group: each click clears every box and then
         * checks its own, so at most one box is checked afterwards.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_zhifubao:
                    initCheckStatus();
                    mDataBinding.cbZhifu.setChecked(true);
                    break;
                case R.id.rl_weixin:
                    initCheckStatus();
                    mDataBinding.cbWeixin.setChecked(true);
                    break;
                case R.id.rl_balance:
                    initCheckStatus();
                    mDataBinding.cbBalance.setChecked(true);
                    break;
                case R.id.btn_pay_now:
                    // The checks run in order, so a missing service is reported before a missing
                    // payment type.
                    if (mSelService == null) {
                        showToast(R.string.please_select_vip_serve);
                    } else if (!hasChecked()) {
                        showToast(R.string.please_select_pay_type);
                    } else {
                        PayType payType = PayType.ALIPAY;
                        // Since the row clicks keep at most one box checked, only one branch can
                        // match; ALIPAY is just the starting value.
                        if (mDataBinding.cbZhifu.isChecked()) {
                            payType = PayType.ALIPAY;
                        } else if (mDataBinding.cbWeixin.isChecked()) {
                            payType = PayType.WECHAT;
                        } else if (mDataBinding.cbBalance.isChecked()) {
                            payType = PayType.BALANCE;
                        }
                        // 立即支付
                        commitRequest(payType);
                    }
                    break;
                default:
                    break;
            }
        }

        private void commitRequest(final PayType payType) {
            // The server creates the order from the token, the payment type's value and the chosen
            // service id. payType is final so the observer below can branch on it.
            ApiClient.getUserApi().buyService(ApiClient.toMap(new Object[][]{{"user_token", UserHelper.getToken()}
                    , {"type", payType.getValue()}, {"service_id", mSelService.getService_id()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<PayOrder>(VipRechargeFragment.this) {
                        @Override
                        protected void onApiSuccess(PayOrder data, String msg) {
                            // Only ALIPAY and WECHAT start a third-party payment. A BALANCE
                            // purchase is complete once the server accepts it.
                            if (payType == PayType.ALIPAY) {
                                aliPay(data);
                            } else if (payType == PayType.WECHAT) {
                                wxPay(data);
                            } else {
                                showToast(msg);
                                pop();
                            }
                        }
                    });
        }

        private void wxPay(PayOrder data) {
            // The WeChat SDK gets the server's order id and the price of mSelService as it stands
            // when the server replies, not when the button was pressed.
            WxPay.getWxPay().pay(_mActivity, data.getOrder_id(), getString(R.string.wallet_rechat)
                    , mSelService.getService_price(), code -> {
                        // Only code 0 counts as success and closes the page; any other code just
                        // shows a toast and leaves the page open for another try.
                        if (code == 0) {
                            showToast(R.string.pay_success);
                            pop();
                        } else {
                            showToast(R.string.pay_failed);
                        }
                    });

        }

        private void aliPay(PayOrder data) {
            // Alipay gets the same price and order id; success closes the page, and failure only
            // shows a toast, so the user stays on this screen.
            new AliPay(_mActivity).payV2(mSelService.getService_price(), getString(R.string.wallet_rechat), data.getOrder_id(), new AliPay.AlipayCallBack() {
                @Override
                public void onSuccess() {
                    showToast(R.string.pay_success);
                    pop();
                }

                @Override
                public void onFailure(String msg) {
                    showToast(R.string.pay_failed);
                }
            });
        }
    }

    /**
     * Called before any box is checked so the tapped row's box ends up the only one checked.
     */
    private void initCheckStatus() {
        mDataBinding.cbBalance.setChecked(false);
        mDataBinding.cbWeixin.setChecked(false);
        mDataBinding.cbZhifu.setChecked(false);
    }

    /**
     * True when at least one of the three payment boxes is checked.
     */
    private boolean hasChecked() {
        return mDataBinding.cbBalance.isChecked() || mDataBinding.cbWeixin.isChecked() || mDataBinding.cbZhifu.isChecked();
    }

    @Subscribe
    public void onMessageEvent(VipService vipService) {
        // This receives the same VipService object a child list posted, so the price shown always
        // belongs to the service that will be bought.
        mSelService = vipService;
        mDataBinding.tvPrice.setText(String.format(getString(R.string.rmb_format), vipService.getService_price()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
