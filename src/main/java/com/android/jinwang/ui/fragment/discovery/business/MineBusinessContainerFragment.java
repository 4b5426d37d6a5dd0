/*
 * Screen for the user's own business entries. It titles the top bar and loads MineBusinessFragment
 * as the root fragment in the container view. initData stays empty, because the child fragment
 * does all the loading.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMineBojianContainerBinding;

/**
 * 我的商机
 */
public class MineBusinessContainerFragment extends BaseTopbarFragment<FragmentMineBojianContainerBinding> {
    public static MineBusinessContainerFragment newInstance() {

        Bundle args = new Bundle();

        MineBusinessContainerFragment fragment = new MineBusinessContainerFragment();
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
        mBaseBinding.topbar.setTitle(getString(R.string.mine_business));

        loadRootFragment(R.id.container, MineBusinessFragment.newInstance());
    }

    @Override
    protected void initData() {

    }
}
