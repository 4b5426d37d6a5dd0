/*
 * Shows the wallet balance with pull-to-refresh. The UserInfo passed in gives a balance at once,
 * then initData and onRefresh fetch the profile again and replace both the shown balance and
 * mUserInfo. The top bar button opens the bill list, and the Presenter opens top-up or withdrawal;
 * withdrawal receives the current mUserInfo.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentMyWalletBinding;

public class MyWalletFragment extends BaseRefreshFragment<FragmentMyWalletBinding> {

    public static MyWalletFragment newInstance(UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("user_info", userInfo);
        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Presenter mPresenter; // 点击事件
    /**
     * Starts as the argument copy and is replaced by each successful fetch; this is the profile
     * the withdrawal screen receives.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mUserInfo = (UserInfo) getArguments().getSerializable("user_info");

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.mine_wallet));
        mBaseBinding.topbar.addRightImageButton(R.mipmap.icon_bill, R.id.topbar_right_action_button)
                .setOnClickListener(v -> start(WalletBillFragment.newInstance()));

        // With a null argument the balance stays empty until the first fetch succeeds.
        if (mUserInfo != null) {
            mDataBinding.balanceText.setText(mUserInfo.getUser_money());
        }

    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().userInfo(ApiClient.toMap(
                new Object[]{"user_token", UserHelper.getToken()}))
                .compose(RxSchedulersHelper.io_main())
                .doFinally(() -> mRefreshLayout.finishRefresh())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    protected void onApiSuccess(UserInfo data, String msg) {
                        // finishRefresh is also called when the request ends: answered, failed or dropped offline.
                        mRefreshLayout.finishRefresh();
                        // Kept so that a later tap on withdraw passes the fetched profile rather
                        // than the one from the arguments.
                        mUserInfo = data;
                        mDataBinding.balanceText.setText(data.getUser_money());
                    }
                });
    }

    /**
     * Pull-to-refresh reruns the same single profile request; there is no paging.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Click handler for the layout; ids other than the two buttons fall through and do nothing.
     */
    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.top_up_btn:
                    // 充值
                    start(RechargeFragment.newInstance());
                    break;
                case R.id.withdraw_btn:
                    // 提现
                    start(WithdrowFragment.newInstance(mUserInfo));
                    break;
            }
        }
    }

}
