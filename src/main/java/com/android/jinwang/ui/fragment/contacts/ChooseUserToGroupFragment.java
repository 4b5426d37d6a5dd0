/*
 * Lets the user pick contacts to invite into a group given by its string id. initData fetches the
 * contact list, copies it into a list that the ChooseUserAdapter shares, and saves the contacts
 * locally. An empty result shows the error view and clears the list. The Presenter's click sends
 * the group id and the adapter's selected ids in one batch request, then closes the screen on
 * success.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentChooseUserToGroupBinding;
import com.android.jinwang.ui.adapter.ChooseUserAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择用户到群
 */
public class ChooseUserToGroupFragment extends BaseTopbarFragment<FragmentChooseUserToGroupBinding> {

    private ChooseUserAdapter mChooseUserAdapter;
    /**
     * This one list instance is shared with the adapter and is only cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<EaseUser> mEaseUsers = new ArrayList<>();
    private Presenter mPresenter;

    /**
     * Read from the arguments in initUI and sent unchanged with the batch request.
     */
    private String group_id;

    public static ChooseUserToGroupFragment newInstance(String group_id) {
        Bundle args = new Bundle();
        args.putString("group_id", group_id);
        ChooseUserToGroupFragment fragment = new ChooseUserToGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_user_to_group;
    }

    @Override
    protected void initUI() {
        super.initUI();

        group_id = getArguments().getString("group_id");

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.invite_friends));

        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
    }

    @Override
    protected void initData() {
        ApiClient.getContactApi().index()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<EaseUser>>(this) {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        // A null list and an empty list both fall into the error branch.
                        if (data != null && data.size() > 0) {
                            // 有数据
                            setUserList(data);

                            // 将联系人保存到本地
                            EmUtils.saveEaseUser(data);
                        } else {
                            showError();
                            mEaseUsers.clear();
                            // The adapter is still null if no load has succeeded yet, so there is
                            // nothing to notify.
                            if (mChooseUserAdapter != null) mChooseUserAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The first non-empty result creates the adapter and attaches it. Later results only refresh
     * it, because it already points at mEaseUsers.
     */
    private void setUserList(List<EaseUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        if (mChooseUserAdapter == null) {
            mChooseUserAdapter = new ChooseUserAdapter(_mActivity, mEaseUsers);
            mDataBinding.listItem.setAdapter(mChooseUserAdapter);
        } else {
            mChooseUserAdapter.notifyDataSetChanged();
        }
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // 联系人未加载时没有可选用户
            if (mChooseUserAdapter == null) return;
            // 批量加群
            ApiClient.getContactApi().batchEnterGroup(ApiClient.toMap(new Object[][]{
                    {"group_id", group_id},
                    {"user_ids", mChooseUserAdapter.getSelectUserId()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(ChooseUserToGroupFragment.this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            // Shows the server's message, then pops back to the screen that opened
                            // this picker.
                            showToast(msg);
                            pop();
                        }
                    });
        }
    }
}
