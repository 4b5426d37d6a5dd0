/*
 * Collects sign-up details, sends an SMS verification code and submits a registration request,
 * then creates a chat account for the phone number. initData first shows a protocol dialog: cancel
 * pops the page, confirm only closes the dialog, and the protocol link loads system article 1 and
 * opens it in WebPageFragment. Birthday and hometown come back from picker fragments through
 * onFragmentResult, which fills tvBornYearMouth and mRegion for register to read later.
 * mCountDownTimer is shared by sendVerify, which starts it, and by onDestroyView and the send
 * error path, which cancel it.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CountDownUtil;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.bean.Region;
import com.android.jinwang.bean.SysArticle;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentRegisterBinding;
import com.android.jinwang.enumerate.VerifyCodeType;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class RegisterFragment extends BaseTopbarFragment<FragmentRegisterBinding> {

    private Presenter mPresenter;
    /**
     * Non-null only after a successful code send; it is cancelled in onDestroyView and when a
     * later send fails.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set only by a RESULT_OK hometown pick. While it is null, register sends empty strings for
     * all three hometown fields.
     */
    private Region mRegion;

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.register));
    }

    @Override
    protected void initData() {
        // Built and shown each time initData runs, before the user can fill in the form.
        QMUIDialog qmuiDialog = new QMUIDialog.CustomDialogBuilder(_mActivity)
                .setLayout(R.layout.dialog_register_protocal)
                .addAction(R.string.cancel, (dialog, index) -> {
                    dialog.dismiss();
                    pop();
                })
                .addAction(R.string.confirm, (dialog, index) -> {
                    dialog.dismiss();
                })
                .create();
        qmuiDialog.show();
        // The protocol link closes the dialog without running either action, so the page stays
        // open while the article is fetched and shown.
        qmuiDialog.findViewById(R.id.tv_protocol_click).setOnClickListener(v -> {
            qmuiDialog.dismiss();
            ApiClient.getPublicApi().sysArticle(1)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<SysArticle>() {
                        @Override
                        protected void onApiSuccess(SysArticle data, String msg) {
                            start(WebPageFragment.newInstance(data.getArticle_title(), data.getArticle_content()));
                        }
                    });
        });
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Any other result code, such as leaving a picker without choosing, leaves the current
        // birthday and hometown unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == FragmentResult.REQ_SELECT_BIRTHDAY){
                // The birthday comes back as a string under the key "data". It is shown as is, and
                // register later sends that text as user_birthday.
                mDataBinding.tvBornYearMouth.setText(data.getString("data"));
            }else if (requestCode == FragmentResult.REQ_GET_ADDRESS) {
                // The hometown pick uses the same "data" key, but holds a serialized Region
                // instead of a string.
                mRegion = (Region) data.getSerializable("data");
                assert mRegion != null;
                mDataBinding.tvHometown.setText(mRegion.getFull_address());
            }
        }

    }



    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer drives the send button once the view is torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    public class Presenter {

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_register:
                    register();
                    break;

                case R.id.send_verify_click:
                    sendVerify();
                    break;

                case R.id.ll_born_click:
                    startForResult(BirthdayPickerFragment.newInstance(), FragmentResult.REQ_SELECT_BIRTHDAY);
                    break;

                case R.id.ll_hometown_click:
                    startForResult(ModifyAddressFragment.newInstance(), FragmentResult.REQ_GET_ADDRESS);
                    break;

            }
        }

        /**
         * Requires a phone number and requests a code of the REGISTER type for it. The countdown
         * starts only if the server reports success.
         */
        private void sendVerify() {
            if (!isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)) {
                return;
            }
            ApiClient.getUserApi().sendSms(ApiClient.toMap(new String[][]{{"user_phone", getInputText(mDataBinding.etPhone)},
                    {"type", VerifyCodeType.REGISTER.getValue()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(RegisterFragment.this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            // Passes the send button, its label string, 60 and 1 to CountDownUtil.
                            // The returned timer is kept so it can be cancelled later.
                            mCountDownTimer = CountDownUtil.startTimer(mDataBinding.sendVerifyClick, getString(R.string.send_verify), 60, 1);
                            showToast(msg);
                        }

                        @Override
                        protected void onApiError(ApiErrorException apiError) {
                            super.onApiError(apiError);
                            // Cancels any countdown still running from an earlier successful send.
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                        }
                    });
        }

        /**
         * Checks phone, code, password, nickname and real name in that order, then sex, and the
         * first missing one stops with its own prompt. Birthday, job fields, hobby and hometown
         * are optional and are sent even when empty.
         */
        private void register() {
            if (!isTextInput(mDataBinding.etPhone, R.string.please_input_phone_num)) {
                return;
            }
            if (!isTextInput(mDataBinding.etVerify, R.string.please_input_verify)) {
                return;
            }
            if (!isTextInput(mDataBinding.etPassword, R.string.please_input_password)) {
                return;
            }
            if (!isTextInput(mDataBinding.etNickname, R.string.please_input_nickname)) {
                return;
            }
            if (!isTextInput(mDataBinding.etRealname, R.string.please_input_realname)) {
                return;
            }
            // A checked id of -1 means neither sex radio button is selected.
            if (mDataBinding.rgSex.getCheckedRadioButtonId() == -1) {
                showToast(R.string.please_select_sex);
                return;
            }

            // The chat account is created from the phone number once the register request
            // succeeds.
            final String phone = getInputText(mDataBinding.etPhone);

            ApiClient.getUserApi().register(ApiClient.toMap(new Object[][]{{"user_phone", getInputText(mDataBinding.etPhone)},
                    {"user_password", getInputText(mDataBinding.etPassword)},
                    {"code", getInputText(mDataBinding.etVerify)},
                    {"user_nickname", getInputText(mDataBinding.etNickname)},
                    {"user_truename", getInputText(mDataBinding.etRealname)},
                    {"user_sex", mDataBinding.rgSex.getCheckedRadioButtonId() == R.id.rb_man_check ? 0 : 1},
                    {"user_birthday", getInputText(mDataBinding.tvBornYearMouth)},
                    {"user_occupation", getInputText(mDataBinding.etJob)},
                    {"user_duties", getInputText(mDataBinding.etJobDetail)},
                    {"user_business", getInputText(mDataBinding.etJobRange)},
                    {"user_hobby", getInputText(mDataBinding.etHobby)},
                    {"home_region_id", mRegion == null ? "" : Integer.valueOf(mRegion.getRegion_id())},
                    {"home_address", mRegion == null ? "" : mRegion.getFull_address()},
                    {"region_name", mRegion == null ? "" : mRegion.getShort_name()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(RegisterFragment.this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            // The chat account is created only after the server accepts the
                            // registration, and it uses the phone number read before the request
                            // was sent.
                            EmUtils.createAccount(phone);
                            showToast(msg);
                            pop();
                        }
                    });
        }
    }
}
