/*
 * Lists users fetched from oneList, with pull-to-refresh; each row's remove button calls delOne
 * for that user and drops the row once the call succeeds. initUI shows the loading state, and
 * every response builds a fresh adapter, so a refresh replaces the whole list. A null or empty
 * result shows the error view and clears the adapter. onComplete checks again for an empty list
 * when a request ends.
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

public class OneWindowFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {

    public static OneWindowFragment newInstance() {
        Bundle args = new Bundle();

        OneWindowFragment fragment = new OneWindowFragment();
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

        mBaseBinding.topbar.setTitle(getString(R.string.one_window));

        // The loading state stays until the first response switches to content or to the error
        // view.
        showLoading();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().oneList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<EaseUser>>() {
                    @Override
                    protected void onApiSuccess(List<EaseUser> data, String msg) {
                        mDataBinding.refreshLayout.finishRefresh();
                        // Content is shown first so that the empty branch below can switch to the
                        // error view.
                        showContent();
                        if (data != null && data.size() > 0) {
                            // A new adapter for each response discards the earlier rows.
                            mDataBinding.listItem.setAdapter(new BindingBaseAdapter<EaseUser, AdapterSwipeUserListBinding>(
                                    _mActivity, data) {
                                @Override
                                protected int getItemLayoutId() {
                                    return R.layout.adapter_swipe_user_list;
                                }

                                @Override
                                protected void bindingViews(int position, EaseUser easeUser, AdapterSwipeUserListBinding binding) {
                                    binding.setData(easeUser);
                                    // position is captured when the row is bound; the request
                                    // sends only the row's user_id, and removeItem uses the
                                    // captured position once the server confirms.
                                    binding.remove.setOnClickListener(view -> ApiClient.getUserApi().delOne(ApiClient.toMap(
                                            new Object[]{"user_id", easeUser.getUser_id()}))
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
                            // Null and empty lists both land here; clearing the adapter leaves no
                            // rows for the later empty check.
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

    /**
     * Pull-to-refresh reruns the full fetch.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
