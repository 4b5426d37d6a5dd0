/*
 * Shows a group's profile and its members for a string group id. initData starts two independent
 * requests. Group info fills the text views and stores the group on the binding, and the member
 * list fills a horizontal list and the member count. The empty view shown in initUI is hidden only
 * by the info request, and pull-to-refresh repeats both requests. The Presenter joins the group
 * using the loaded group data, or opens the invite screen with the argument id.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.EaseGroup;
import com.android.jinwang.databinding.FragmentGroupDetailBinding;
import com.android.jinwang.ui.adapter.GroupUserAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.List;

/**
 * 描述：群详情
 */
public class GroupDetailFragment extends BaseRefreshFragment<FragmentGroupDetailBinding> {

    /**
     * Taken from the arguments in initUI and used for both requests and for the invite screen.
     */
    private String group_id;

    private Presenter mPresenter;

    public static GroupDetailFragment newInstance(String group_id) {
        Bundle args = new Bundle();
        args.putString("group_id", group_id);
        GroupDetailFragment fragment = new GroupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();

        group_id = getArguments().getString("group_id");

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.group_profile));

        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // The empty view stays until the group info request ends. Only that request hides it; the
        // member list does not.
        mEmptyView.show(true);
    }

    @Override
    protected void initData() {
        // This request ends the loading state. It hides the empty view and stops the refresh
        // indicator in both onApiSuccess and onComplete.
        ApiClient.getContactApi().groupInfo(ApiClient.toMap(new Object[][]{{"group_id", group_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<EaseGroup>() {
                    @Override
                    protected void onApiSuccess(EaseGroup data, String msg) {
                        mEmptyView.hide();
                        mRefreshLayout.finishRefresh();

                        MineBindingAdapter.loadImage(mDataBinding.groupBg, data.getGroup_bg());

                        // The two leading tabs indent the introduction. The notice below uses the
                        // same prefix.
                        mDataBinding.groupIntro.setText("\t\t" + data.getGroup_introduce());
                        mDataBinding.groupName.setText(data.getGroup_name());
                        // Wraps the type name in full-width parentheses. For example, type 1 gives
                        // the work-group string inside them. A type outside 0 to 2 gives null,
                        // which String.format prints as "null".
                        mDataBinding.groupType.setText(String.format("（%s）", getTypeText(data.getGroup_type())));
                        mDataBinding.groupDistinct.setText(String.format(getString(R.string.distince_format), data.getDistance()));
                        mDataBinding.groupNotice.setText("\t\t" + data.getGroup_notice());

                        // The join click reads the group id from this stored data, so joining
                        // depends on this request having succeeded.
                        mDataBinding.setData(data);
                    }

                    @Override
                    public void onComplete() {
                        mEmptyView.hide();
                        mRefreshLayout.finishRefresh();
                    }
                });

        // Runs alongside the info request, and the two responses can arrive in either order.
        ApiClient.getContactApi().groupUser(ApiClient.toMap(new Object[][]{{"group_id", group_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<EaseUser>>() {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        // On a null list the previous members and count stay as they were. Each
                        // non-null result installs a new layout manager and a new adapter.
                        if (data != null) {
                            // 显示成员
                            mDataBinding.groupUsers.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
                            mDataBinding.groupUsers.setAdapter(new GroupUserAdapter(_mActivity, data));

                            // 显示群成员数量
                            mDataBinding.groupMember.setText(String.format(getString(R.string.num_of_people_format), data.size() + ""));
                        }
                    }
                });
    }

    private String getTypeText(int group_type) {
        // Maps 0, 1 and 2 to the inner, work and open group names, and any other value to null.
        return group_type == 0 ? _mActivity.getString(R.string.inner_group) :
                group_type == 1 ? _mActivity.getString(R.string.work_group) :
                        group_type == 2 ? _mActivity.getString(R.string.open_group) :
                                null;
    }

    @Override
    public void onRefresh() {
        initData();
    }

    public class Presenter {
        /**
         * Sends the id stored on the bound group data, not the group_id argument.
         */
        public void onViewClicked(View view) {
            // 加群
            ApiClient.getContactApi().enterGroup(ApiClient.toMap(new Object[][]{{"group_id", mDataBinding.getData().getGroup_id()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(GroupDetailFragment.this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            pop();
                        }
                    });
        }

        public void onClickGroupUser(View view) {
            start(ChooseUserToGroupFragment.newInstance(group_id));
        }
    }
}
