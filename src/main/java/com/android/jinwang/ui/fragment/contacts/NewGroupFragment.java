/*
 * Builds a new group chat from a chosen group type and an optional set of contacts. initData
 * fetches the contact list, caches it through EmUtils and feeds it to a ChooseUserAdapter. The
 * Presenter, bound as the layout's click handler, later reads the checked radio button and the
 * adapter's selected IDs. Creating the group and adding its members are two chained requests, and
 * the group ID returned by the first is the input of the second.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.net.ProgressObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentNewGroupBinding;
import com.android.jinwang.ui.adapter.ChooseUserAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class NewGroupFragment extends BaseTopbarFragment<FragmentNewGroupBinding> {
    private Presenter mPresenter;
    /**
     * The adapter is given this list once. Later loads clear and refill this same instance and
     * then notify, rather than replacing the reference.
     */
    private List<EaseUser> mEaseUsers = new ArrayList<>();
    private ChooseUserAdapter mChooseUserAdapter;

    public static NewGroupFragment newInstance() {
        Bundle args = new Bundle();
        NewGroupFragment fragment = new NewGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_group;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new NewGroupFragment.Presenter();
        // Every click routed through the binding's presenter lands in onViewClicked, which ignores
        // which view was clicked.
        mDataBinding.setPresenter(v -> mPresenter.onViewClicked(v));
        mBaseBinding.topbar.setTitle(getString(R.string.group_chat));
        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
    }

    @Override
    protected void initData() {
        ApiClient.getContactApi().index()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressObserver<List<EaseUser>>(this) {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        // Only a non-empty list is shown and cached. A null or empty result shows
                        // the error view and empties any list already displayed, so stale contacts
                        // do not remain.
                        if (data != null && data.size() > 0) {
                            setUserList(data);
                            EmUtils.saveEaseUser(data);
                        } else {
                            showError();
                            mEaseUsers.clear();
                            if (mChooseUserAdapter != null) {
                                mChooseUserAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void setUserList(List<EaseUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        // The adapter is created on the first non-empty load and reused afterwards. Until then
        // mChooseUserAdapter is null, and onViewClicked checks for that.
        if (mChooseUserAdapter == null) {
            mChooseUserAdapter = new ChooseUserAdapter(_mActivity, mEaseUsers);
            mDataBinding.listItem.setAdapter(mChooseUserAdapter);
        } else {
            mChooseUserAdapter.notifyDataSetChanged();
        }
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // -1 means no radio button is checked. The three buttons map to types 0, 1 and 2; for
            // example, rb_work_group gives 1.
            int group_type = -1;
            if (mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_inner_group) {
                group_type = 0;
            } else if (mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_work_group) {
                group_type = 1;
            } else if (mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_open_group) {
                group_type = 2;
            }

            if (group_type == -1) {
                showToast(R.string.please_select_group_type);
            } else {
                // Stays null if the contact list never loaded, and that skips the member request
                // later.
                String selectUserId = null;
                if (mChooseUserAdapter != null) {
                    selectUserId = mChooseUserAdapter.getSelectUserId();
                }
                // Copied into an effectively final local so the nested observer callback can
                // capture it.
                final String finalSelectUserId = selectUserId;

                // The group name comes from getGroupName. Logo, background and notice are sent
                // empty, and the introduction is a fixed placeholder text.
                ApiClient.getContactApi().createGroup(ApiClient.toMap(new Object[][]{{"group_name", getGroupName()},
                        {"group_type", group_type}, {"group_logo", ""}, {"group_bg", ""},
                        {"group_introduce", "暂无介绍"}, {"group_notice", ""}}))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<String>(NewGroupFragment.this) {
                            @Override
                            protected void onApiSuccess(String data, String msg) {
                                // data is the new group's ID. With selected users, the members are
                                // added in a second request, and the fragment closes only after
                                // that succeeds, showing the message from the create response.
                                // Without selected users, only the message is shown and the
                                // fragment stays open.
                                if (!TextUtils.isEmpty(finalSelectUserId)) {
                                    ApiClient.getContactApi()
                                            .batchEnterGroup(ApiClient.toMap(new Object[][]{{"group_id", data},
                                                    {"user_ids", finalSelectUserId}}))
                                            .compose(RxSchedulersHelper.io_main())
                                            .subscribe(new DialogObserver<Void>(NewGroupFragment.this) {
                                                @Override
                                                protected void onApiSuccess(Void data, String msg2) {
                                                    showToast(msg);
                                                    pop();
                                                }
                                            });
                                } else {
                                    showToast(msg);
                                }
                            }
                        });
                showProgressDialog();
            }
        }

        private String getGroupName() {
            UserInfo userInfo = UserHelper.getUserInfo();
            // Uses the logged-in user's true name followed by a fixed suffix, so a true name X
            // gives "X的群聊". With no stored user info it falls back to the group_chat string
            // resource.
            return userInfo != null ? (userInfo.getUser_truename() + "的群聊") : getString(R.string.group_chat);
        }
    }
}
