/*
 * Top-bar screen that hosts a MineBojianFragment of type All for either the current user or a
 * friend. A friend id of 0 selects the user's own posts and the mine_bojian title; any other value
 * selects the friends_dymic title and passes the id down so the list loads that friend's posts.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentMineBojianContainerBinding;
import com.android.jinwang.enumerate.BojianType;

public class MineBojianContainerFragment extends BaseTopbarFragment<FragmentMineBojianContainerBinding> {
    /**
     * 0 means the current user; any other value is the friend whose posts are listed.
     */
    private int mFriendsId;

    public static MineBojianContainerFragment newInstance(int friends_ids_if_need) {
        Bundle args = new Bundle();
        // The key "mFriendsId" must match the key read back in initUI.
        args.putInt("mFriendsId", friends_ids_if_need);
        MineBojianContainerFragment fragment = new MineBojianContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_bojian_container;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        // Base setup runs before the topbar is used below.
        super.initUI();
        mFriendsId = getArguments().getInt("mFriendsId");
        mBaseBinding.topbar.setTitle(mFriendsId == 0 ? getString(R.string.mine_bojian) : getString(R.string.friends_dymic));
        // Passing the id on lets MineBojianFragment choose between the friend and own-post
        // endpoints.
        loadRootFragment(R.id.container, MineBojianFragment.newInstance(BojianType.All, mFriendsId));
    }
}
