/*
 * Loads pages of the user's own shop dynamics into the list set up by ShopDymicListFragment.
 * request() asks the server for the page number held by mPageIndicator. On success it ends the
 * refresh and load-more states, adds the page, and marks the list finished when a page is short or
 * empty; it shows the error view when nothing has ever loaded. On error it ends the same states
 * and shows the error view only if the list is empty.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

import android.os.Bundle;

import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;

import java.util.List;

/**
 * 我的动态信息
 */

public class MyShopDymicFragment extends ShopDymicListFragment {


    public static MyShopDymicFragment newInstance() {
        Bundle args = new Bundle();
        MyShopDymicFragment fragment = new MyShopDymicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void request() {
        // Resets the no-more-data state before each request, so only this page's result can mark
        // the list finished again.
        mDataBinding.listView.hasMoreData();
        ApiClient.getDymicApi().myDynamic(ApiClient.toMap(
                new Object[]{"page",mPageIndicator.getPageNum()}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopDymic>>() {

                    @Override
                    protected void onApiSuccess(List<ShopDymic> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // First load with no rows: nothing to show, so the error view replaces the
                        // list.
                        if((data==null||data.size()==0)&&mPageIndicator.getAll().size()==0){
                            showError();
                            mShopDymicAdapter.notifyDataSetChanged();
                        }else if(data!=null&&(data.size()!=0||mPageIndicator.getAll().size()<=0)){
                            mPageIndicator.add(data);
                            // A page of fewer than 10 rows is taken as the last one: 7 rows means
                            // no further load-more.
                            if(data.size()<10){
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mShopDymicAdapter.notifyDataSetChanged();

                            // 后台线程保存聊天用户信息
                            new Thread(() -> {
                                // Runs off the main thread and saves the poster's id, phone and
                                // nickname for chat display, one call per row in this page.
                                for (int i = 0; i < data.size(); i++) {
                                    EmUtils.saveEaseUser(data.get(i).getUser_id(),
                                            data.get(i).getUser_phone(),data.get(i).getUser_nickname());
                                }
                            }).start();
                        } else {
                            mDataBinding.listView.hasNoMoreDatas();
                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // After the base error handling, an empty list is swapped for the error view.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }

}
