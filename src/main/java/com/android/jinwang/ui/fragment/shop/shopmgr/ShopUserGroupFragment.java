/*
 * Lists the shop's group chats and offers a button to create a new group. initData fetches the
 * groups once; a non-empty result refills mEaseUsers, the list the adapter is built over, and an
 * empty one shows the error placeholder and empties the list. The adapter is created on the first
 * non-empty load, and later loads only notify it.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.databinding.FragmentUserGroupBinding;
import com.android.jinwang.ui.adapter.UserGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:店铺群聊列表
 */
public class ShopUserGroupFragment extends BaseTopbarFragment<FragmentUserGroupBinding> {
    public static ShopUserGroupFragment newInstance() {
        Bundle args = new Bundle();
        ShopUserGroupFragment fragment = new ShopUserGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_group;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(R.string.shop_group_chat);
        // The add button opens the new-group screen with start, which keeps this list beneath it
        // instead of replacing it.
        mBaseBinding.topbar.addRightImageButton(R.mipmap.icon_add_white, R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    start(ShopNewGroupFragment.newInstance());
                });
    }

    @Override
    protected void initData() {
        ApiClient.getShopMgrApi().groupList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<EaseGroup>>(this) {
                    @Override
                    protected void onApiSuccess(List<EaseGroup> data, String msg) {
                        // Content is shown first; on an empty result, showError then replaces it.
                        showContent();
                        if (data != null && data.size() > 0) {
                            setUserList(data);
                        } else {
                            showError();
                            // Clearing and notifying removes groups left from an earlier load. The
                            // adapter is still null if no load has returned groups yet, hence the
                            // check.
                            mEaseUsers.clear();
                            if (mUserGroupAdapter != null) {
                                mUserGroupAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Loads change this list's contents in place instead of assigning a new list, because the
     * adapter was built over this same object.
     */
    private List<EaseGroup> mEaseUsers = new ArrayList<>();
    private UserGroupAdapter mUserGroupAdapter;

    private void setUserList(List<EaseGroup> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        // The first non-empty load builds the adapter and attaches it to the list view; later
        // loads only call notifyDataSetChanged.
        if (mUserGroupAdapter == null) {
            mUserGroupAdapter = new UserGroupAdapter(_mActivity, mEaseUsers);
            mDataBinding.list.setAdapter(mUserGroupAdapter);
        } else {
            mUserGroupAdapter.notifyDataSetChanged();
        }
    }

}
