/*
 * Shows the signed-in user's "mine" page: profile header, VIP badge and a menu list that opens
 * wallet, collections, news publishing and settings pages through the parent MainFragment. initUI
 * first fills the view from the locally saved UserInfo, then initData, pull-to-refresh and
 * EventBus login/logout events all go through request(), which fetches fresh user info, saves it
 * and redraws. A user who is not logged in sees an empty view with a login button instead of the
 * content. EventBus registration in initUI is paired with unregistration in onDestroyView.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseMainFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.CommonUtil;
import com.android.commonlibs.util.QmuiHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentMineBinding;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.discovery.news.PublishNewsFragment;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseMainFragment<FragmentMineBinding> {

    /**
     * Last known user, first read from UserHelper and replaced by each successful fetch; the menu
     * actions and Presenter pass it to the pages they open.
     */
    private UserInfo mUserInfo;
    /**
     * Menu row for publishing news, kept so setNewsItems can show or hide it after each fetch.
     */
    private QMUICommonListItemView mNewsItems;


    private Presenter mPresenter;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUI() {
        // Registered here and unregistered in onDestroyView, so login and logout events only reach
        // this fragment while its view exists.
        EventBus.getDefault().register(this);
        mDataBinding.setPresenter(mPresenter = new Presenter());
        // Only the login flag is set here; request() later fetches the current profile.
        showLoginStatus(UserHelper.isLogin());
        mUserInfo = UserHelper.getUserInfo();
        mDataBinding.setBean(mUserInfo);
        initTopbar();
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
    }

    @Subscribe
    public void onLoginEvent(Event.LoginSuccessEvent event) {
        showLoginStatus(UserHelper.isLogin());
        initData();
    }

    @Subscribe
    public void onLogoutEvent(Event.LogoutEvent event) {
        showLoginStatus(UserHelper.isLogin());
        initData();
    }

    /**
     * 根据登录状态切换显示
     */
    private void showLoginStatus(boolean isLogin) {
        if (isLogin) {
            mEmptyView.hide();
            mDataBinding.container.setVisibility(View.VISIBLE);
        } else {
            // The login button reaches LoginFragment through getParentFragment(), so it needs this
            // fragment to sit inside a MainFragment.
            mEmptyView.show(false, getString(R.string.user_no_login), null, getString(R.string.go_to_login), v -> ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance()));
            mDataBinding.container.setVisibility(View.GONE);
        }
    }

    private void initTopbar() {
        mDataBinding.topbar.setTitle(getString(R.string.app_name));
        // Wallet and collection rows are fixed; the news row is held in mNewsItems so its
        // visibility can change, and settings is added last, so the order is wallet, collect,
        // news, settings.
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_wallet, getString(R.string.mine_wallet)), v -> ((MainFragment) getParentFragment()).startBrotherFragment(MyWalletFragment.newInstance(mUserInfo)))
                .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_collect, getString(R.string.mine_collect)), v -> ((MainFragment) getParentFragment()).startBrotherFragment(MyCollectFragment.newInstance()));
        mNewsItems = QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_news_publish, getString(R.string.publish_news));
        section.addItemView(mNewsItems, v -> ((MainFragment) getParentFragment()).startBrotherFragment(PublishNewsFragment.newInstance(null)));
        section.addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.mipmap.icon_mine_setting, getString(R.string.setting)), v -> ((MainFragment) getParentFragment()).startBrotherFragment(SettingFragment.newInstance()))
                .addTo(mDataBinding.mineList);
        // Uses the cached mUserInfo, so the news row is right before the first fetch returns.
        setNewsItems();
    }

    // 是否是头条号
    public void setNewsItems() {
        if (mUserInfo!=null&&mUserInfo.getMedia_id() > 0) {
            mNewsItems.setVisibility(View.VISIBLE);
        } else {
            mNewsItems.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        request();
    }

    protected void request() {
        // With no login nothing is fetched, so the refresh indicator is only stopped on the
        // logged-in path.
        if (UserHelper.isLogin()){
            // The token goes as the only request parameter; io_main runs the call off the main
            // thread and delivers the result on it.
            ApiClient.getUserApi()
                    .userInfo(ApiClient.toMap(new Object[][]{{"user_token", UserHelper.getToken()}}))
                    .compose(RxSchedulersHelper.<UserInfo>io_main())
                    .doFinally(() -> mDataBinding.refreshLayout.finishRefresh())
                    .subscribe(new ApiObserver<UserInfo>() {
                        @Override
                        protected void onApiSuccess(UserInfo data, String msg) {
                            mDataBinding.refreshLayout.finishRefresh();
                            mDataBinding.setBean(data);
                            // mUserInfo must be updated before showUsreVipStatus and setNewsItems,
                            // because both read it instead of data.
                            mUserInfo = data;
                            UserHelper.saveUserInfo(data);
                            MineBindingAdapter.loadAvatar(mDataBinding.ivUserIcon, data.getUser_portrait());
                            showUsreVipStatus();
                            setNewsItems();
                            // Passes the name and avatar to the chat layer as the current user.
                            EmUtils.saveCurrentUserInfo(data.getUser_truename(), data.getUser_portrait());
                        }
                    });
        }

    }

    /**
     * Picks the badge by user_rank: the VIP value gives a grey icon, SVIP a yellow one, and any
     * other rank clears all compound drawables on the name.
     */
    private void showUsreVipStatus(){
        if (mUserInfo.getUser_rank() == UserVipType.VIP.getValue()) {
            CommonUtil.setDrawableRight(_mActivity, mDataBinding.tvUserName, R.mipmap.icon_vip_grey);
        } else if (mUserInfo.getUser_rank() == UserVipType.SVIP.getValue()) {
            CommonUtil.setDrawableRight(_mActivity, mDataBinding.tvUserName, R.mipmap.icon_svip_yellow);
        } else {
            mDataBinding.tvUserName.setCompoundDrawables(null, null, null, null);
        }
    }

    public class Presenter {

        /**
         * Clicks are ignored while logged out; the account row opens MyInfoFragment and the name
         * opens VipRechargeFragment, both with mUserInfo, and other ids do nothing.
         */
        public void onViewClicked(View view) {
            if (UserHelper.isLogin()) {
                switch (view.getId()) {
                    case R.id.rl_my_account:
                        ((MainFragment) getParentFragment()).startBrotherFragment(MyInfoFragment.newInstance(mUserInfo));
                        break;
                    case R.id.tv_user_name:
                        ((MainFragment) getParentFragment()).startBrotherFragment(VipRechargeFragment.newInstance(mUserInfo));
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
