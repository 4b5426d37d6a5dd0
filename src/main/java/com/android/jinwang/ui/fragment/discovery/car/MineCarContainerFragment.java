/*
 * Hosts the user's own car-business list: it titles the topbar and loads MineCarFragment as the
 * root fragment of the container view during initUI.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMineBojianContainerBinding;

//我的生意容器
public class MineCarContainerFragment extends BaseTopbarFragment<FragmentMineBojianContainerBinding> {

    public static MineCarContainerFragment newInstance() {
        Bundle args = new Bundle();
        MineCarContainerFragment fragment = new MineCarContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_bojian_container;
    }

    private int mFriendsId;

    @Override
    protected void initUI() {
        super.initUI();
        // newInstance puts no mFriendsId into the arguments, so getInt returns its default of 0
        // here.
        mFriendsId = getArguments().getInt("mFriendsId");
        mBaseBinding.topbar.setTitle(getString(R.string.my_car_business));
        loadRootFragment(R.id.container, MineCarFragment.newInstance());
    }

    @Override
    protected void initData() {

    }
}
