/*
 * Lets a shop buy a VIP service. It shows the shop's details, loads two service groups into
 * personal and company tabs, takes the service picked in either tab and a payment method, then
 * places an order and pays. The shop arrives through the newInstance arguments. The selection
 * arrives over EventBus: a ShopVipServeListFragment posts a VipService, onMessageEvent stores it
 * in mSelService and shows its price, and the pay button reads mSelService. commitRequest creates
 * the order on the server and passes its order id to Alipay or WeChat Pay; a balance payment just
 * shows the message and closes.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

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
import com.android.jinwang.bean.PayOrder;
import com.android.jinwang.bean.ShopInfo;
import com.android.jinwang.bean.VipService;
import com.android.jinwang.databinding.FragmentShopVipRechargeBinding;
import com.android.jinwang.enumerate.PayType;
import com.android.jinwang.pay.alipay.AliPay;
import com.android.jinwang.pay.wxpay.WxPay;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopVipRechargeFragment extends BaseTopbarFragment<FragmentShopVipRechargeBinding> {
    private Presenter mPresenter;
    /**
     * Set only by onMessageEvent. It stays null until a service row is tapped, and the pay button
     * will not go on while it is null.
     */
    private VipService mSelService;
    private ShopInfo mShopInfo;

    public static ShopVipRechargeFragment newInstance(ShopInfo shopInfo) {
        Bundle args = new Bundle();
        // Stored under "data" and read back in initUI, so a fragment built without newInstance has
        // no shop to show.
        args.putSerializable("data", shopInfo);
        ShopVipRechargeFragment fragment = new ShopVipRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_vip_recharge;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mShopInfo = (ShopInfo) getArguments().getSerializable("data");
        // Pairs with the unregister in onDestroyView. VipService events from the tab fragments
        // reach this screen only between the two calls.
        EventBus.getDefault().register(this);
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.merchants_settled_recharge));
        setShopData();

    }

    private void setShopData() {

        mDataBinding.tvShopNick.setText(mShopInfo.getShop_name());
        // Appending "" turns the id into a String for setText, whatever its type.
        mDataBinding.tvShopSn.setText(mShopInfo.getShop_id() + "");
        mDataBinding.tvShopContactType.setText(mShopInfo.getShop_phone());
        mDataBinding.tvShopContact.setText(mShopInfo.getShop_contacts());
    }

    @Override
    protected void initData() {
        ApiClient.getShopMgrApi().service()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<List<VipService>>>(this) {
                    @Override
                    protected void onApiSuccess(List<List<VipService>> data, String msg) {
                        initViewPage(data);
                    }
                });
    }

    private void initViewPage(List<List<VipService>> data) {

        // Group 0 feeds the personal tab and group 1 the company tab. With fewer than two groups
        // no tabs are built, and any groups after the second are ignored.
        if (data == null || data.size() < 2) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.personal)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.company)));
        fragments.add(ShopVipServeListFragment.newInstance((ArrayList<VipService>) data.get(0)));
        fragments.add(ShopVipServeListFragment.newInstance((ArrayList<VipService>) data.get(1)));
        // Child fragment manager, because the tab fragments live inside this fragment.
        mDataBinding.vpVip.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));
        mDataBinding.tabSegment.setIndicatorPosition(false);
        mDataBinding.tabSegment.setIndicatorWidthAdjustContent(false);
        // The tabs were added by hand above, and false keeps them instead of building titles from
        // the pager adapter.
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


    /**
     * Unchecks all three boxes so that each row click leaves exactly one method checked.
     */
    private void initCheckStatus() {
        mDataBinding.cbBalance.setChecked(false);
        mDataBinding.cbWeixin.setChecked(false);
        mDataBinding.cbZhifu.setChecked(false);
    }

    private boolean hasChecked() {
        return mDataBinding.cbBalance.isChecked() || mDataBinding.cbWeixin.isChecked() || mDataBinding.cbZhifu.isChecked();
    }


    /**
     * Runs for every VipService posted on the default bus, from either tab. The latest tap
     * replaces the earlier selection and price.
     */
    @Subscribe
    public void onMessageEvent(VipService vipService) {

        mSelService = vipService;
        mDataBinding.tvPrice.setText(String.format(getString(R.string.rmb_format), vipService.getService_price()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public class Presenter {

        public void onViewClicked(View view) {


            switch (view.getId()) {
                case R.id.rl_balance:

                    initCheckStatus();
                    mDataBinding.cbBalance.setChecked(true);
                    break;
                case R.id.rl_weixin:
                    initCheckStatus();
                    mDataBinding.cbWeixin.setChecked(true);

                    break;
                case R.id.rl_zhifubao:
                    initCheckStatus();
                    mDataBinding.cbZhifu.setChecked(true);

                    break;
                case R.id.btn_pay_now:
                    if (mSelService == null) {
                        showToast(R.string.please_select_vip_serve);
                        break;
                    }
                    if (!hasChecked()) {
                        showToast(R.string.please_select_pay_type);
                        break;
                    }
                    // The starting value is always replaced, because hasChecked has ensured a box
                    // is ticked. If several were ticked, Alipay is checked first, then WeChat,
                    // then balance.
                    PayType payType = PayType.ALIPAY;
                    if (mDataBinding.cbZhifu.isChecked()) {
                        payType = PayType.ALIPAY;
                    } else if (mDataBinding.cbWeixin.isChecked()) {
                        payType = PayType.WECHAT;
                    } else if (mDataBinding.cbBalance.isChecked()) {
                        payType = PayType.BALANCE;
                    }

                    commitRequest(payType);
                    break;

                default:
                    break;

            }
        }

        private void commitRequest(PayType payType) {
            // Sends the payment type's value and the chosen service id. The returned PayOrder
            // supplies the order id that the payment SDKs need.
            ApiClient.getShopMgrApi().buyService(ApiClient.toMap(new Object[][]{{"type", payType.getValue()}, {"service_id", mSelService.getService_id()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<PayOrder>(ShopVipRechargeFragment.this) {
                        @Override
                        protected void onApiSuccess(PayOrder data, String msg) {
                            // payType is the value captured when the order was placed, so later
                            // changes to the checkboxes do not change which payment path runs.
                            if (payType == PayType.ALIPAY) {
                                aliPay(data);
                            } else if (payType == PayType.WECHAT) {
                                wxPay(data);
                            } else {
                                // Any other type, here balance, needs no outside payment step, so
                                // the server's message is shown and the screen closes.
                                showToast(msg);
                                pop();
                            }

                        }
                    });

        }


        private void wxPay(PayOrder data) {
            // The amount comes from mSelService as it stands when this runs, not from the order. A
            // result code of 0 counts as success, and the screen closes only in that case.
            WxPay.getWxPay().pay(_mActivity, data.getOrder_id(), getString(R.string.wallet_rechat), mSelService.getService_price(), code -> {
                if (code == 0) {
                    showToast(R.string.pay_success);
                    pop();
                } else {
                    showToast(R.string.pay_failed);
                }
            });
        }

        private void aliPay(PayOrder data) {
            // payV2 takes the price first, then the subject, then the order id, which is a
            // different order from WxPay.pay.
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

}
