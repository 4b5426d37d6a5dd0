/*
 * Shows the signed-in user's QR code. initUI sets the title and binds a click Presenter, and
 * initData then requests the profile with the stored token and hands its user_qrcode value to the
 * layout binding. No arguments are read; the Bundle from newInstance stays empty.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentMyQrcodeBinding;

public class MyQrCodeFragment extends BaseTopbarFragment<FragmentMyQrcodeBinding> {

    public static MyQrCodeFragment newInstance() {
        Bundle args = new Bundle();

        MyQrCodeFragment fragment = new MyQrCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Presenter mPresenter; // 点击事件

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_qrcode;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.my_qr_code));

    }

    @Override
    protected void initData() {
        // Loads the whole profile only to read the QR code value; the ProgressObserver is given
        // this fragment.
        ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[]{
                "user_token", UserHelper.getToken()}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<UserInfo>(this) {
                    @Override
                    protected void onApiSuccess(UserInfo data, String msg) {
                        // The value is passed to the binding as received; the layout decides how
                        // it is drawn.
                        mDataBinding.setQrCode(data.getUser_qrcode());
                    }
                });
    }

    public class Presenter {
        public void onViewClicked(View view) {

        }
    }
}
