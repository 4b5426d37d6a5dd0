/*
 * Shows one tag's news items in a pull-to-refresh list with load-more paging. Pull-to-refresh and
 * load-more both set the page indicator's refresh flag and call request(), whose callback merges
 * the page into mPageIndicator. The adapter was built on mPageIndicator.getAll(), so notifying it
 * redraws that list. Clicking a row posts a detail event, which the hosting news screen turns into
 * a detail page.
 */
package com.android.jinwang.ui.fragment.discovery.news;

import android.os.Bundle;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.NewsData;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.NewsAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块 商情列表
 */

public class NewsListFragment extends BaseFragment<FragmentBusinessListBinding> {

    protected NewsAdapter mNewsAdapter;

    private int tagId;//商情分类，缓存，读取

    protected PageIndicator<NewsData> mPageIndicator = new PageIndicator<>();

    public static NewsListFragment newInstance(int tag_id) {
        Bundle args = new Bundle();
        args.putInt("tag_id", tag_id);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_list;
    }

    @Override
    protected void initUI() {
        tagId = getArguments().getInt("tag_id");
        // The loading state stays until request's callback calls showContent or an error view.
        showLoading();
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull sets the flag true and load-more sets it false before the same request()
                // call, so only the indicator tells the two apart.
                mPageIndicator.setPullRefresh(true);
                request();
            }
        });

        mNewsAdapter = new NewsAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mNewsAdapter);

        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the item count lies past the last news item, so get() is skipped
            // for it.
            if (position != mPageIndicator.getAll().size()){//点击详情
                EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(mPageIndicator.getAll().get(position)));
            }
        });

        mDataBinding.listView.setLoadMoreListener(()->{
            mPageIndicator.setPullRefresh(false);
            request();
        });

    }

    @Override
    protected void initData() {
        // The first load runs 300 ms after setup rather than at once.
        mDataBinding.listView.postDelayed(this::request, 300);
    }

    protected void request() {
        ApiClient.getNewsApi().newsList(ApiClient.toMap(new Object[][]{
                {"page", mPageIndicator.getPageNum()},
                {"tag_id", tagId},
        })).compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<NewsData>>() {
                    @Override
                    protected void onApiSuccess(List<NewsData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // The checks use the list after clear(). If nothing came back and nothing
                        // is listed, the error view shows. If the page is null or empty and items
                        // are already listed, the end is marked. Otherwise the page is appended,
                        // and a page shorter than 10, say 4 items, also stops load-more.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mNewsAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) mDataBinding.listView.hasNoMoreDatas();
                        else {
                            mPageIndicator.add(data);
                            if (data.size() < 10) {
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mNewsAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // Both loading indicators are stopped on failure too, and the error view
                        // appears only when no items are listed.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }
}
