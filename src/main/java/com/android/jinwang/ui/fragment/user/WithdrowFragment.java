/*
 * Provides a withdrawal form that shows the balance from the UserInfo it was given and submits the
 * amount, real name, account and chosen payout method. Clicks arrive through the Presenter, which
 * is bound into the layout. The three method rows act as a radio group: initCheckStatus clears
 * every box before one is checked. The submit button validates the fields in this order: amount,
 * method, real name, account. Each step runs only if the one before it passed, and a successful
 * request shows the server message and closes the screen. Nothing is loaded in initData.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentWithDrawBinding;

public class WithdrowFragment extends BaseTopbarFragment<FragmentWithDrawBinding> {

    /**
     * UserInfo travels as a Serializable argument; it must be non-null because initUI reads the
     * balance from it.
     */
    public static WithdrowFragment newInstance(UserInfo mUserInfo) {
        Bundle args = new Bundle();
        args.putSerializable("user_info", mUserInfo);
        WithdrowFragment fragment = new WithdrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_with_draw;
    }

    private UserInfo mUserInfo;


    @Override
    protected void initUI() {
        super.initUI();
        mUserInfo = (UserInfo) getArguments().getSerializable("user_info");
        // The Presenter is set on the binding so that layout click attributes can call
        // onViewClicked.
        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.withdraw_deposit));
        // Fills the balance into the money_p_inside format string.
        mDataBinding.hasMoney.setText(String.format(getString(R.string.money_p_inside), mUserInfo.getUser_money()));
    }

    @Override
    protected void initData() {

    }

    private Presenter mPresenter;

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_recharge:
                    if (isTextInput(mDataBinding.etMoney, R.string.please_input_withdraw_money)) {
                        // Fails only when none of the three boxes is checked, in which case the
                        // method toast is shown.
                        if (hasChecked()) {
                            if (isTextInput(mDataBinding.etRealname, R.string.please_input_realname)) {
                                if (isTextInput(mDataBinding.etAccount, R.string.please_input_account)) {
                                    // 1 = Alipay, 2 = WeChat, 0 = UnionPay
                                    int payType = 0;
                                    // If several boxes were checked, this order gives Alipay
                                    // priority over WeChat over UnionPay; the row handlers
                                    // normally leave just one checked.
                                    if (mDataBinding.cbZhifu.isChecked()) {
                                        payType = 1;
                                    } else if (mDataBinding.cbWeixin.isChecked()) {
                                        payType = 2;
                                    } else if (mDataBinding.cbUnion.isChecked()) {
                                        payType = 0;
                                    }

                                    // Every value except type is sent as the raw text from its
                                    // input field.
                                    ApiClient.getUserApi().withdrawals(ApiClient.toMap(
                                            new Object[][]{
                                                    {"type", payType},
                                                    {"account", getInputText(mDataBinding.etAccount)},
                                                    {"realname", getInputText(mDataBinding.etRealname)},
                                                    {"money", getInputText(mDataBinding.etMoney)}
                                            }))
                                            .compose(RxSchedulersHelper.io_main())
                                            .subscribe(new DialogObserver<Void>(WithdrowFragment.this) {
                                                @Override
                                                protected void onApiSuccess(Void data, String msg) {
                                                    showToast(msg);
                                                    pop();
                                                }
                                            });
                                }
                            }
                        } else {
                            showToast(R.string.please_select_withdown_type);
                        }

                    }
                    break;

                case R.id.rl_yinlian:
                    // Clearing all boxes first leaves exactly the tapped method checked.
                    initCheckStatus();
                    mDataBinding.cbUnion.setChecked(true);
                    break;
                case R.id.rl_zhifubao:
                    initCheckStatus();
                    mDataBinding.cbZhifu.setChecked(true);
                    break;
                case R.id.rl_weixin:
                    initCheckStatus();
                    mDataBinding.cbWeixin.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Unchecks all three payout methods; used before checking the newly chosen one.
     */
    private void initCheckStatus() {
        mDataBinding.cbUnion.setChecked(false);
        mDataBinding.cbWeixin.setChecked(false);
        mDataBinding.cbZhifu.setChecked(false);
    }

    /**
     * True when at least one payout method is selected.
     */
    private boolean hasChecked() {
        return mDataBinding.cbUnion.isChecked() || mDataBinding.cbWeixin.isChecked() || mDataBinding.cbZhifu.isChecked();
    }
}
