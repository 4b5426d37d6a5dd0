package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.databinding.FragmentMineBojianContainerBinding;
import com.android.jinwang.event.UIEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts MyShopDymicFragment and opens the detail or edit screen when an item asks for it through
 * EventBus.
 */
public class MyShopDymicContainerFragment extends
        BaseTopbarFragment<FragmentMineBojianContainerBinding> {

    public static MyShopDymicContainerFragment newInstance() {

        Bundle args = new Bundle();
        MyShopDymicContainerFragment fragment = new MyShopDymicContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_bojian_container;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        mBaseBinding.topbar.setTitle(getString(R.string.mine_business));
        loadRootFragment(R.id.container, MyShopDymicFragment.newInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent event) {
        // Only ShopDymic payloads are handled; other detail events are ignored. The dynamic id
        // goes along with the data.
        if (event.data instanceof ShopDymic) {
            ShopDymic data = (ShopDymic) event.data;
            start(DymicDetailFragment.newInstance(data.getDynamic_id(), data));
        }
    }

    /**
     * The own row's 编辑 opens the editor for that dynamic. Only the screen whose activity is in
     * front answers, so the 商家动态 board in the other activity opens none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.DiscoveryEditEvent<ShopDymic> event) {
        if (isResumed()) {
            start(PublishShopDymicFragment.newInstance(event.data));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
    }

}
