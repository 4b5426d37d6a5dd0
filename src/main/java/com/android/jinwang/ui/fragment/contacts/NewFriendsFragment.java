/*
 * Lists new contacts for the logged-in user. When the user is logged in, initData fetches the
 * list, copies it into a list that the adapter shares, creates the adapter on the first load and
 * saves the contacts locally. An empty result shows the error view and clears the list. When the
 * user is logged out, the list is cleared without any request, and initUI does nothing.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentNewFriendsBinding;
import com.android.jinwang.ui.adapter.NewFriendsAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新联系人
 */
public class NewFriendsFragment extends BaseFragment<FragmentNewFriendsBinding> {

    private NewFriendsAdapter mNewFriendsAdapter;
    /**
     * Cleared and refilled in place so that the adapter, which holds this same instance, sees
     * every change.
     */
    private List<EaseUser> mEaseUsers = new ArrayList<>();

    public static NewFriendsFragment newInstance() {
        Bundle args = new Bundle();
        NewFriendsFragment fragment = new NewFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_friends;
    }

    @Override
    protected void initUI() {
    }

    @Override
    public void initData() {
        // No request is made for a logged-out user, and the else branch only empties the list
        // already shown.
        if (UserHelper.isLogin()) {
            ApiClient.getContactApi().newFriends()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<List<EaseUser>>() {
                        @Override
                        protected void onApiSuccess(List<EaseUser> data, String msg) {
                            // Shows content first. The empty branch then calls showError right
                            // after, so the error view is what remains.
                            showContent();
                            if (data != null && data.size() > 0) {
                                // 有数据
                                setUserList(data);

                                // 将联系人保存到本地
                                EmUtils.saveEaseUser(data);
                            } else {
                                showError();
                                mEaseUsers.clear();
                                if (mNewFriendsAdapter != null)
                                    mNewFriendsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            mEaseUsers.clear();
            if (mNewFriendsAdapter != null) mNewFriendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter once, on the first non-empty result. Later results just notify it, since
     * it already reads mEaseUsers.
     */
    private void setUserList(List<EaseUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        if (mNewFriendsAdapter == null) {
            mNewFriendsAdapter = new NewFriendsAdapter(_mActivity, mEaseUsers);
            mDataBinding.list.setAdapter(mNewFriendsAdapter);
        } else {
            mNewFriendsAdapter.notifyDataSetChanged();
        }
    }
}
