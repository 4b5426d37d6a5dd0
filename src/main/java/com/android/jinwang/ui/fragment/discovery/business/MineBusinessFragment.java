/*
 * Lists the current user's own business entries. It reuses BusinessListFragment's list view,
 * adapter and refresh views, but replaces its request with a single myBusiness call. Each success
 * clears mPageIndicator, refills it, and sets the list footer state. It then saves every row's
 * chat user details on a background thread.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import android.os.Bundle;

import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;

import java.util.List;

/**
 * 我自己的商机
 */
public class MineBusinessFragment extends BusinessListFragment {

    public static MineBusinessFragment newInstance() {
        Bundle args = new Bundle();
        MineBusinessFragment fragment = new MineBusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void request() {
        // Resets the list's more-data state before each request, so a footer set by an earlier
        // short result does not stay in place.
        mDataBinding.listView.hasMoreData();

        ApiClient.getBusinessApi().myBusiness()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<BusinessData>>() {
                    @Override
                    protected void onApiSuccess(List<BusinessData> data, String msg) {

                        showContent();
                        // The clear runs before the checks below, so a response replaces the shown
                        // rows instead of appending to them, and the checks test the list after
                        // clearing.
                        mPageIndicator.clear();

                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();

                        // With no rows returned and none held, the error view is shown. The
                        // adapter is refreshed so any old rows disappear.
                        if((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mBusinessAdapter.notifyDataSetChanged();
                            return;
                        }

                        if((data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)))  {
                            mDataBinding.listView.hasNoMoreDatas();
                            return;
                        }

                        mPageIndicator.add(data);
                        // Fewer than 10 rows marks the end of the list. For example, 7 rows set no
                        // more data, while 10 leave loading more open.
                        if(data.size() < 10) {
                            mDataBinding.listView.hasNoMoreDatas();
                        }
                        mBusinessAdapter.notifyDataSetChanged();

                        // 在后台线程中保存聊天用户信息
                        new Thread(() -> {
                            // Runs after the adapter refresh over the captured response. It stores
                            // each poster's id, phone and nickname for chat.
                            for(int i=0; i<data.size(); i++) {
                                EmUtils.saveEaseUser(data.get(i).getUser_id(), data.get(i).getUser_phone(), data.get(i).getUser_nickname());
                            }
                        }).start();
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // After the base observer's own error handling, the error view replaces the list
                        // only when no rows are loaded.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }
}
