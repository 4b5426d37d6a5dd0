/*
 * Resets a forgotten password using a phone number, an SMS code and a new password. The send
 * button asks for a code of the FORGET type and starts a countdown on itself. The confirm button
 * posts the three fields and pops on success. The countdown timer is the only shared state: it is
 * stored when a send succeeds, cancelled when a send fails, and cancelled and cleared in
 * onDestroyView.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CountDownUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Login;
import com.android.jinwang.databinding.FragmentForgetPwdBinding;
import com.android.jinwang.enumerate.VerifyCodeType;

public class ForgetPwdFragment extends BaseTopbarFragment<FragmentForgetPwdBinding> {

    private Presenter mPresenter;
    private CountDownTimer mCountDownTimer;

    public static ForgetPwdFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.find_password));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer writes to the send button after the view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    // The && chain stops at the first field that isTextInput rejects, checking
                    // phone, then code, then password.
                    if (isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)
                            && isTextInput(mDataBinding.etVerify, R.string.please_input_verify)
                            && isTextInput(mDataBinding.etPassword, R.string.please_input_password)) {
                        // The response is typed as Login, but only its message is used.
                        ApiClient.getUserApi().forgetPassword(ApiClient.toMap(new Object[][]{
                                {"user_phone", getInputText(mDataBinding.etPhone)},
                                {"user_password", getInputText(mDataBinding.etPassword)},
                                {"code", getInputText(mDataBinding.etVerify)}
                        }))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Login>(ForgetPwdFragment.this) {
                                    @Override
                                    protected void onApiSuccess(Login data, String msg) {
                                        showToast(msg);
                                        pop();
                                    }
                                });
                    }
                    break;
                case R.id.send_verify_click: // 发送验证码
                    sendVerify();
                    break;
            }
        }

        private void sendVerify() {
            // Only the phone number is needed to ask for a code.
            if (isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)) {
                ApiClient.getUserApi().sendSms(ApiClient.toMap(new String[][]{
                        {"user_phone", getInputText(mDataBinding.etPhone)},
                        {"type", VerifyCodeType.FORGET.getValue()}
                }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(ForgetPwdFragment.this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                // Keeps the returned timer so onDestroyView and the error path can
                                // cancel it.
                                mCountDownTimer = CountDownUtil.startTimer(mDataBinding.sendVerifyClick, getString(R.string.send_verify), 60, 1);
                                showToast(msg);
                            }

                            @Override
                            protected void onApiError(ApiErrorException apiError) {
                                super.onApiError(apiError);
                                // Cancels any countdown still running from an earlier send.
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                }
                            }
                        });
            }
        }
    }
}
