package com.android.jinwang.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.android.jinwang.ui.fragment.phone.fragment.DialPadFragment;
import com.android.jinwang.ui.fragment.user.MineFragment;
import com.hyphenate.chat.EMClient;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment<FragmentMainBinding> implements QMUITabSegment.OnTabSelectedListener {

    private SupportFragment[] mFragments = new SupportFragment[5];

    private int mLastPosition = 0;

    private QMUITabSegment.Tab mMessageTab, mContractTab, mPhoneTab, mDiscoveryTab, mMineTab;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initUI() {
        initFragment();
        initTab();
        mDataBinding.tabs.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    public void initFragment() {
        SupportFragment oldFragment = findFragment(ChatMessageFragment.class);
        if (oldFragment == null) {
            mFragments[0] = ChatMessageFragment.newInstance();
            mFragments[1] = ContactsFragment.newInstance();
            mFragments[2] = DialPadFragment.newInstance();
            mFragments[3] = DiscoveryFragment.newInstance();
            mFragments[4] = MineFragment.newInstance();
            loadMultipleRootFragment(R.id.container, 0,
                    mFragments[0], mFragments[1],
                    mFragments[2], mFragments[3],
                    mFragments[4]);
        } else {
            mFragments[0] = oldFragment;
            mFragments[1] = findFragment(ContactsFragment.class);
            mFragments[2] = findFragment(DialPadFragment.class);
            mFragments[3] = findFragment(DiscoveryFragment.class);
            mFragments[4] = findFragment(MineFragment.class);
        }
    }

    @Override
    public void onTabSelected(int index) {
        if (index != mLastPosition) {
            showHideFragment(mFragments[index], mFragments[mLastPosition]);
        }
    }

    @Override
    public void onTabUnselected(int index) {
        mLastPosition = index;
    }

    @Override
    public void onTabReselected(int index) {

    }

    @Override
    public void onDoubleTap(int index) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setNewChatMessageTip();
    }

    public void setNewChatMessageTip() {
        if (mMessageTab != null) {
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (unreadCount > 0) {
                mMessageTab.showSignCountView(_mActivity, 0);
            } else {
                mMessageTab.hideSignCountView();
            }
            mDataBinding.tabs.notifyDataChanged();
        }
    }

    public void initTab() {
        int normalColor = QMUIResHelper.getAttrColor(_mActivity, R.attr.qmui_config_color_gray_6);
        int selectColor = QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color);
        mDataBinding.tabs.setDefaultNormalColor(normalColor);
        mDataBinding.tabs.setDefaultSelectedColor(selectColor);
        mMessageTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_message),
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_message_s),
                getString(R.string.tabbar_chat_message), false
        );
        mContractTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_contract),
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_contract_sel),
                getString(R.string.tabbar_contacts), false
        );
        mPhoneTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_phone),
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_phone_s),
                getString(R.string.tabbar_phone), false
        );
        mDiscoveryTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_discovery),
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_discovery_s),
                getString(R.string.tabbar_discovery), false
        );
        mMineTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_mine),
                ContextCompat.getDrawable(getContext(), R.mipmap.icon_tabbar_mine_s),
                getString(R.string.tabbar_mine), false
        );
        mDataBinding.tabs.addTab(mMessageTab)
                .addTab(mContractTab)
                .addTab(mPhoneTab)
                .addTab(mDiscoveryTab)
                .addTab(mMineTab);
        mDataBinding.tabs.selectTab(0);
        mDataBinding.tabs.notifyDataChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
