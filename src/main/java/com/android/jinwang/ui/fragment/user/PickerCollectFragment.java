/*
 * Pages through the user's collection list so the user can pick one entry; picking posts that
 * BojianData on the default EventBus and pops back. mPageIndicator holds the page number, the
 * pull-or-append mode and the loaded items. The adapter is built on mPageIndicator.getAll(), and
 * each change to the indicator is followed by notifyDataSetChanged. Pull-to-refresh turns pull
 * mode on and load-more turns it off, and both then call initData.
 */
package com.android.jinwang.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.ui.adapter.BojianAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickerCollectFragment extends BaseRefreshFragment<FragmentRefreshListD6Binding> {

    public static PickerCollectFragment newInstance() {
        Bundle args = new Bundle();

        PickerCollectFragment fragment = new PickerCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page state and loaded items, read by the adapter, the item-click handler and initData.
     */
    private PageIndicator<BojianData> mPageIndicator = new PageIndicator<>();
    private BaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_d6;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mBaseBinding.topbar.setTitle(getString(R.string.picker_collect));

        // Builds on BojianAdapter's row view and adjusts each row for this screen.
        mDataBinding.listItem.setAdapter(mAdapter = new BojianAdapter(_mActivity, mPageIndicator.getAll()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ImageView ivDelte = (ImageView) view.findViewById(R.id.arrow_down);
                ivDelte.setOnClickListener(v -> ApiClient.getUserApi().delCollection(ApiClient.toMap(
                        new Object[]{"collection_id", mPageIndicator.getAll().get(position).getCollection_id()}))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ApiObserver<Void>() {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                            }
                        }));
                ivDelte.setImageResource(R.mipmap.icon_del);
                ivDelte.setVisibility(View.GONE);
                // The footer part of the shared row layout is hidden on this screen.
                view.findViewById(R.id.footer).setVisibility(View.GONE);
                return view;
            }
        });

        mDataBinding.listItem.setOnItemClickListener((adapterView, view, position, id) -> {
            // The position equal to the item count is skipped; other positions post the picked
            // item, and pop returns to the previous screen.
            if (position != mPageIndicator.size()) {
                EventBus.getDefault().post(mPageIndicator.getAll().get(position));
                pop();
            }
        });

        // Load-more turns pull mode off before fetching, so the response is added to the rows
        // already listed.
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
    }

    @Override
    protected void initData() {
        // Re-enables load-more before each request; the branches below switch it off when a page
        // is short or empty.
        mDataBinding.listItem.hasMoreData();
        // The page number is read from mPageIndicator when the request is built.
        ApiClient.getUserApi().collectionList(ApiClient.toMap(
                new Object[]{"page", mPageIndicator.getPageNum()}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<BojianData>>() {
                    @Override
                    protected void onApiSuccess(List<BojianData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // No rows in the response and none listed means there is nothing to show,
                        // so the error view appears.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if (data != null && (data.size() != 0 || mPageIndicator.getAll().size() <= 0)) {
                            mPageIndicator.add(data);
                            // A page shorter than 10 rows is taken as the last page.
                            if (data.size() < 10) {
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mDataBinding.listItem.hasNoMoreDatas();
                        }
                    }
                });
    }

    /**
     * Turns pull mode on, then runs the same fetch that load-more uses.
     */
    @Override
    public void onRefresh() {
        mPageIndicator.setPullRefresh(true);
        initData();
    }

}
