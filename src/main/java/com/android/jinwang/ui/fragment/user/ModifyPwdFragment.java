/*
 * Password change form: the confirm button checks that the old, new and confirm fields are filled
 * in that order, then sends all three with the user token to the edit-password API. A dialog
 * observer shows progress for the call, and on success the server message is shown as a toast and
 * the page closes.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentModifyPwdBinding;

/**
 * 修改密码
 */
public class ModifyPwdFragment extends BaseTopbarFragment<FragmentModifyPwdBinding> {


    private CountDownTimer mCountDownTimer;

    private Presenter mPresenter;

    public static ModifyPwdFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPwdFragment fragment = new ModifyPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.modify_password));
    }

    @Override
    protected void initData() {
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    // The nested checks stop at the first empty field, so an empty original
                    // password prevents checking the other two fields.
                    if (isTextInput( mDataBinding.etOriginalPwd, R.string.please_input_original_pwd))
                        if (isTextInput(mDataBinding.etNewPwd, R.string.please_input_new_pwd))
                            if (isTextInput(mDataBinding.etConfirmNewPwd, R.string.please_confim_password))
                            ApiClient.getUserApi().editPassword(ApiClient.toMap(new Object[][]{
                                    {"user_token", UserHelper.getToken()},
                                    {"old_password", getInputText(mDataBinding.etOriginalPwd)},
                                    {"new_password", getInputText(mDataBinding.etNewPwd)},
                                    {"confirm_password", getInputText(mDataBinding.etConfirmNewPwd)}}))
                                    .compose(RxSchedulersHelper.<Void>io_main())
                                    .subscribe(new DialogObserver<Void>(ModifyPwdFragment.this) {
                                        @Override
                                        protected void onApiSuccess(Void data, String msg) {
                                            // The toast text is the message returned by the
                                            // server.
                                            showToast(msg);
                                            pop();
                                        }
                                    });
                    break;
            }
        }
    }
}
