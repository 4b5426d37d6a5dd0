/*
 * Pays for an order. It shows the amount due and lets the user pick balance, WeChat or Alipay, and
 * the Pay button sends that choice. initData fetches the amount from the settlement call and
 * prints it in tvAmount. The Presenter keeps at most one method box ticked. commitRequest sends
 * the order and pay type, then hands the server's string to the WeChat or Alipay SDK, or goes
 * straight to the result page for balance. A successful payment replaces this page with the order
 * result page. Back always asks for confirmation.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentOrderPayBinding;
import com.android.jinwang.enumerate.PayType;
import com.android.jinwang.pay.alipay.AliPay;
import com.android.jinwang.pay.wxpay.WxPay;
import com.android.jinwang.utils.JinwangUIHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 支付订订单
 */
public class OrderPayFragment extends BaseTopbarFragment<FragmentOrderPayBinding> {

    /**
     * Sent as "order_ids" to both the settlement and toSettlement calls.
     */
    private String order_id;

    private Presenter mPresenter;

    public static OrderPayFragment newInstance(String order_id) {
        Bundle args = new Bundle();
        args.putString("order_id", order_id);
        OrderPayFragment fragment = new OrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_pay;
    }

    @Override
    protected void initUI() {
        super.initUI();
        order_id = getArguments().getString("order_id");
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // The Presenter is bound into the layout, whose clickable rows and Pay button call
        // onViewClicked.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.balance_text));

    }

    @Override
    protected void initData() {
        ApiClient.getOrderApi().settlement(ApiClient.toMap(new Object[][]{{"order_ids", order_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<Double>(this) {
                    @Override
                    protected void onApiSuccess(Double data, String msg) {
                        // The formatted amount stays in tvAmount and is later passed as the amount
                        // to both payment SDKs.
                        mDataBinding.tvAmount.setText(JinwangUIHelper.formatMoney(data));
                    }
                });
    }

    /**
     * Built on the first back press and reused afterwards, so repeated presses do not stack
     * dialogs.
     */
    private QMUIDialog mShow;

    /**
     * Back is always consumed; the page closes only through the dialog's OK action, which calls
     * pop.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mShow == null) {
            mShow = new QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(R.string.ensure_cancel_pay)
                    .addAction(R.string.cancel, (dialog1, index) -> dialog1.dismiss())
                    .addAction(R.string.ok, (dialog1, index) -> {
                        dialog1.dismiss();
                        pop();
                    })
                    .show();
        } else {
            // A second back press while the dialog is already up does nothing.
            if (!mShow.isShowing()) {
                mShow.show();
            }
        }
        return true;
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Each method row first clears all three boxes and then ticks its own, so tapping rows
            // never leaves two ticked.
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
                    // ALIPAY is only a starting value. The checks run Alipay, then WeChat, then
                    // Balance, and the first ticked box wins.
                    PayType payType = PayType.ALIPAY;
                    if (!hasChecked()) {
                        showToast(R.string.please_select_pay_type);
                        return;
                    } else if (mDataBinding.cbZhifu.isChecked()) {
                        payType = PayType.ALIPAY;
                    } else if (mDataBinding.cbWeixin.isChecked()) {
                        payType = PayType.WECHAT;
                    } else if (mDataBinding.cbBalance.isChecked()) {
                        payType = PayType.BALANCE;
                    }
                    // request
                    commitRequest(payType);
                    break;
                default:
                    break;
            }
        }
    }

    private void initCheckStatus() {
        mDataBinding.cbBalance.setChecked(false);
        mDataBinding.cbWeixin.setChecked(false);
        mDataBinding.cbZhifu.setChecked(false);
    }

    private boolean hasChecked() {
        return mDataBinding.cbBalance.isChecked()
                || mDataBinding.cbWeixin.isChecked()
                || mDataBinding.cbZhifu.isChecked();
    }

    private void commitRequest(PayType payType) {
        ApiClient.getOrderApi().toSettlement(
                ApiClient.toMap(new Object[][]{
                        {"order_ids", order_id},
                        {"pay_type", payType.getValue()}
                })
        )
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<String>(this) {
                    @Override
                    protected void onApiSuccess(String paramStr, String msg) {
                        // paramStr is handed to the SDK for Alipay and WeChat. For balance,
                        // success from the server already means paid, so the result page opens
                        // directly.
                        if (payType == PayType.ALIPAY) {
                            aliPay(paramStr);
                        } else if (payType == PayType.WECHAT) {
                            wxPay(paramStr);
                        } else if (payType == PayType.BALANCE) {
                            toOrderResult();
                        }
                    }
                });
    }

    private void toOrderResult() {
        // startWithPop removes the payment page, so going back from the result does not return
        // here.
        startWithPop(RefundResultFragment.newInstance(RefundResultFragment.Type.ORDER));
    }

    private void wxPay(String param) {
        WxPay.getWxPay().pay(_mActivity, param, getString(R.string.buy_goods),
                mDataBinding.tvAmount.getText().toString(), code -> {
                    // A code of 0 is treated as success; any other code only shows the failure
                    // toast and keeps the page open for another try.
                    if (code == 0) {    //支付成功
                        showToast(R.string.pay_success);
                        toOrderResult();
                    } else {
                        showToast(R.string.pay_failed);
                    }
                });
    }

    private void aliPay(String param) {
        AliPay aliPay = new AliPay(_mActivity);
        aliPay.payV2(mDataBinding.tvAmount.getText().toString(), getString(R.string.buy_goods), param, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToast(R.string.pay_success);
                toOrderResult();
            }

            @Override
            public void onFailure(String msg) {
                // The failure message from the SDK is not shown; only the generic failure toast
                // appears.
                showToast(R.string.pay_failed);
            }
        });
    }
}
