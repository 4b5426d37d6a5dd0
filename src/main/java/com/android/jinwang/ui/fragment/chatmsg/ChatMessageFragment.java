/*
 * Shows the chat tab of the main screen: a top bar with search, shop and add buttons over a tab
 * strip bound to a pager of conversation lists. initUI builds the top bar and, only for a
 * logged-in user, the page list and the tabs; initData then shows or hides the shop button from
 * the cached user info. Login and logout events arrive through EventBus and rebuild or tear down
 * the pages and tabs, so mFragments, the tab strip and the pager adapter must always change
 * together. Whenever pages exist, the group page is the last one, and the search and add buttons
 * find it by that index.
 */
package com.android.jinwang.ui.fragment.chatmsg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.android.commonlibs.base.BaseMainFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentChatMessageBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.contacts.AddUserFragment;
import com.android.jinwang.ui.fragment.contacts.NewGroupFragment;
import com.android.jinwang.ui.fragment.contacts.SearchUserFragment;
import com.android.jinwang.ui.fragment.contacts.UserGroupFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopSettledStatusFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 消息聊天
 */
public class ChatMessageFragment extends BaseMainFragment<FragmentChatMessageBinding> {

    /**
     * Pages shown by the pager, in tab order. initFragment adds five, and initTab drops index 1
     * for users without a shop, so this list and the tab strip stay the same length.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImageButton mTopbarShop;
    /**
     * Cached user info: read from UserHelper at start, replaced by the server reply after login,
     * and set to null on logout.
     */
    private UserInfo mUserInfo;

    public static ChatMessageFragment newInstance() {
        Bundle args = new Bundle();
        ChatMessageFragment fragment = new ChatMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initUI() {
        // Read first, because the shop button's click handler and setUserShopStatus in initData
        // both depend on it.
        mUserInfo = UserHelper.getUserInfo();
        initTopbar();
        // When logged out, no pages or tabs are built here; the pager stays empty until
        // onLoginEvent builds them.
        if (UserHelper.isLogin()) {
            initFragment();
            initTab();
        }
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // Shows the not-logged-in message with the tabs hidden, or the content with the tabs
        // visible.
        showLoginStatus();
        // Registered here and unregistered in onDestroyView, so the login and logout handlers run
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    private void initTopbar() {
        mDataBinding.topbar.setTitle(getString(R.string.tabbar_chat_message));
        mDataBinding.topbar.addLeftImageButton(R.drawable.ic_search, R.id.topbar_left_action_button).setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
            } else {
                // The last index is the group tab. With all five pages, size-1 is 4; with four
                // pages (user without a shop) it is 3.
                if (mDataBinding.tabs.getSelectedIndex()==mFragments.size()-1){
                  return; //如果是在群聊tab时不做任何操作
                }
                ((MainFragment) getParentFragment()).startBrotherFragment(SearchUserFragment.newInstance());
            }
        });

        // Both right-side buttons come from one inflated layout, so they are added to the top bar
        // as a single view.
        View topbar_right_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_msg_topbar, null, false);
        mTopbarShop = topbar_right_view.findViewById(R.id.topbar_right_shop);
        ImageButton topbarAdd = topbar_right_view.findViewById(R.id.topbar_right_add);
        mTopbarShop.setImageResource(R.drawable.ic_shop);
        // A color of 0 is fully transparent, which clears the button background behind the icon.
        mTopbarShop.setBackgroundColor(0);
        topbarAdd.setImageResource(R.mipmap.icon_add_white);
        topbarAdd.setBackgroundColor(0);
        mDataBinding.topbar.addRightView(topbar_right_view, R.id.topbar_right_action_button);
        mTopbarShop.setOnClickListener(v -> {
            // A shop_verify of 1 opens shop management. Any other value is handed to the
            // settled-status page.
            if (mUserInfo.getShop_verify() == 1) {
                ((MainFragment) getParentFragment()).startBrotherFragment(ShopManagerFragment.newInstance());
            } else {
                ((MainFragment) getParentFragment())
                        .startBrotherFragment(ShopSettledStatusFragment.newInstance(mUserInfo.getShop_verify()));
            }
        });
        topbarAdd.setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
            } else {
                // On the group tab the add button opens the new-group page; on every other tab it
                // opens add-friend.
                if (mDataBinding.tabs.getSelectedIndex()==mFragments.size()-1){
                    ((MainFragment) getParentFragment()).startBrotherFragment(NewGroupFragment.newInstance());
                    return;
                }
                ((MainFragment) getParentFragment()).startBrotherFragment(AddUserFragment.newInstance());
            }
        });
    }

    @Override
    protected void initData() {
        setUserShopStatus();
    }

    /**
     * The shop button is visible only when user info exists and its shop_id is positive. A null
     * user, as after logout, or a shop_id of 0 or less hides it.
     */
    private void setUserShopStatus() {
        if (mUserInfo != null) {
            int shop_id = mUserInfo.getShop_id();
            if (shop_id > 0) {
                mTopbarShop.setVisibility(View.VISIBLE);
            } else {
                mTopbarShop.setVisibility(View.GONE);
            }
        } else {
            mTopbarShop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds five tabs, each with a normal and a selected icon. The customer tab is added only for
     * users with a shop; otherwise the customer page at index 1 is removed, so each tab still maps
     * to the page at its own index.
     */
    private void initTab() {
        QMUITabSegment.Tab friend = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_friends),
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_friend_s),
                getString(R.string.friend),
                false
        );
        QMUITabSegment.Tab customer = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_customer),
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_customer_s),
                getString(R.string.customer),
                false
        );
        QMUITabSegment.Tab businessman = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_businessman),
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_businessman_s),
                getString(R.string.businessman),
                false
        );
        QMUITabSegment.Tab passers = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_passer),
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_passer_s),
                getString(R.string.passers),
                false
        );
        QMUITabSegment.Tab group_chat = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_group_chat),
                ContextCompat.getDrawable(getContext(), R.mipmap.chat_tab_group_chat_s),
                getString(R.string.group_chat),
                false
        );
        mDataBinding.tabs.addTab(friend);
        // This must run after initFragment, because remove(1) assumes the five-page list in which
        // index 1 is the customer page.
        if (mUserInfo != null) {
            int shop_id = mUserInfo.getShop_id();
            if (shop_id > 0) {
                mDataBinding.tabs.addTab(customer);
            } else {
                mFragments.remove(1);
            }
        } else {
            mFragments.remove(1);
        }
        mDataBinding.tabs.addTab(businessman)
                .addTab(passers)
                .addTab(group_chat);
        mDataBinding.tabs.notifyDataChanged();
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // Keeps every page alive: with five pages the limit is 4, so no page is destroyed while
        // the user swipes.
        mDataBinding.vpContent.setOffscreenPageLimit(mFragments.size()-1);
        // The false flag keeps the tabs added above rather than taking titles from the adapter.
        mDataBinding.tabs.setupWithViewPager(mDataBinding.vpContent, false);
        mDataBinding.tabs.selectTab(0);
    }

    /**
     * Order matters: index 1 is the customer page that initTab may remove, and the group page must
     * stay last for the top bar buttons.
     */
    private void initFragment() {
        mFragments.add(new FriendsCvsListFragment());
        mFragments.add(new CustomerCvsListFragment());
        mFragments.add(new ShopsCvsListFragment());
        mFragments.add(new StrangerCvsListFragment());
        mFragments.add(UserGroupFragment.newInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginEvent(Event.LoginSuccessEvent event) {
        // Fetches fresh user info with the stored token. On success, the old pages and tabs are
        // cleared before new ones are built.
        ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[][]{
                {"user_token", UserHelper.getToken()}
        })).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<UserInfo>() {
            @Override
            protected void onApiSuccess(UserInfo data, String msg) {
                showLoginStatus();
                mUserInfo = data;
                setUserShopStatus();
                // Without clear and reset, initFragment and initTab would append pages and tabs
                // after the old ones.
                mFragments.clear();
                mDataBinding.tabs.reset();
                initFragment();
                initTab();
            }
        });
        // This runs right away, before the user-info reply, on the current page list.
        refreshFragment();
    }

    private void showLoginStatus() {
        if (!UserHelper.isLogin()) {
            mDataBinding.tabs.setVisibility(View.GONE);
            showError(getString(R.string.user_no_login));
        } else {
            mDataBinding.tabs.setVisibility(View.VISIBLE);
            showContent();
        }
    }

    /**
     * Drops the user info and hides the shop button, then clears the pages, detaches the adapter
     * and resets the tabs. This leaves an empty pager until the next login.
     */
    @Subscribe
    public void onLogoutEvent(Event.LogoutEvent event) {
        mUserInfo = null;
        setUserShopStatus();
        showLoginStatus();
        mFragments.clear();
        mDataBinding.vpContent.setAdapter(null);
        mDataBinding.tabs.reset();
        mDataBinding.tabs.notifyDataChanged();
    }

    /**
     * 刷新Tab fragment的数据
     */
    private void refreshFragment() {
        // Only pages that are EaseConversationListFragment instances are refreshed. With an empty
        // list, nothing runs.
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i) instanceof EaseConversationListFragment) {
                ((EaseConversationListFragment) mFragments.get(i)).refresh();
            }
        }
    }

}
