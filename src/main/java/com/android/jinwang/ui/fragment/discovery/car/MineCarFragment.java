/*
 * Reuses the CarListFragment list screen but loads the user's own freight entries from myFreight
 * with the shared mParams. Each success clears the page record and ends refresh and load-more. It
 * then shows the error view when nothing came back, or adds the rows and refreshes mCarAdapter,
 * and a short page ends paging. Users in the returned rows are also saved for chat on a worker
 * thread.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.os.Bundle;

import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.CarData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;

import java.util.List;

public class MineCarFragment extends CarListFragment {
    public static MineCarFragment newInstance() {
        Bundle args = new Bundle();
        MineCarFragment fragment = new MineCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void request() {
        ((FragmentBusinessListBinding) mDataBinding).listView.hasMoreData();
        ApiClient.getCarApi().myFreight(mParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<CarData>>() {
                    @Override
                    protected void onApiSuccess(List<CarData> data, String msg) {
                        showContent();
                        //清除页面记录
                        mPageIndicator.clear();
                        ((FragmentBusinessListBinding) mDataBinding).refreshLayout.finishRefresh();
                        ((FragmentBusinessListBinding) mDataBinding).listView.loadMoreComplete();
                        // Null or empty data with nothing recorded shows the error view; the
                        // adapter is still notified so the list matches the page record.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mCarAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0)) {
                            mPageIndicator.add(data);
                            // A page under ten rows marks the end, e.g. 7 rows stops further
                            // load-more, while exactly 10 leaves it open.
                            if (data.size() < 10) {
                                ((FragmentBusinessListBinding) mDataBinding).listView.hasNoMoreDatas();
                            }
                            mCarAdapter.notifyDataSetChanged();
                            //环信用户
                            new Thread(() -> {
                                // Each row's user id, phone and nickname are saved for chat off
                                // the main thread, after the adapter has been refreshed.
                                for (int i = 0; i < data.size(); i++){
                                    EmUtils.saveEaseUser(data.get(i).getUser_id(),data.get(i).getUser_phone(),data.get(i).getUser_nickname());
                                }
                            }).start();
                        } else {
                            ((FragmentBusinessListBinding) mDataBinding).listView.hasNoMoreDatas();
                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // A failed request falls back to the error view when no rows are loaded.
                        ((FragmentBusinessListBinding) mDataBinding).refreshLayout.finishRefresh();
                        ((FragmentBusinessListBinding) mDataBinding).listView.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }
}
