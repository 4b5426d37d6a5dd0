/*
 * Signs a user in with a phone number and an SMS code. The Presenter, bound to the layout, routes
 * clicks. The send button checks the phone field, asks the server for a login-type code and, on
 * success, starts a countdown on that button. The login button checks both fields, posts them,
 * saves the returned token through UserHelper, broadcasts a login event and pops the fragment. The
 * countdown timer is the one piece of state shared by the send request, its error path and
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
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Login;
import com.android.jinwang.databinding.FragmentVerifyLoginBinding;
import com.android.jinwang.enumerate.VerifyCodeType;
import com.android.jinwang.event.Event;

import org.greenrobot.eventbus.EventBus;

public class VerifyLoginFragment extends BaseTopbarFragment<FragmentVerifyLoginBinding> {
    private Presenter mPresenter;
    /**
     * Kept so the countdown can be stopped when a send fails or the view is destroyed; it stays
     * null until a code has been sent successfully.
     */
    private CountDownTimer mCountDownTimer;

    public static VerifyLoginFragment newInstance() {
        Bundle args = new Bundle();
        VerifyLoginFragment fragment = new VerifyLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_login;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The Presenter must be bound before any click arrives, since the layout's data binding
        // calls onViewClicked on it.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.verify_login));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the timer from updating a button whose view is gone; nulling it
        // means a recreated view starts with no timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.send_verify_click:
                    sendVerify();
                    break;
                case R.id.btn_login:
                    // Because of the &&, the code field is checked only after the phone field
                    // passes, so an empty phone is the first thing reported.
                    if (isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)
                            && isTextInput(mDataBinding.etVerify, R.string.please_input_verify)) {
                        ApiClient.getUserApi().verifyLogin(ApiClient.toMap(new Object[][]{{"user_phone", getInputText(mDataBinding.etPhone)}, {"code", getInputText(mDataBinding.etVerify)}}))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Login>(VerifyLoginFragment.this) {
                                    @Override
                                    protected void onApiSuccess(Login data, String msg) {
                                        // The token is saved first, then LoginSuccessEvent is
                                        // posted, then the page closes; the event goes out only
                                        // after the login is recorded.
                                        UserHelper.login(data.getUser_token());
                                        EventBus.getDefault().post(new Event.LoginSuccessEvent());
                                        pop();
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }

        private void sendVerify() {
            if (isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)) {
                ApiClient.getUserApi().sendSms(ApiClient.toMap(new String[][]{{"user_phone", getInputText(mDataBinding.etPhone)}, {"type", VerifyCodeType.LOGIN.getValue()}}))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(VerifyLoginFragment.this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                // The button, its resting label, 60 and 1 go to CountDownUtil. The
                                // returned timer replaces the field, so only the newest one can be
                                // cancelled later.
                                mCountDownTimer = CountDownUtil.startTimer(mDataBinding.sendVerifyClick, getString(R.string.send_verify)
                                        , 60, 1);
                                showToast(msg);
                            }

                            @Override
                            protected void onApiError(ApiErrorException apiError) {
                                super.onApiError(apiError);
                                // The null check covers a failure that comes before any code was
                                // ever sent successfully.
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                }
                            }
                        });
            }
        }
    }
}
