/*
 * Lets the user create a chat group. The contact list is loaded into a selectable list, and the
 * group type is read from a radio group. On click the group is created, and if any contacts were
 * chosen a second request adds them to it. The contacts live in one list object shared with the
 * adapter, which is created the first time contacts arrive.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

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

public class ShopNewGroupFragment extends BaseTopbarFragment<FragmentNewGroupBinding> {
    public static ShopNewGroupFragment newInstance() {
        Bundle args = new Bundle();
        ShopNewGroupFragment fragment = new ShopNewGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Presenter mPresenter;
    private ChooseUserAdapter mChooseUserAdapter;
    /**
     * Shared by reference with ChooseUserAdapter, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<EaseUser> mEaseUsers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_group;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mPresenter = new Presenter();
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
                        // A non-empty response fills the list and is also saved through
                        // EmUtils.saveEaseUser; an empty or null one shows the error state and
                        // empties any list already shown.
                        if(null != data && data.size() > 0) {
                            setUserList(data);
                            EmUtils.saveEaseUser(data);
                        } else {
                            showError();
                            mEaseUsers.clear();
                            if(mChooseUserAdapter != null) {
                                mChooseUserAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * Replaces the contents of mEaseUsers; the first call creates the adapter over that list and
     * attaches it, later calls only notify the existing adapter.
     */
    private void setUserList(List<EaseUser> data) {
        mEaseUsers.clear();
        mEaseUsers.addAll(data);
        if(mChooseUserAdapter == null) {
            mChooseUserAdapter = new ChooseUserAdapter(_mActivity, mEaseUsers);
            mDataBinding.listItem.setAdapter(mChooseUserAdapter);
        } else {
            mChooseUserAdapter.notifyDataSetChanged();
        }
    }

    public class Presenter {
        public void onViewClicked(View v) {
            int group_type = -1;
            // Maps the checked radio button to a group_type code: inner 0, work 1, open 2. With
            // nothing checked it stays -1 and no request is sent; checking rb_work_group, for
            // example, sends group_type 1.
            if(mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_inner_group) {
                //内部群
                group_type = 0;
            }
            else if(mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_work_group) {
                //工作群
                group_type = 1;
            }
            else if(mDataBinding.rgGroupType.getCheckedRadioButtonId() == R.id.rb_open_group) {
                //开放群
                group_type = 2;
            }
            if(group_type == -1) {
                showToast(R.string.please_select_group_type);
            } else {
                // Stays null when no contacts have loaded yet, because the adapter does not exist
                // until setUserList first runs.
                String selectUserId = null;
                if(mChooseUserAdapter != null) {
                    selectUserId = mChooseUserAdapter.getSelectUserId();
                }
                // Copied into an effectively final local so the nested observers can capture it.
                final String finalSelectUserId = selectUserId;
                // The group is created with the generated name, empty logo, background and notice,
                // and a fixed default introduction.
                ApiClient.getShopMgrApi().createGroup(ApiClient.toMap(new Object[][]{
                        {"group_name", getGroupName()}, {"group_type", group_type}, {"group_logo", ""},
                        {"group_bg", ""}, {"group_introduce", "暂无介绍"}, {"group_notice", ""}
                })).compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<String>(ShopNewGroupFragment.this) {
                        @Override
                        protected void onApiSuccess(String data, String msg) {
                            // The response data is the new group's id; an empty id ends the flow
                            // with the server message.
                            if(TextUtils.isEmpty(data)) {
                                showToast(msg);
                            } else {
                                // A second request is sent only when members were selected,
                                // passing the new id as group_id and the adapter's selection
                                // string as user_ids.
                                if(!TextUtils.isEmpty(finalSelectUserId)) {
                                    ApiClient.getContactApi()
                                            .batchEnterGroup(ApiClient.toMap(new Object[][]{{"group_id", data}, {"user_ids", finalSelectUserId}}))
                                            .compose(RxSchedulersHelper.io_main())
                                            .subscribe(new DialogObserver<Void>(ShopNewGroupFragment.this){
                                                @Override
                                                protected void onApiSuccess(Void data0, String msg0) {
                                                    // Shows msg from the create call, not msg0 from the
                                                    // batch-enter call.
                                                    showToast(msg);
                                                }
                                            });
                                } else {
                                    showToast(msg);
                                }
                            }
                        }
                    });
            }
        }

        /**
         * Uses the logged-in user's real name followed by "的群聊"; with no stored user it falls back
         * to the group_chat string resource.
         */
        private String getGroupName() {
            UserInfo userInfo = UserHelper.getUserInfo();
            if(userInfo != null) {
                return userInfo.getUser_truename() + "的群聊";
            } else {
                return getString(R.string.group_chat);
            }
        }
    }
}
