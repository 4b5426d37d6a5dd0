/*
 * Lists the groups the current user belongs to. initData fetches them and fills mEaseUsers, which
 * holds EaseGroup entries, through a UserGroupAdapter created on the first non-empty result.
 * onResume calls initData again, so the list is fetched anew each time the fragment resumes.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.databinding.FragmentUserGroupBinding;
import com.android.jinwang.ui.adapter.UserGroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserGroupFragment extends BaseFragment<FragmentUserGroupBinding> {
    private List<EaseGroup> mEaseUsers = new ArrayList<>();
    private UserGroupAdapter mUserGroupAdapter;

    public static UserGroupFragment newInstance() {
        Bundle args = new Bundle();
        UserGroupFragment fragment = new UserGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_group;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        ApiClient.getContactApi().myGroup()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<EaseGroup>>(this) {
                    @Override
                    protected void onApiSuccess(List<EaseGroup> data, String msg) {
                        // showContent runs first, so the empty branch can then switch to the error
                        // view.
                        showContent();
                        if (data != null && data.size() > 0) {
                            setUserList(data);
                        } else {
                            showError();
                            // Clearing and notifying removes groups left from an earlier load when
                            // the latest result is empty.
                            mEaseUsers.clear();
                            if (mUserGroupAdapter != null) {
                                mUserGroupAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request, so returning from another screen reloads the group
        // list.
        initData();
    }

    private void setUserList(List<EaseGroup> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        // Created once on the first non-empty result. Later loads refill the same list and notify.
        if (mUserGroupAdapter == null) {
            mUserGroupAdapter = new UserGroupAdapter(_mActivity, mEaseUsers);
            mDataBinding.list.setAdapter(mUserGroupAdapter);
        } else {
            mUserGroupAdapter.notifyDataSetChanged();
        }
    }
}
