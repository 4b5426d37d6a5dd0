/*
 * Replaces the request of BojianListFragment while reusing its mParams, mPageIndicator, adapter
 * and binding. A nonzero friend id adds "user_id" to the parameters and calls friendsPost; a zero
 * id calls minePost without it. Both endpoints share one observer that ends the refresh and
 * load-more spinners, shows the error view when nothing is held, and treats a page of fewer than
 * 10 rows as the last one.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.os.Bundle;

import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.enumerate.BojianType;

import java.util.List;

/**
 * 我的博鉴
 */
public class MineBojianFragment extends BojianListFragment {
    /**
     * Read from the arguments in initUI before any request uses it.
     */
    private int mFriendsId;

    public static MineBojianFragment newInstance(BojianType type, int friends_ids_if_need) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("mFriendsId", friends_ids_if_need);
        MineBojianFragment fragment = new MineBojianFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mFriendsId = getArguments().getInt("mFriendsId");
        // Only a friend's list sends user_id; the user's own list is requested without it.
        if (mFriendsId != 0)
            mParams.put("user_id", mFriendsId);
    }

    @Override
    protected void request() {
        ((FragmentBojianListBinding) mDataBinding).listView.hasMoreData();
        ApiObserver<List<BojianData>> apiObserver = new ApiObserver<List<BojianData>>() {
            @Override
            protected void onApiSuccess(List<BojianData> data, String msg) {
                showContent();
                mPageIndicator.clear();
                ((FragmentBojianListBinding) mDataBinding).refreshLayout.finishRefresh();
                ((FragmentBojianListBinding) mDataBinding).listView.loadMoreComplete();
                // The error view is shown only when no rows came back and none are held.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mBojianAdapter.notifyDataSetChanged();
                } else {
                    // A null result, or an empty page while rows are already held, only marks the
                    // end of the list.
                    if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                        ((FragmentBojianListBinding) mDataBinding).listView.hasNoMoreDatas();
                    } else {
                        mPageIndicator.add(data);
                        // Fewer than 10 rows counts as the last page; for example, 7 rows are
                        // added and load-more stops, while exactly 10 leaves it on.
                        if (data.size() < 10) {
                            ((FragmentBojianListBinding) mDataBinding).listView.hasNoMoreDatas();
                        }
                        mBojianAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onApiError(ApiErrorException apiError) {
                super.onApiError(apiError);
                // After the base observer's handling, an error shows the error view when no rows are loaded.
                ((FragmentBojianListBinding) mDataBinding).refreshLayout.finishRefresh();
                ((FragmentBojianListBinding) mDataBinding).listView.loadMoreComplete();
                showErrorIfEmpty(mPageIndicator.getAll());
            }
        };
        // Both branches subscribe the same observer, so the results are handled the same way for
        // either endpoint.
        if (mFriendsId != 0) {
            ApiClient.getBojianApi().friendsPost(mParams).compose(RxSchedulersHelper.io_main()).subscribe(apiObserver);
        } else {
            ApiClient.getBojianApi().minePost(mParams).compose(RxSchedulersHelper.io_main()).subscribe(apiObserver);
        }
    }
}
