/*
 * Signs the user in with phone and password, and routes to the register, forgotten password and
 * code login screens. A login tap first calls EmUtils to create and log in the chat account under
 * the phone number, then posts the credentials to the server. On success the token goes to
 * UserHelper, the phone and password are saved through PrefereUtils, a LoginSuccessEvent is posted
 * on the default EventBus, and the fragment pops.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Login;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.utils.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseTopbarFragment<FragmentLoginBinding> {

    private Presenter mPresenter;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.login));
    }

    @Override
    protected void initData() {

    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_login:
                    if (isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)
                            && isTextInput(mDataBinding.etPassword, R.string.please_input_password)) {
                        // These two calls run before the server login and whatever its result,
                        // keyed by the phone number alone.
                        EmUtils.createAccount(getInputText(mDataBinding.etPhone));
                        EmUtils.loginEase(getInputText(mDataBinding.etPhone));
                        ApiClient.getUserApi().login(ApiClient.toMap(new Object[][]{
                                {"user_phone", getInputText(mDataBinding.etPhone)},
                                {"user_password", getInputText(mDataBinding.etPassword)}
                        }))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Login>(LoginFragment.this) {
                                    @Override
                                    protected void onApiSuccess(Login data, String msg) {
                                        UserHelper.login(data.getUser_token());
                                        PrefereUtils.getInstance().saveLastPhone(getInputText(mDataBinding.etPhone));
                                        PrefereUtils.getInstance().savePassword(getInputText(mDataBinding.etPassword));
                                        // Subscribers hear of the login only after the token is
                                        // stored, since the post follows UserHelper.login.
                                        EventBus.getDefault().post(new Event.LoginSuccessEvent());
                                        pop();
                                    }
                                });
                    }
                    break;
                case R.id.btn_register: // 注册
                    // Pushed on top of this fragment, so going back returns here.
                    start(RegisterFragment.newInstance());
                    break;
                case R.id.forget_password: // 忘记密码
                    start(ForgetPwdFragment.newInstance());
                    break;
                case R.id.login_user_verify: // 验证码登录
                    // Replaces this fragment, so going back from code login skips the password
                    // login.
                    startWithPop(VerifyLoginFragment.newInstance());
                    break;
                case R.id.register_later: // 稍后注册
                    // Leaves without signing in, the same as pressing back.
                    _mActivity.onBackPressed();
                    break;
            }
        }
    }
}
