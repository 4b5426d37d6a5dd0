/*
 * Lists the users on the blacklist, with pull to refresh, and lets each one be removed. initData
 * fetches the list, switches to the content view and binds a new adapter on every load. An empty
 * or null list shows the error view and clears the adapter. onRefresh simply runs initData again,
 * so a refresh rebuilds the whole list from the server.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.AdapterSwipeUserListBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class BlackListFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    public static BlackListFragment newInstance() {
        Bundle args = new Bundle();
        BlackListFragment fragment = new BlackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mBaseBinding.topbar.setTitle(getString(R.string.block_list));
        // The loading layout stays until the first response switches to content or error.
        showLoading(); // 显示加载中布局
    }

    @Override
    protected void initData() {
        // Fetches on io and delivers on the main thread, so the adapter and views are only touched
        // there.
        ApiClient.getUserApi().blackList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<EaseUser>>() {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        mDataBinding.refreshLayout.finishRefresh();
                        showContent();
                        if (data != null && data.size() > 0) {
                            // Each row's remove button calls delBlack with that user's id. On
                            // success it drops the row at the position bound here and shows the
                            // server's message.
                            mDataBinding.listItem.setAdapter(new BindingBaseAdapter<EaseUser, AdapterSwipeUserListBinding>(_mActivity, data) {
                                @Override
                                protected int getItemLayoutId() {
                                    return R.layout.adapter_swipe_user_list;
                                }

                                @Override
                                protected void bindingViews(final int position, final EaseUser easeUser, AdapterSwipeUserListBinding binding) {
                                    binding.setData(easeUser);
                                    binding.remove.setOnClickListener(v -> ApiClient.getUserApi().delBlack(ApiClient.toMap(new Object[][]{
                                            {"user_id", easeUser.getUser_id()}
                                    }))
                                            .compose(RxSchedulersHelper.io_main())
                                            .subscribe(new ApiObserver<Void>() {
                                                @Override
                                                protected void onApiSuccess(Void data, String msg) {
                                                    removeItem(position);
                                                    showToast(msg);
                                                }
                                            }));
                                }
                            });
                        } else {
                            // No users means the error view and an empty list, rather than
                            // leftover rows from an earlier load.
                            showError();
                            mDataBinding.listItem.setAdapter(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a failed or dropped request: the refresh ends, and the
                        // error view shows while no rows are listed.
                        mDataBinding.refreshLayout.finishRefresh();
                        showErrorIfEmpty(mDataBinding.listItem);
                    }
                });
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
