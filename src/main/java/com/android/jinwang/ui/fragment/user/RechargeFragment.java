/*
 * Lets the user pick a payment method from three rows, enter an amount, create a recharge order on
 * the server and then pay it through the Alipay or WeChat Pay helper. Each row tap clears all
 * three check boxes before checking its own. The recharge button needs a checked box and a
 * non-empty amount, maps the checked box to a PayType and posts type and money. The order that
 * comes back is handed to the matching payment call, and a successful payment shows a toast and
 * pops this page.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Address;
import com.android.jinwang.bean.PayOrder;
import com.android.jinwang.databinding.FragmentRechargeBinding;
import com.android.jinwang.enumerate.PayType;
import com.android.jinwang.pay.alipay.AliPay;
import com.android.jinwang.pay.wxpay.WxPay;

public class RechargeFragment extends BaseTopbarFragment<FragmentRechargeBinding> {

    private RechargeFragment.Presenter mPresenter;

    private Address mAddress;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.recharge));
    }

    @Override
    protected void initData() {

    }

    /**
     * Clearing every box before checking one keeps row taps from leaving two methods checked at
     * once.
     */
    private void initCheckStatus() {
        mDataBinding.cbUnion.setChecked(false);
        mDataBinding.cbWeixin.setChecked(false);
        mDataBinding.cbZhifu.setChecked(false);
    }

    /**
     * True when at least one of the three boxes is checked; the recharge button uses it as its
     * first guard.
     */
    private boolean hasChecked() {
        return mDataBinding.cbUnion.isChecked() ||
                mDataBinding.cbWeixin.isChecked() ||
                mDataBinding.cbZhifu.isChecked();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_weixin:
                    initCheckStatus();
                    mDataBinding.cbWeixin.setChecked(true);
                    break;
                case R.id.rl_yinlian:
                    initCheckStatus();
                    mDataBinding.cbUnion.setChecked(true);
                    break;
                case R.id.rl_zhifubao:
                    initCheckStatus();
                    mDataBinding.cbZhifu.setChecked(true);
                    break;
                case R.id.btn_recharge:
                    // With no box checked, the button shows a prompt and sends no request.
                    if (!hasChecked()) {
                        showToast(R.string.please_select_pay_type);
                        return;
                    }
                    // The amount prompt string is passed to isTextInput, and the request goes
                    // ahead only when that call returns true for the amount field.
                    if (isTextInput(mDataBinding.etMoney, R.string.please_input_recharge_money)){
                        // ALIPAY is the starting value, and the cbUnion box also yields ALIPAY, so
                        // only a checked cbWeixin selects WECHAT.
                        PayType payType = PayType.ALIPAY;
                        if (mDataBinding.cbZhifu.isChecked()){
                            payType = PayType.ALIPAY;
                        }else if (mDataBinding.cbWeixin.isChecked()){
                            payType = PayType.WECHAT;
                        }else if (mDataBinding.cbUnion.isChecked()){
                            payType = PayType.ALIPAY;
                        }
                        commitRequest(payType);
                    }
                    break;
                default:
                    break;

            }
        }

        /**
         * The money value is the raw text of the amount field. The payType argument is captured by
         * the success callback to choose which payment helper receives the returned order.
         */
        private void commitRequest(PayType payType) {
            ApiClient.getUserApi().recharge(ApiClient.toMap(new Object[][]{{"type", payType.getValue()},
                    {"money", getInputText(mDataBinding.etMoney)}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<PayOrder>(RechargeFragment.this) {
                        @Override
                        protected void onApiSuccess(PayOrder data, String msg) {
                            // Only ALIPAY and WECHAT are handled, so any other PayType would
                            // create the order without starting a payment.
                            if (payType == PayType.ALIPAY) {
                                aliPay(data);
                            } else if (payType == PayType.WECHAT) {
                                wxPay(data);
                            }
                        }
                    });
        }

        /**
         * Passes the server order id, the recharge title string and the amount text. A callback
         * code of 0 counts as success and closes the page; any other code shows the failure toast
         * and keeps the page open.
         */
        private void wxPay(PayOrder data) {
            WxPay.getWxPay().pay(_mActivity, data.getOrder_id(),
                    getString(R.string.wallet_rechat), getInputText(mDataBinding.etMoney), (code) -> {
                        if (code == 0) {
                            showToast(R.string.pay_success);
                            pop();
                        } else {
                            showToast(R.string.pay_failed);
                        }

                    });
        }

        /**
         * A new AliPay is created for each payment. The resultStatus given to onFailure is not
         * shown; the user sees only the generic failure toast.
         */
        private void aliPay(PayOrder data) {
            AliPay aliPay = new AliPay(_mActivity);
            aliPay.payV2(getInputText(mDataBinding.etMoney),
                    getString(R.string.wallet_rechat), data.getOrder_id(), new AliPay.AlipayCallBack() {
                        @Override
                        public void onSuccess() {
                            showToast(R.string.pay_success);
                            pop();
                        }

                        @Override
                        public void onFailure(String resultStatus) {
                            showToast(R.string.pay_failed);
                        }
                    });
        }
    }
}
