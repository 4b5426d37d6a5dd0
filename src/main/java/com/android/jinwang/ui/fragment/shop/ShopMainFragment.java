/*
 * Hosts the shop section's four root pages (home, news, cart, mine) in one container behind a
 * bottom tab bar, switching between them by show and hide rather than replacement. initUI restores
 * or creates the pages first, then builds the tabs, registers on the EventBus and only then
 * listens for tab changes. The tab index doubles as the index into mFragments, so the add order in
 * initTab must match the array order in initFragment. An Event.ShopBackHome posted on the bus
 * selects a tab by position from elsewhere.
 */
package com.android.jinwang.ui.fragment.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.fragment.shop.article.ShopNewsFragment;
import com.android.jinwang.ui.fragment.shop.cart.CartFragment;
import com.android.jinwang.ui.fragment.shop.home.ShopHomeFragment;
import com.android.jinwang.ui.fragment.shop.mine.ShopMineFragment;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMainFragment extends BaseFragment<FragmentMainBinding> implements QMUITabSegment.OnTabSelectedListener {
    private QMUITabSegment.Tab mDiscoveryTab;
    private QMUITabSegment.Tab mPhoneTab;
    private QMUITabSegment.Tab mMessageTab;
    private QMUITabSegment.Tab mContractTab;
    /**
     * Slots 0 to 3 hold the pages in tab order, filled by initFragment.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    /**
     * Index of the page now shown, which onTabSelected hides when another tab is chosen.
     */
    private int mLastPosition = 0;


    public static ShopMainFragment newInstance() {
        Bundle args = new Bundle();
        ShopMainFragment fragment = new ShopMainFragment();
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
        EventBus.getDefault().register(this);
        // Added after initTab, so its selectTab(0) does not reach onTabSelected.
        mDataBinding.tabs.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Lets child pages push a fragment through this host's own start.
     */
    public void startBrotherFragment(SupportFragment fragment) {
        start(fragment);
    }

    public void initFragment() {
        // When the fragment manager already holds a ShopHomeFragment, as after state restore, the
        // existing four are looked up and reused so no duplicates are added.
        SupportFragment firstFragment = findFragment(ShopHomeFragment.class);
        if (firstFragment == null) {
            mFragments[0] = ShopHomeFragment.newInstance();
            mFragments[1] = ShopNewsFragment.newInstance();
            mFragments[2] = CartFragment.newInstance();
            mFragments[3] = ShopMineFragment.newInstance();
            // Adds all four pages to R.id.container and shows position 0, the home page, keeping
            // the rest hidden.
            loadMultipleRootFragment(R.id.container, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
        } else {
            mFragments[0] = firstFragment;
            mFragments[1] = findFragment(ShopNewsFragment.class);
            mFragments[2] = findFragment(CartFragment.class);
            mFragments[3] = findFragment(ShopMineFragment.class);
        }

    }

    @Override
    public void onTabSelected(int index) {
        // Relies on onTabUnselected having recorded the old index; for example moving from 0 to 2
        // records 0, then shows page 2 and hides page 0, while an unchanged index does nothing.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ShopBackHome event) {
        // The position indexes mFragments and the tab bar, so it must be 0 to 3.
        mDataBinding.tabs.selectTab(event.position);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    public void initTab() {
        int normalColor = QMUIResHelper.getAttrColor(_mActivity, R.attr.qmui_config_color_gray_6);
        int selectColor = QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color);

        mDataBinding.tabs.setDefaultNormalColor(normalColor);
        mDataBinding.tabs.setDefaultSelectedColor(selectColor);


        mMessageTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabbar_home),
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabbar_home_s),
                getString(R.string.home_page),
                false
        );

        mContractTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_message),
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_message_s),
                getString(R.string.information),
                false
        );

        mPhoneTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_cart),
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_cart_s),
                getString(R.string.cart),
                false
        );

        mDiscoveryTab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_mine),
                ContextCompat.getDrawable(getContext(), R.drawable.icon_shop_tabar_mine_s),
                getString(R.string.me),
                false
        );

        // This add order fixes tab indexes home 0, information 1, cart 2, me 3, matching
        // mFragments.
        mDataBinding.tabs.addTab(mMessageTab)
                .addTab(mContractTab)
                .addTab(mPhoneTab)
                .addTab(mDiscoveryTab);
        // Index 0 matches the home page shown by loadMultipleRootFragment.
        mDataBinding.tabs.selectTab(0);
        mDataBinding.tabs.notifyDataChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in initUI so the bus stops delivering ShopBackHome events to this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
