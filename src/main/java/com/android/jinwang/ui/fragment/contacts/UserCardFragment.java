/*
 * Shows one user's card, with pull to refresh, for the ID passed to newInstance. initUI reads that
 * ID from the arguments. initData, which also runs on each refresh, sends the ID in the card
 * request and binds the returned ChatUserInfo into the layout. Both the success and completion
 * callbacks clear the loading view and end the refresh.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ChatUserInfo;
import com.android.jinwang.databinding.FragmentUserCardBinding;
import com.android.jinwang.utils.JinwangUIHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class UserCardFragment extends BaseRefreshFragment<FragmentUserCardBinding> {
    private Presenter mPresenter;
    private int user_id;

    public static UserCardFragment newInstance(int user_id) {
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        UserCardFragment fragment = new UserCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Bundle.getInt yields 0 when no user_id was stored, for example when the fragment was not
        // created through newInstance. initData reads this field, so it depends on this line
        // having run first.
        user_id = getArguments().getInt("user_id");
        mPresenter = new UserCardFragment.Presenter();
        mDataBinding.setPresenter(mPresenter);
        mBaseBinding.topbar.setTitle(getString(R.string.user_card));
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // The loading view stays until the first request ends, answered or not, and calls showContent.
        showLoading();
    }

    @Override
    protected void initData() {
        ApiClient.getContactApi()
                .card(ApiClient.toMap(new Object[][]{{"user_id", user_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ChatUserInfo>() {
                    @Override
                    protected void onApiSuccess(ChatUserInfo data, String msg) {
                        showContent();
                        mRefreshLayout.finishRefresh();
                        mDataBinding.setBean(data);
                        // The VIP badge view is set from the card's user_rank.
                        JinwangUIHelper.setUserVipStatus(mDataBinding.userVip, data.getUser_rank());
                    }

                    @Override
                    public void onComplete() {
                        // Repeats the cleanup from onApiSuccess. Both calls only end the loading
                        // view and the refresh indicator.
                        showContent();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reissues the same card request with the stored user_id.
        initData();
    }

    public class Presenter {
        public void onViewClicked(View view) {

        }
    }
}
